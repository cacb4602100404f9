/*
 * Immutable event wrapping one Instant. It is sorted among events by time and is equal only to a
 * Sunset with an equal time.
 */
package solar.twilight;

import java.time.Instant;

public final class Sunset implements TimedEvent {

    public final Instant time;

    /**
     * SignedAngleOffset kind 0, giving elevation +1.0 and depth 0.0.
     */
    public static final SignedAngleOffset angleTable = new SignedAngleOffset(0);

    public Sunset(final Instant time) {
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
            if (o instanceof Sunset) {
                final Sunset other = (Sunset) o;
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
        // Uses time alone, so it agrees with equals. Different event classes at the same instant
        // share this hash.
        return time.hashCode();
    }

    @Override
    public String toString() {
        return new StringBuilder("Sunset(time=").append(time).append(')').toString();
    }

}
