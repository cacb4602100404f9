/*
 * Immutable holder for one LocalDate. Equality, hash and text all come from that date, so items
 * with equal dates match as keys, and a null date makes equals and hashCode throw.
 */
package app.selmebex.ui;

import java.time.LocalDate;

public final class DateItem {

    public final LocalDate date;


    public DateItem(LocalDate date) {
        this.date = date;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof DateItem) && this.date.equals(((DateItem) obj).date);
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return this.date.hashCode();
    }

    @Override
    public final String toString() {
        return "DateItem(date=" + this.date + ")";
    }
}
