/*
 * Immutable event storing one Instant. Its angle constant and its SolarDepthA selector both give
 * +6.0.
 */
package solar.twilight;

import java.time.Instant;

public final class GoldenHourDawnEnd implements TimedEvent {

    public final Instant time;

    /**
     * Equal to SolarDepthA(6).depth(), which returns +6.0 in case 6, and to
     * TwilightBand.UPPER.getUpperAngle().
     */
    public static final double angle = +6.0;

    public static final SolarDepthA angleTable = new SolarDepthA(6);

    public GoldenHourDawnEnd(final Instant time) {
        this.time = time;
    }

    @Override
    public Instant getTime() {
        return time;
    }

    @Override
    public int compareTo(final TimedEvent other) {
        // Orders purely by instant. A different event type at the same moment compares as 0, while
        // equals returns false for it.
        return TimedEvent.super.compareTime(other);
    }

    @Override
    public boolean equals(final Object o) {
        if (this != o) {
            if (o instanceof GoldenHourDawnEnd) {
                final GoldenHourDawnEnd other = (GoldenHourDawnEnd) o;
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
        return new StringBuilder("GoldenHourDawnEnd(time=").append(time).append(')').toString();
    }

}
