/*
 * Immutable event storing one Instant. Its angle constant and its SolarDepthB selector both come
 * out at -8.0.
 */
package solar.twilight;

import java.time.Instant;

public final class BlueHourDuskEnd implements TimedEvent {

    public final Instant time;

    /**
     * Matches SolarDepthB(2).depth(), which returns -8.0 in case 2, and
     * TwilightBand.LOWER.getLowerAngle().
     */
    public static final double angle = -8.0;

    public static final SolarDepthB angleTable = new SolarDepthB(2);

    public BlueHourDuskEnd(final Instant time) {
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
            // Only the same final class passes. Equality then rests entirely on Instant.equals of
            // the two times.
            if (o instanceof BlueHourDuskEnd) {
                final BlueHourDuskEnd other = (BlueHourDuskEnd) o;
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
        return new StringBuilder("BlueHourDuskEnd(time=").append(time).append(')').toString();
    }

}
