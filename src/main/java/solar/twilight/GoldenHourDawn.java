/*
 * Immutable event for one Instant. It holds a literal angle and a SolarDepthA selector that agree
 * at -6.0.
 */
package solar.twilight;

import java.time.Instant;

public final class GoldenHourDawn implements TimedEvent {

    public final Instant time;

    /**
     * Same as SolarDepthA(5).depth(), which returns -6.0 through case 5, and as
     * TwilightBand.UPPER.getLowerAngle().
     */
    public static final double angle = -6.0;

    public static final SolarDepthA angleTable = new SolarDepthA(5);

    public GoldenHourDawn(final Instant time) {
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
            // Only another GoldenHourDawn can pass this check, and equality is then decided by
            // Instant.equals on the times.
            if (o instanceof GoldenHourDawn) {
                final GoldenHourDawn other = (GoldenHourDawn) o;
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
        return new StringBuilder("GoldenHourDawn(time=").append(time).append(')').toString();
    }

}
