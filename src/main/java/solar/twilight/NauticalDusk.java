/*
 * Immutable event around one Instant. It is sorted with other events by time and is equal only to
 * a NauticalDusk with an equal time.
 */
package solar.twilight;

import java.time.Instant;

public final class NauticalDusk implements TimedEvent {

    public final Instant time;

    /**
     * SolarDepthB kind 6 shares the case 5, 6 branch with GoldenHourDuskEnd's kind 5, so both
     * selectors return the same depth.
     */
    public static final SolarDepthB angleTable = new SolarDepthB(6);

    public NauticalDusk(final Instant time) {
        this.time = time;
    }

    @Override
    public Instant getTime() {
        return time;
    }

    @Override
    public int compareTo(final TimedEvent other) {
        // Ordering ignores the event class, so a tie on the instant gives 0 while equals returns
        // false.
        return TimedEvent.super.compareTime(other);
    }

    @Override
    public boolean equals(final Object o) {
        if (this != o) {
            if (o instanceof NauticalDusk) {
                final NauticalDusk other = (NauticalDusk) o;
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
        return new StringBuilder("NauticalDusk(time=").append(time).append(')').toString();
    }

}
