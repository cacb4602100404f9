/*
 * Immutable event holding one Instant. It orders by time through TimedEvent and equals only
 * another Nadir with an equal time.
 */
package solar.twilight;

import java.time.Instant;

public final class Nadir implements TimedEvent {

    public final Instant time;

    /**
     * Each access sees this one ZeroAngle, which is a separate object from the one Noon builds for
     * itself.
     */
    public static final ZeroAngle angleTable = new ZeroAngle();

    public Nadir(final Instant time) {
        this.time = time;
    }

    @Override
    public Instant getTime() {
        return time;
    }

    @Override
    public int compareTo(final TimedEvent other) {
        // Uses the interface default, so ordering against any TimedEvent depends solely on the two
        // instants.
        return TimedEvent.super.compareTime(other);
    }

    @Override
    public boolean equals(final Object o) {
        if (this != o) {
            if (o instanceof Nadir) {
                final Nadir other = (Nadir) o;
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
        return new StringBuilder("Nadir(time=").append(time).append(')').toString();
    }

}
