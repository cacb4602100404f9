/*
 * Immutable event storing a single Instant. It orders by time through TimedEvent and matches only
 * another Night at the same instant.
 */
package solar.twilight;

import java.time.Instant;

public final class Night implements TimedEvent {

    public final Instant time;

    /**
     * SolarDepthB kind 7 has no explicit case, so its depth comes from the default branch of the
     * switch.
     */
    public static final SolarDepthB angleTable = new SolarDepthB(7);

    public Night(final Instant time) {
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
            if (o instanceof Night) {
                final Night other = (Night) o;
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
        // Derived only from time, which keeps it consistent with equals. Other event classes at
        // that instant share the hash.
        return time.hashCode();
    }

    @Override
    public String toString() {
        return new StringBuilder("Night(time=").append(time).append(')').toString();
    }

}
