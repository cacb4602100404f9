/*
 * Immutable event for one Instant. Ordering, equality and hashing all rest on that time, and
 * equality also requires the same class.
 */
package solar.twilight;

import java.time.Instant;

public final class NauticalDawn implements TimedEvent {

    public final Instant time;

    /**
     * Kind 7 has no explicit case in SolarDepthA.depth(), so it falls to the default branch and
     * yields -12.0.
     */
    public static final SolarDepthA angleTable = new SolarDepthA(7);

    public NauticalDawn(final Instant time) {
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
            // The class is final, so instanceof here means an exact class match. The times then
            // decide the result.
            if (o instanceof NauticalDawn) {
                final NauticalDawn other = (NauticalDawn) o;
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
        return new StringBuilder("NauticalDawn(time=").append(time).append(')').toString();
    }

}
