/*
 * Static Java forwarders that Kotlin code can call with a duration already held as a long, without
 * unboxing it itself.
 */
package durations;

import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

/** Forwarder for Kotlin code holding a kotlin.time.Duration as the raw long that Java code keeps (ReviewPolicyConfig): toDuration and its whole milliseconds. */
public final class RawDurations {
    private RawDurations() {
    }

    public static long toDuration(int value, DurationUnit unit) {
        // DurationKt.toDuration is Int.toDuration as Java sees it, and it returns the raw long.
        return DurationKt.toDuration(value, unit);
    }

    public static long inWholeMilliseconds(long duration) {
        return Durations.inWholeMilliseconds(duration);
    }
}
