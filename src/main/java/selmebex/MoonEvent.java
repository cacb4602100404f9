package selmebex;

import java.time.ZonedDateTime;

/**
 * Pairs a moon event type with its zoned time and gives the pair value equality.
 */
public final class MoonEvent {
    public final MoonEventType type;
    public final ZonedDateTime time;

    public MoonEvent(MoonEventType type, ZonedDateTime time) {
        // getClass throws NullPointerException for a null type, so construction fails at once.
        type.getClass();
        this.type = type;
        this.time = time;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // The enum type is compared by identity. ZonedDateTime.equals also compares the zone,
            // so the same instant in two zones is not equal.
            return (obj instanceof MoonEvent) && this.type == ((MoonEvent) obj).type && this.time.equals(((MoonEvent) obj).time);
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
        StringBuilder sb = new StringBuilder("MoonEvent(type=");
        sb.append(this.type);
        sb.append(", time=");
        sb.append(this.time);
        sb.append(')');
        return sb.toString();
    }
}
