/*
 * UI state that wraps a ForecastUiState. Equality and hash delegate to the wrapped data, so two
 * Ready values with equal data compare equal and a state flow treats them as no change.
 */
package app.forecast;

public final class Ready extends UiState {
    public final ForecastUiState data;

    public Ready(ForecastUiState data) {
        this.data = data;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof Ready) {
                Ready other = (Ready) o;
                if (data.equals(other.data)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return data.hashCode();
    }

    @Override
    public final String toString() {
        return "Ready(data=" + data + ")";
    }
}
