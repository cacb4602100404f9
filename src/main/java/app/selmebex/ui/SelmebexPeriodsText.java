/*
 * Immutable value holding two time strings and their AM/PM strings, with equality, hashing and
 * toString over all four fields in order.
 */
package app.selmebex.ui;

public final class SelmebexPeriodsText {
    public final String fromTime;
    public final String toTime;
    public final String fromAmPm;
    public final String toAmPm;

    public SelmebexPeriodsText(String fromTime, String toTime, String fromAmPm, String toAmPm) {
        this.fromTime = fromTime;
        this.toTime = toTime;
        this.fromAmPm = fromAmPm;
        this.toAmPm = toAmPm;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SelmebexPeriodsText)) {
            return false;
        }
        SelmebexPeriodsText other = (SelmebexPeriodsText) obj;
        // Each comparison calls equals on this object's field, so a null field here throws
        // NullPointerException, while a null in other's field just gives false.
        return this.fromTime.equals(other.fromTime) && this.toTime.equals(other.toTime) && this.fromAmPm.equals(other.fromAmPm) && this.toAmPm.equals(other.toAmPm);
    }

    @Override
    public final int hashCode() {
        // Fields combine as ((a × 31 + b) × 31 + c) × 31 + d; field hashes 1, 2, 3 and 4 give
        // 31810, and overflow wraps silently.
        int partial = ((this.fromTime.hashCode() * 31 + this.toTime.hashCode()) * 31 + this.fromAmPm.hashCode()) * 31;
        return this.toAmPm.hashCode() + partial;
    }

    @Override
    public final String toString() {
        return "SelmebexPeriodsText(from=" + this.fromTime + ", to=" + this.toTime + ", fromAmPm=" + this.fromAmPm + ", toAmPm=" + this.toAmPm + ")";
    }
}
