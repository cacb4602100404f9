/*
 * Immutable event for one Instant. Like the other event types, it orders by time through
 * TimedEvent and compares equal only within its own class.
 */
package solar.twilight;

import java.time.Instant;

public final class BlueHourDawnEnd implements TimedEvent {

    public final Instant time;

    /**
     * Equal to SolarDepthA(2).depth(), which returns -4.0 through case 2, and to
     * TwilightBand.LOWER.getUpperAngle().
     */
    public static final double angle = -4.0;

    public static final SolarDepthA angleTable = new SolarDepthA(2);

    public BlueHourDawnEnd(final Instant time) {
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
            if (o instanceof BlueHourDawnEnd) {
                final BlueHourDawnEnd other = (BlueHourDawnEnd) o;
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
        // The hash comes from the time alone, which stays consistent with equals. An event of
        // another class at the same instant gets the same hash.
        return time.hashCode();
    }

    @Override
    public String toString() {
        return new StringBuilder("BlueHourDawnEnd(time=").append(time).append(')').toString();
    }


}
