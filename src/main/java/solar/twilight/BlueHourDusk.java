/*
 * Immutable event for a single Instant. It pairs a literal angle with a SolarDepthB selector, and
 * both yield -4.0.
 */
package solar.twilight;

import java.time.Instant;

public final class BlueHourDusk implements TimedEvent {

    public final Instant time;

    /**
     * Same value as SolarDepthB(1).depth() through case 1, and as
     * TwilightBand.LOWER.getUpperAngle().
     */
    public static final double angle = -4.0;

    public static final SolarDepthB angleTable = new SolarDepthB(1);

    public BlueHourDusk(final Instant time) {
        this.time = time;
    }

    @Override
    public Instant getTime() {
        return time;
    }

    @Override
    public int compareTo(final TimedEvent other) {
        // Delegates to the interface default, so cross-type ordering by instant is the same for
        // every event class that does this.
        return TimedEvent.super.compareTime(other);
    }

    @Override
    public boolean equals(final Object o) {
        if (this != o) {
            if (o instanceof BlueHourDusk) {
                final BlueHourDusk other = (BlueHourDusk) o;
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
        return new StringBuilder("BlueHourDusk(time=").append(time).append(')').toString();
    }

}
