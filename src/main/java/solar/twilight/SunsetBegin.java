/*
 * Immutable event storing a single Instant. It orders with other TimedEvent types by time and
 * equals only another SunsetBegin with an equal time.
 */
package solar.twilight;

import java.time.Instant;

public final class SunsetBegin implements TimedEvent {

    public final Instant time;

    /**
     * SignedAngleOffset kind 1 falls to the default branches, so elevation is -1.0 and depth is
     * 0.0.
     */
    public static final SignedAngleOffset angleTable = new SignedAngleOffset(1);

    public SunsetBegin(final Instant time) {
        this.time = time;
    }

    @Override
    public Instant getTime() {
        return time;
    }

    @Override
    public int compareTo(final TimedEvent other) {
        // Delegates to the shared default, so cross-class ordering depends only on the two
        // instants.
        return TimedEvent.super.compareTime(other);
    }

    @Override
    public boolean equals(final Object o) {
        if (this != o) {
            if (o instanceof SunsetBegin) {
                final SunsetBegin other = (SunsetBegin) o;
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
        return new StringBuilder("SunsetBegin(time=").append(time).append(')').toString();
    }

}
