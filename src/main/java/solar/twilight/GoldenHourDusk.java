/*
 * Immutable event for a single Instant. It pairs a literal angle with a SolarDepthB selector, and
 * both yield +6.0.
 */
package solar.twilight;

import java.time.Instant;

public final class GoldenHourDusk implements TimedEvent {

    public final Instant time;

    /**
     * Matches SolarDepthB(4).depth(), which returns +6.0 through case 4, and
     * TwilightBand.UPPER.getUpperAngle().
     */
    public static final double angle = +6.0;

    public static final SolarDepthB angleTable = new SolarDepthB(4);

    public GoldenHourDusk(final Instant time) {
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
            if (o instanceof GoldenHourDusk) {
                final GoldenHourDusk other = (GoldenHourDusk) o;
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
        // A hash of the time only, consistent with equals. An event of another class at the same
        // instant lands on the same hash.
        return time.hashCode();
    }

    @Override
    public String toString() {
        return new StringBuilder("GoldenHourDusk(time=").append(time).append(')').toString();
    }

}
