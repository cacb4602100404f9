/*
 * Immutable event wrapping one Instant. Ordering goes through TimedEvent.compareTime, while
 * equality and hashing use the same time field plus the exact class.
 */
package solar.twilight;

import java.time.Instant;

public final class AstronomicalDusk implements TimedEvent {

    public final Instant time;

    /**
     * A shared SolarDepthB selector of kind 0. Its value comes from the case 0 branch in
     * SolarDepthB.depth().
     */
    public static final SolarDepthB angleTable = new SolarDepthB(0);

    public AstronomicalDusk(final Instant time) {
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
        // Identity returns true at once. Otherwise the check needs the same class and equal times,
        // and it expects a non-null time field.
        if (this != o) {
            if (o instanceof AstronomicalDusk) {
                final AstronomicalDusk other = (AstronomicalDusk) o;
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
        return new StringBuilder("AstronomicalDusk(time=").append(time).append(')').toString();
    }

}
