package app.review;

import durations.DurationMath;
import durations.DurationValue;

import kotlin.time.Duration;
import kotlin.time.DurationUnit;

/**
 * Review prompt policy. Only minDaysSinceFirstLaunch comes from the caller. It fixes 3 launches, a
 * 14-day cooldown, at most 10 prompts and 2 passive shows.
 */
public final class ReviewPolicyConfig {
    public final long cooldown;
    public final long minDaysSinceFirstLaunch;
    public final int minLaunchCount;
    public final int maxPrompts = 10;
    public final int maxPassiveShows = 2;

    public ReviewPolicyConfig(long j) {
        Duration.Companion companion = DurationValue.companion;
        // Stored as given but formatted as a duration in toString, so callers pass a duration
        // value rather than a bare day count.
        this.minDaysSinceFirstLaunch = j;
        long durationOfInt = DurationMath.toDuration(14, DurationUnit.DAYS);
        this.minLaunchCount = 3;
        this.cooldown = durationOfInt;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ReviewPolicyConfig) {
                ReviewPolicyConfig other2 = (ReviewPolicyConfig) other;
                if (this.minLaunchCount == other2.minLaunchCount) {
                    long j = other2.minDaysSinceFirstLaunch;
                    Duration.Companion companion = DurationValue.companion;
                    // Durations are compared by their raw long values.
                    if (this.minDaysSinceFirstLaunch != j || this.cooldown != other2.cooldown) {
                        return false;
                    }
                    if (this.maxPrompts == other2.maxPrompts && this.maxPassiveShows == other2.maxPassiveShows) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Every field that equals compares feeds this hash, so equal configs always hash equally.
        int i = Integer.hashCode(this.minLaunchCount) * 31;
        Duration.Companion companion = DurationValue.companion;
        int c = ((i + Long.hashCode(this.minDaysSinceFirstLaunch)) * 31 + Long.hashCode(this.cooldown)) * 31;
        int c1 = (c + Integer.hashCode(this.maxPrompts)) * 31;
        return Integer.hashCode(this.maxPassiveShows) + c1;
    }

    @Override
    public final String toString() {
        String strM = DurationValue.format(this.minDaysSinceFirstLaunch);
        String strM2 = DurationValue.format(this.cooldown);
        StringBuilder sb = new StringBuilder("ReviewPolicyConfig(minLaunchCount=");
        sb.append(this.minLaunchCount);
        sb.append(", minDaysSinceFirstLaunch=");
        sb.append(strM);
        sb.append(", cooldown=");
        sb.append(strM2);
        sb.append(", maxPrompts=");
        sb.append(this.maxPrompts);
        sb.append(", maxPassiveShows=");
        return sb.append(this.maxPassiveShows).append(")").toString();
    }
}
