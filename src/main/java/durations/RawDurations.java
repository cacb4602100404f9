package durations;

/** Forwarder for Kotlin code holding a kotlin.time.Duration as its raw long: its whole milliseconds. */
public final class RawDurations {
    private RawDurations() {
    }

    public static long inWholeMilliseconds(long duration) {
        return DurationValue.millis(duration);
    }
}
