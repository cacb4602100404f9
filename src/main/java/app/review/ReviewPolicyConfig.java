/*
 * Holds five values named as limits for review prompts: a minimum launch count, a minimum time
 * since first launch, a cooldown, and caps on prompts and passive shows. Only the minimum time is
 * a constructor argument; the other four are fixed, and equals, hashCode and toString cover all
 * five.
 */
package app.review;

import durations.Durations;

import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

public final class ReviewPolicyConfig {
    /**
     * Holds a kotlin.time Duration in its long form, as does minDaysSinceFirstLaunch; that is why
     * toString prints both through Durations.toString rather than as raw numbers.
     */
    public final long cooldown;
    public final long minDaysSinceFirstLaunch;
    public final int minLaunchCount;
    public final int maxPrompts = 10;
    public final int maxPassiveShows = 2;

    public ReviewPolicyConfig(long minDaysSinceFirstLaunch) {
        this.minDaysSinceFirstLaunch = minDaysSinceFirstLaunch;
        // Every instance gets the same launch count, cooldown and caps, so two configs can differ
        // only by minDaysSinceFirstLaunch.
        this.minLaunchCount = 3;
        this.cooldown = DurationKt.toDuration(14, DurationUnit.DAYS);
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ReviewPolicyConfig) {
                ReviewPolicyConfig config = (ReviewPolicyConfig) other;
                if (this.minLaunchCount == config.minLaunchCount) {
                    // Durations are compared as raw longs, which match exactly when the duration
                    // values are equal.
                    if (this.minDaysSinceFirstLaunch != config.minDaysSinceFirstLaunch || this.cooldown != config.cooldown) {
                        return false;
                    }
                    if (this.maxPrompts == config.maxPrompts && this.maxPassiveShows == config.maxPassiveShows) {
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
        int launchHash = Integer.hashCode(this.minLaunchCount) * 31;
        // Each field is folded in with the usual multiply-by-31 chain, in the same order that
        // equals checks them.
        int durationsHash = ((launchHash + Long.hashCode(this.minDaysSinceFirstLaunch)) * 31 + Long.hashCode(this.cooldown)) * 31;
        int promptsHash = (durationsHash + Integer.hashCode(this.maxPrompts)) * 31;
        return Integer.hashCode(this.maxPassiveShows) + promptsHash;
    }

    @Override
    public final String toString() {
        String minDays = Durations.toString(this.minDaysSinceFirstLaunch);
        String cooldown = Durations.toString(this.cooldown);
        StringBuilder sb = new StringBuilder("ReviewPolicyConfig(minLaunchCount=");
        sb.append(this.minLaunchCount);
        sb.append(", minDaysSinceFirstLaunch=");
        sb.append(minDays);
        sb.append(", cooldown=");
        sb.append(cooldown);
        sb.append(", maxPrompts=");
        sb.append(this.maxPrompts);
        sb.append(", maxPassiveShows=");
        return sb.append(this.maxPassiveShows).append(")").toString();
    }
}
