/*
 * Immutable event holding one Instant. It orders with other TimedEvent types by time and equals
 * only another Noon with an equal time.
 */
package solar.twilight;

import java.time.Instant;

public final class Noon implements TimedEvent {

    public final Instant time;

    /**
     * A ZeroAngle of its own, separate from Nadir's instance, shared by all Noon objects.
     */
    public static final ZeroAngle angleTable = new ZeroAngle();

    public Noon(final Instant time) {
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
            // Passes only for a Noon. Equality then comes down to Instant.equals, which expects a
            // non-null time here.
            if (o instanceof Noon) {
                final Noon other = (Noon) o;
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
        return new StringBuilder("Noon(time=").append(time).append(')').toString();
    }

}
