/*
 * Immutable event for one Instant. Ordering goes by time through TimedEvent, while equality and
 * hashing require the same class and an equal time.
 */
package solar.twilight;

import java.time.Instant;

public final class SunriseEnd implements TimedEvent {

    public final Instant time;

    /**
     * SignedAngle kind 1 reaches the default branches, so elevation is -1.0 and depth is 0.0.
     */
    public static final SignedAngle angleTable = new SignedAngle(1);

    public SunriseEnd(final Instant time) {
        this.time = time;
    }

    @Override
    public Instant getTime() {
        return time;
    }

    @Override
    public int compareTo(final TimedEvent other) {
        return TimedEvent.super.compareTime(other);
    }

    @Override
    public boolean equals(final Object o) {
        if (this != o) {
            // Only another SunriseEnd can match, and then only when its time is equal to this one.
            if (o instanceof SunriseEnd) {
                final SunriseEnd other = (SunriseEnd) o;
                if (time.equals(other.time)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return time.hashCode();
    }

    @Override
    public String toString() {
        return new StringBuilder("SunriseEnd(time=").append(time).append(')').toString();
    }

}
