/*
 * Immutable event wrapping one Instant. Its angle constant and its SolarDepthB selector agree at
 * -6.0.
 */
package solar.twilight;

import java.time.Instant;

public final class GoldenHourDuskEnd implements TimedEvent {

    public final Instant time;

    /**
     * Same as SolarDepthB(5).depth(), which shares the case 5, 6 branch returning -6.0, and as
     * TwilightBand.UPPER.getLowerAngle().
     */
    public static final double angle = -6.0;

    public static final SolarDepthB angleTable = new SolarDepthB(5);

    public GoldenHourDuskEnd(final Instant time) {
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
            // Requires the exact class and an equal non-null time. Any other event type at the
            // same instant is not equal.
            if (o instanceof GoldenHourDuskEnd) {
                final GoldenHourDuskEnd other = (GoldenHourDuskEnd) o;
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
        return new StringBuilder("GoldenHourDuskEnd(time=").append(time).append(')').toString();
    }

}
