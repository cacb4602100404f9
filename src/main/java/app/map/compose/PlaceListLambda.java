/*
 * Holds the nine arguments of a SavedPlacesList call together with that call's changed mask, and
 * each invoke replays them with the given composer. The Integer second argument is unboxed and
 * otherwise ignored.
 */
package app.map.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.model.DisplaySettings;
import app.place.LocationState;
import app.place.PlacesState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

/**
 * Re-invokes SavedPlacesList with the captured values in the same order.
 */
public final class PlaceListLambda implements Function2 {
    public final boolean expanded;
    /**
     * The changed mask of the captured call, and the only mask source, since the invoke argument
     * is not used.
     */
    public final int flags;
    public final Function1 onAction;
    public final DisplaySettings settings;
    public final Function0 onShowMap;
    public final LocationState location;
    public final PlacesState name;
    public final String selectedId;
    public final List places;

    public PlaceListLambda(List places, String selectedId, boolean expanded, LocationState location, PlacesState name, DisplaySettings settings, Function0 onShowMap, Function1 onAction, int flags) {
        this.places = places;
        this.selectedId = selectedId;
        this.expanded = expanded;
        this.location = location;
        this.name = name;
        this.settings = settings;
        this.onShowMap = onShowMap;
        this.onAction = onAction;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object obj2) {
        Composer composer = (Composer) o;
        ((Integer) obj2).intValue();
        // Bit 1 is set on the stored mask before updateChangedFlags adjusts it, so a stored 0
        // becomes the input 1 and a stored 1 stays 1.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        MapComposablesKt.SavedPlacesList(this.places, this.selectedId, this.expanded, this.location, this.name, this.settings, this.onShowMap, this.onAction, composer, changed);
        return Unit.INSTANCE;
    }
}
