/*
 * Aggregate of one tide response: the list of extremes, its metadata and the current reading.
 * equals delegates to the list's, MetaData's and CurrentData's own equals, and hashCode combines
 * their hashes with 31 in field order. Two objects built from identical content therefore compare
 * equal and hash alike.
 */
package app.tides;

import java.util.List;

public final class TidesData {
    /**
     * Equality and hashing are list-wise, element by element in order.
     */
    public final List extremes;
    public final MetaData meta;
    public final CurrentData current;

    public TidesData(List extremes, MetaData meta, CurrentData current) {
        this.extremes = extremes;
        this.meta = meta;
        this.current = current;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TidesData)) {
            return false;
        } else {
            TidesData data = (TidesData)other;
            return this.extremes.equals(data.extremes) && this.meta
                    .equals(data.meta) && this.current
                    .equals(data.current);
        }
    }

    @Override
    public int hashCode() {
        // Trace: (extremes*31 + meta)*31 + current. A null field on this object throws
        // NullPointerException here and in equals.
        return this.current.hashCode() + (this.meta.hashCode() + this.extremes.hashCode() * 31) * 31;
    }

    @Override
    public String toString() {
        return "TidesData(extremes=" + this.extremes + ", meta=" + this.meta + ", current=" + this.current + ")";
    }
}
