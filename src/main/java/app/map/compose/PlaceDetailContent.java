package app.map.compose;

import app.core.Unit;
import app.functions.Function2;
import app.functions.Thunk;
import app.runtime.Composer;
import app.runtime.ComposerKt;
import app.ui.Modifier;

import com.antonnikitin.solunarforecast.Place;

/**
 * Re-invokes PlaceDetailsPanel with the captured arguments in constructor order.
 */
public final class PlaceDetailContent implements Function2 {
    public final Modifier modifier;
    public final Thunk onClick;
    public final Thunk onDelete;
    public final Thunk onEdit;
    public final Thunk onShare;
    public final Place place;
    public final boolean isFavorite;
    public final boolean isLoading;

    /**
     * The trailing int is accepted but not stored.
     */
    public PlaceDetailContent(Place place, boolean isFavorite, Modifier modifier, boolean isLoading, Thunk onClick, Thunk onEdit, Thunk onShare, Thunk onDelete, int i) {
        this.place = place;
        this.isFavorite = isFavorite;
        this.modifier = modifier;
        this.isLoading = isLoading;
        this.onClick = onClick;
        this.onEdit = onEdit;
        this.onShare = onShare;
        this.onDelete = onDelete;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        ((Integer) o2).intValue();
        // The incoming int is unboxed and discarded. Changed flags are always computed from 1,
        // whatever the caller passed.
        int changed = ComposerKt.updateChangedFlags(1);
        MapComposablesKt.PlaceDetailsPanel(this.place, this.isFavorite, this.modifier, this.isLoading, this.onClick, this.onEdit, this.onShare, this.onDelete, composer, changed);
        return Unit.INSTANCE;
    }
}
