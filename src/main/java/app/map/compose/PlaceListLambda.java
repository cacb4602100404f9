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
 * Re-invokes SearchResultsList with the captured values in the same order. The field onPlaceClick
 * holds the DisplaySettings passed in as appSettings.
 */
public final class PlaceListLambda implements Function2 {
    public final boolean expanded;
    public final int flags;
    public final Function1 onScroll;
    public final DisplaySettings onPlaceClick;
    public final Function0 onDismiss;
    public final LocationState sortOrder;
    public final PlacesState filter;
    public final String query;
    public final List places;

    public PlaceListLambda(List places, String query, boolean expanded, LocationState sortOrder, PlacesState filter, DisplaySettings appSettings, Function0 onDismiss, Function1 onScroll, int flags) {
        this.places = places;
        this.query = query;
        this.expanded = expanded;
        this.sortOrder = sortOrder;
        this.filter = filter;
        this.onPlaceClick = appSettings;
        this.onDismiss = onDismiss;
        this.onScroll = onScroll;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object obj2) {
        Composer composer = (Composer) o;
        ((Integer) obj2).intValue();
        // Bit 1 is ORed onto the captured flags before they go through updateChangedFlags.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        MapComposablesKt.SearchResultsList(this.places, this.query, this.expanded, this.sortOrder, this.filter, this.onPlaceClick, this.onDismiss, this.onScroll, composer, changed);
        return Unit.INSTANCE;
    }
}
