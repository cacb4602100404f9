/*
 * Item content for a lazy list of search results. For each index it takes the SearchResult,
 * remembers a SearchResultClick tied to the view model, that result and the context, and renders
 * the result with PlaceLabels. The click handler is rebuilt only when one of those three inputs
 * changes.
 */
package app.map.compose;

import android.content.Context;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import app.search.SearchResultClick;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

import java.util.List;

public final class PlaceListContent implements Function4 {
    public final PlaceSearchViewModel viewModel;
    public final Context context;
    public final List places;

    public PlaceListContent(List places, PlaceSearchViewModel viewModel, Context context) {
        this.places = places;
        this.viewModel = viewModel;
        this.context = context;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2, Object o3) {
        LazyItemScope itemScope = (LazyItemScope) o;
        int index = ((Number) o1).intValue();
        Composer composer = (Composer) o2;
        int changed = ((Number) o3).intValue();
        // Same change mask as the saved places list: scope in bits 6 (4 changed, 2 same) and index
        // in bits 48 (32 changed, 16 same).
        int flags = (changed & 6) == 0 ? (composer.changed(itemScope) ? 4 : 2) | changed : changed;
        if ((changed & 48) == 0) {
            flags |= composer.changed(index) ? 32 : 16;
        }
        if (composer.shouldExecute((flags & 147) != 146, flags & 1)) {
            SearchResult searchResult = (SearchResult) this.places.get(index);
            composer.startReplaceGroup(451496384);
            // The view model and context are compared by identity and the result by equals, so a
            // new SearchResult with the same four fields keeps the old handler.
            boolean inputsChanged = composer.changedInstance(this.viewModel) | composer.changed(searchResult);
            Context context = this.context;
            inputsChanged |= composer.changedInstance(context);
            Object onClick = composer.rememberedValue();
            if (inputsChanged || onClick == Composer.Companion.getEmpty()) {
                onClick = new SearchResultClick(this.viewModel, searchResult, context);
                composer.updateRememberedValue(onClick);
            }
            MapComposablesKt.PlaceLabels(searchResult, (Function0) onClick, composer, 0);
            composer.endReplaceGroup();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
