/*
 * Immutable event holding one Instant. It orders with the other TimedEvent types by time and
 * equals only another Day at the same instant.
 */
package solar.twilight;

import java.time.Instant;

public final class Day implements TimedEvent {

    public final Instant time;

    /**
     * SolarDepthA kind 4, which the switch maps to 0.0.
     */
    public static final SolarDepthA angleTable = new SolarDepthA(4);

    public Day(final Instant time) {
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
            if (o instanceof Day) {
                final Day other = (Day) o;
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
        // Depends only on time, in step with equals. Events of other classes at the same instant
        // collide on this value.
        return time.hashCode();
    }

    @Override
    public String toString() {
        return new StringBuilder("Day(time=").append(time).append(')').toString();
    }

}
