package solar.twilight;

import java.time.Instant;

/**
 * Immutable event holding one Instant. It orders by time through TimedEvent and equals only
 * another Sunrise at the same instant.
 */
public final class Sunrise implements TimedEvent {

    public final Instant time;

    /**
     * SignedAngle kind 0, giving elevation +1.0 and depth 0.0.
     */
    public static final SignedAngle angleTable = new SignedAngle(0);

    public Sunrise(final Instant time) {
        this.time = time;
    }

    @Override
    public Instant getTime() {
        return time;
    }

    @Override
    public int compareTo(final TimedEvent other) {
        // Only the instants are compared, so a tie with another event class gives 0 even though
        // equals returns false.
        return TimedEvent.super.compareTime(other);
    }

    @Override
    public boolean equals(final Object o) {
        if (this != o) {
            if (o instanceof Sunrise) {
                final Sunrise other = (Sunrise) o;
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
        return new StringBuilder("Sunrise(time=").append(time).append(')').toString();
    }

}
