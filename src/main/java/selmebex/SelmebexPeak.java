package selmebex;

/**
 * Marks a peak at an integer index with its size type, and gives it value equality and a readable
 * toString.
 */
public final class SelmebexPeak {
    public final int index;
    public final SelmebexPeakType type;

    public SelmebexPeak(int index, SelmebexPeakType type) {
        // getClass throws NullPointerException for a null type before anything is stored.
        type.getClass();
        this.index = index;
        this.type = type;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof SelmebexPeak) && this.index == ((SelmebexPeak) obj).index && this.type == ((SelmebexPeak) obj).type;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode = Integer.hashCode(this.index);
        // For example, index 2 hashes to 2, which is multiplied by 31 and then added to the type's
        // hash.
        return this.type.hashCode() + (hashCode * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SelmebexPeak(index=");
        sb.append(this.index);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(')');
        return sb.toString();
    }
}
