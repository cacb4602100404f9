package qg;

import durations.DurationValue;

/** Forwarder for Kotlin code holding a kotlin.time.Duration as its raw long: its whole milliseconds. */
public final class e_2 {
    private e_2() {
    }

    public static long f(long duration) {
        return DurationValue.millis(duration);
    }
}
