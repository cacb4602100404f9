/*
 * Immutable event holding one Instant. It is ordered by time through TimedEvent and is equal only
 * to a CivilDawn with an equal time.
 */
package solar.twilight;

import java.time.Instant;

public final class CivilDawn implements TimedEvent {

    public final Instant time;

    /**
     * SolarDepthA kind 3, which case 3 resolves to -6.0. That is the same depth GoldenHourDawn's
     * selector gives.
     */
    public static final SolarDepthA angleTable = new SolarDepthA(3);

    public CivilDawn(final Instant time) {
        this.time = time;
    }

    @Override
    public Instant getTime() {
        return time;
    }

    @Override
    public int compareTo(final TimedEvent other) {
        // Compares instants only, so ties with other event classes return 0 while equals stays
        // false.
        return TimedEvent.super.compareTime(other);
    }

    @Override
    public boolean equals(final Object o) {
        if (this != o) {
            if (o instanceof CivilDawn) {
                final CivilDawn other = (CivilDawn) o;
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
        return new StringBuilder("CivilDawn(time=").append(time).append(')').toString();
    }

}
