/*
 * Restart lambda that holds the eight values of a PlaceDetailsPanel call. On invoke it calls
 * PlaceDetailsPanel again with them in the same order and with the given composer.
 */
package app.map.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.antonnikitin.solunarforecast.Place;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PlaceDetailContent implements Function2 {
    public final Modifier modifier;
    public final Function0 onShowOnMap;
    public final Function0 onDelete;
    public final Function0 onEdit;
    public final Function0 onSelectPage;
    public final Place place;
    public final boolean selected;
    public final boolean isLoading;

    /**
     * Fields are assigned only here and never change, so each invoke replays the values captured
     * at construction.
     */
    public PlaceDetailContent(Place place, boolean selected, Modifier modifier, boolean isLoading, Function0 onShowOnMap, Function0 onDelete, Function0 onEdit, Function0 onSelectPage, int i) {
        this.place = place;
        this.selected = selected;
        this.modifier = modifier;
        this.isLoading = isLoading;
        this.onShowOnMap = onShowOnMap;
        this.onDelete = onDelete;
        this.onEdit = onEdit;
        this.onSelectPage = onSelectPage;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        ((Integer) o2).intValue();
        // The changed mask comes from the constant 1 alone, not from any captured mask, so the
        // re-invoked panel gets the same mask on every call.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        MapComposablesKt.PlaceDetailsPanel(this.place, this.selected, this.modifier, this.isLoading, this.onShowOnMap, this.onDelete, this.onEdit, this.onSelectPage, composer, changed);
        return Unit.INSTANCE;
    }
}
