/*
 * Immutable value that holds the current tide time and height plus the next extreme's time, height
 * and type, all preformatted as spannable strings. equals needs all five fields to match, with the
 * type compared by identity. hashCode folds the same fields in declaration order with multiplier
 * 31, so equal objects hash equally.
 */
package app.tides;

import android.text.SpannableString;

public final class CurrentData {
    public final SpannableString currentTime;
    public final SpannableString currentHeight;
    public final SpannableString nextExtremeTime;
    public final SpannableString nextExtremeHeight;
    public final ExtremeType nextExtremeType;

    public CurrentData(SpannableString currentTime, SpannableString currentHeight, SpannableString nextExtremeTime,
                       SpannableString nextExtremeHeight, ExtremeType nextExtremeType) {
        this.currentTime = currentTime;
        this.currentHeight = currentHeight;
        this.nextExtremeTime = nextExtremeTime;
        this.nextExtremeHeight = nextExtremeHeight;
        this.nextExtremeType = nextExtremeType;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CurrentData)) {
            return false;
        } else {
            CurrentData data = (CurrentData)other;
            // Fields are dereferenced without null checks. A null field on this object throws
            // NullPointerException here and in hashCode; a null field only on the other object
            // makes the result false.
            if (this.currentTime.equals(data.currentTime) && this.currentHeight.equals(data.currentHeight)
                    && this.nextExtremeTime
                    .equals(data.nextExtremeTime) && this.nextExtremeHeight
                    .equals(data.nextExtremeHeight)) {
                if (this.nextExtremeType == data.nextExtremeType) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public int hashCode() {
        // Expanded, this is (((currentTime*31 + currentHeight)*31 + nextExtremeTime)*31 +
        // nextExtremeHeight)*31 + type. Overflow wraps in int arithmetic.
        return this.nextExtremeType.hashCode() + (this.nextExtremeHeight.hashCode() + (this.nextExtremeTime
                .hashCode() + (this.currentHeight.hashCode() + this.currentTime.hashCode() * 31) * 31) * 31) * 31;
    }

    @Override
    public String toString() {
        return "CurrentData(currentTime=" + this.currentTime + ", currentHeight=" + this.currentHeight
                + ", nextExtremeTime=" + this.nextExtremeTime + ", nextExtremeHeight=" + this.nextExtremeHeight
                + ", nextExtremeType=" + this.nextExtremeType + ")";
    }
}
