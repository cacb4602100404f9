/*
 * Comparable event with an Instant. compareTime is the shared ordering that the event classes'
 * compareTo delegates to.
 */
package solar.twilight;

import java.time.Instant;

public interface TimedEvent extends Comparable<TimedEvent> {

    public default int compareTime(final TimedEvent other) {
        // Throws NullPointerException if either time is null.
        return getTime().compareTo(other.getTime());
    }

    public Instant getTime();

}
