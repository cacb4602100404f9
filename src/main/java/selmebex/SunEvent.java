package selmebex;

import java.time.ZonedDateTime;

/**
 * Pairs a sun event type with its zoned time and gives the pair value equality.
 */
public final class SunEvent {
    public final SunEventType type;
    public final ZonedDateTime time;

    public SunEvent(SunEventType type, ZonedDateTime time) {
        this.type = type;
        this.time = time;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // ZonedDateTime.equals also compares the zone, so equal instants in different zones
            // are unequal events.
            return (obj instanceof SunEvent) && this.type == ((SunEvent) obj).type && this.time.equals(((SunEvent) obj).time);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.type.hashCode();
        return this.time.hashCode() + (hashCode * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SunEvent(type=");
        sb.append(this.type);
        sb.append(", time=");
        sb.append(this.time);
        sb.append(')');
        return sb.toString();
    }
}
