/*
 * Immutable event holding one Instant; it sorts among other TimedEvent types by that instant, and
 * it equals only another AstronomicalDawn with an equal time.
 */
package solar.twilight;

import java.time.Instant;

public final class AstronomicalDawn implements TimedEvent {

    public final Instant time;

    /**
     * A single SolarDepthA selector of kind 0 is shared by all instances, and its depth() switch
     * returns -18.0 for that kind.
     */
    public static final SolarDepthA angleTable = new SolarDepthA(0);

    public AstronomicalDawn(final Instant time) {
        this.time = time;
    }

    @Override
    public Instant getTime() {
        return time;
    }

    @Override
    public int compareTo(final TimedEvent other) {
        // Only the instants are compared, so an event of another class at the same instant gives 0
        // even though equals returns false for it.
        return TimedEvent.super.compareTime(other);
    }

    @Override
    public boolean equals(final Object o) {
        if (this != o) {
            if (o instanceof AstronomicalDawn) {
                final AstronomicalDawn other = (AstronomicalDawn) o;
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
        return new StringBuilder("AstronomicalDawn(time=").append(time).append(')').toString();
    }

}
