/*
 * Screen state with one isNew flag, compared by value. equals and hashCode use only isNew, so any
 * two instances with the same flag are equal, and toString prints PlaceInfo(isNew=true) or
 * PlaceInfo(isNew=false).
 */
package app.map.compose;

public final class PlaceInfoState extends ScreenState {
    public final boolean isNew;

    public PlaceInfoState(boolean isNew) {
        this.isNew = isNew;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof PlaceInfoState)) {
                return false;
            }
            return this.isNew == ((PlaceInfoState) obj).isNew;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isNew);
    }

    @Override
    public final String toString() {
        return "PlaceInfo(isNew=" + this.isNew + ")";
    }
}
