package app.review;

import com.google.android.gms.internal.ads.jg1;

import companions.DurationCompanion;

import durations.DurationMath;
import durations.DurationValue;
import durations.TimeUnitKind;

import hashing.HashSteps;

import hashmath.HashMath;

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
        DurationCompanion companion = DurationValue.companion;
        // Stored as given but formatted as a duration in toString, so callers pass a duration
        // value rather than a bare day count.
        this.minDaysSinceFirstLaunch = j;
        long durationOfInt = DurationMath.toDuration(14, TimeUnitKind.DAYS);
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
                    DurationCompanion companion = DurationValue.companion;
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
        DurationCompanion companion = DurationValue.companion;
        int c = HashSteps.addLong(HashSteps.addLong(i, 31, this.minDaysSinceFirstLaunch), 31, this.cooldown);
        int c1 = HashMath.addInt(this.maxPrompts, c, 31);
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
        return jg1.k(this.maxPassiveShows, ")", sb);
    }
}
