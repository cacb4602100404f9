/*
 * Immutable value for one tide extreme: formatted time and height plus its type. equals needs all
 * three fields equal, with the type compared by identity. equals and hashCode both dereference
 * every field, so none may be null on the receiving object.
 */
package app.tides;

import android.text.SpannableString;

public final class ExtremesData {
    public final SpannableString time;
    public final SpannableString height;
    public final ExtremeType type;

    public ExtremesData(SpannableString time, SpannableString height, ExtremeType type) {
        super();
        this.time = time;
        this.height = height;
        this.type = type;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ExtremesData)) {
            return false;
        } else {
            ExtremesData data = (ExtremesData)other;
            if (this.time.equals(data.time) && this.height.equals(data.height)) {
                if (this.type == data.type) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public int hashCode() {
        // Trace: (time*31 + height)*31 + type, in field order. Objects that are equal therefore
        // always hash the same.
        return this.type.hashCode() + (this.height.hashCode() + this.time.hashCode() * 31) * 31;
    }

    @Override
    public String toString() {
        return "ExtremesData(time=" + this.time + ", height=" + this.height + ", type=" + this.type + ")";
    }
}
