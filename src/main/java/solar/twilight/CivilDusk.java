/*
 * Immutable event around one Instant. Ordering is by time through TimedEvent, and equality and
 * hashing are per class and time.
 */
package solar.twilight;

import java.time.Instant;

public final class CivilDusk implements TimedEvent {

    public final Instant time;

    /**
     * SolarDepthB kind 3. The number it stands for is whatever case 3 of SolarDepthB.depth()
     * returns.
     */
    public static final SolarDepthB angleTable = new SolarDepthB(3);

    public CivilDusk(final Instant time) {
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
        // A reference match short-circuits to true. Otherwise the other object must be a CivilDusk
        // whose non-null time is equal.
        if (this != o) {
            if (o instanceof CivilDusk) {
                final CivilDusk other = (CivilDusk) o;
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
        return new StringBuilder("CivilDusk(time=").append(time).append(')').toString();
    }

}
