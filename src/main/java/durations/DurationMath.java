package durations;

import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

/** Forwarder for Kotlin code: a kotlin.time.Duration as the raw long that Java code keeps (ReviewPolicyConfig). */
public final class DurationMath {
    private DurationMath() {
    }

    public static long toDuration(int value, DurationUnit unit) {
        return DurationKt.toDuration(value, unit);
    }
}
