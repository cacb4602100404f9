/*
 * Immutable value holder for six long values. equals compares the fields pairwise in declaration
 * order through d2.r_2.c. hashCode chains k3.l_2.c with 31 over the first five fields and adds
 * Long.hashCode of the sixth.
 */
package app.layout;

public final class SixLongValues {
    public final long first;
    public final long second;
    public final long third;
    public final long fourth;
    public final long fifth;
    public final long sixth;

    public SixLongValues(long first, long second, long third, long fourth, long fifth, long sixth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }

    /**
     * Equal only when d2.r_2.c accepts all six field pairs. The first rejected pair ends the
     * check, and objects of any other class are never equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof SixLongValues)) {
            return false;
        }
        SixLongValues other = (SixLongValues) obj;
        if (!d2.r_2.c(this.first, other.first)) {
            return false;
        }
        if (!d2.r_2.c(this.second, other.second)) {
            return false;
        }
        if (!d2.r_2.c(this.third, other.third)) {
            return false;
        }
        if (!d2.r_2.c(this.fourth, other.fourth)) {
            return false;
        }
        if (!d2.r_2.c(this.fifth, other.fifth)) {
            return false;
        }
        if (!d2.r_2.c(this.sixth, other.sixth)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each field is folded in order, so swapping two values generally changes the hash.
        int c = k3.l_2.c(k3.l_2.c(k3.l_2.c(k3.l_2.c(Long.hashCode(this.first) * 31, 31, this.second), 31, this.third), 31, this.fourth), 31, this.fifth);
        return Long.hashCode(this.sixth) + c;
    }
}
