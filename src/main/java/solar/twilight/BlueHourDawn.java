/*
 * Immutable event marking one Instant. It carries both a plain angle constant and a SolarDepthA
 * selector, and the two resolve to the same number.
 */
package solar.twilight;

import java.time.Instant;

public final class BlueHourDawn implements TimedEvent {

    public final Instant time;

    /**
     * Matches SolarDepthA(1).depth(), which also returns -8.0, and
     * TwilightBand.LOWER.getLowerAngle().
     */
    public static final double angle = -8.0;

    public static final SolarDepthA angleTable = new SolarDepthA(1);

    public BlueHourDawn(final Instant time) {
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
            // The class is final, so instanceof admits only another BlueHourDawn, and that event
            // must also have an equal time.
            if (o instanceof BlueHourDawn) {
                final BlueHourDawn other = (BlueHourDawn) o;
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
        return new StringBuilder("BlueHourDawn(time=").append(time).append(')').toString();
    }

}
