package app.map.compose;

import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.SpringSpec;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;

import app.foundation.ClickableKt;
import app.foundation.layout.SizeKt;
import app.selmebex.ui.PlaceSelectAction;

import com.antonnikitin.solunarforecast.Place;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

/**
 * Lazy-list item for places: draws the place's details panel with remembered handlers and adds a
 * spacer after the last row.
 */
public final class PlaceItemContent implements Function4 {
    public final String selectedId;
    public final List places;
    public final Function1 onSelect;
    public final MutableState startStyle;
    public final MutableState endStyle;
    public final boolean isHighlighted;
    public final List placeIds;

    public PlaceItemContent(List places, String selectedId, Function1 onSelect, boolean isHighlighted, List placeIds, MutableState startStyle, MutableState endStyle) {
        this.places = places;
        this.selectedId = selectedId;
        this.onSelect = onSelect;
        this.isHighlighted = isHighlighted;
        this.placeIds = placeIds;
        this.startStyle = startStyle;
        this.endStyle = endStyle;
    }

    @Override
    public final Object invoke(Object o1, Object o2, Object o3, Object o4) {
        LazyItemScope itemScope = (LazyItemScope) o1;
        int index = ((Number) o2).intValue();
        Composer composer = (Composer) o3;
        int changed = ((Number) o4).intValue();
        // Same flag scheme as PlaceListContent: 4 or 2 for itemScope and 32 or 16 for index, each
        // computed only when the caller left those bits clear.
        int flags = (changed & 6) == 0 ? (composer.changed(itemScope) ? 4 : 2) | changed : changed;
        if ((changed & 48) == 0) {
            flags |= composer.changed(index) ? 32 : 16;
        }
        if (composer.shouldExecute((flags & 147) != 146, flags & 1)) {
            // index must be within places, or get throws.
            Place place = (Place) this.places.get(index);
            composer.startReplaceGroup(-171740190);
            // selectedId must be non-null; the place whose id equals it is drawn as selected.
            boolean selected = this.selectedId.equals(place.getId());
            // spring() defaults: no bounce (damping ratio 1), medium stiffness (1500); the fades
            // use the medium-low stiffness 400.
            SpringSpec placementSpec = AnimationSpecKt.spring(1.0f, 1500.0f, null);
            SpringSpec fadeInSpec = AnimationSpecKt.spring(1.0f, 400.0f, null);
            SpringSpec fadeOutSpec = AnimationSpecKt.spring(1.0f, 400.0f, null);
            // The argument order is fade-in, placement, fade-out, and the two fades share
            // identical spring parameters.
            Modifier itemAnimation = itemScope.animateItem(Modifier.Companion, fadeInSpec, placementSpec, fadeOutSpec);
            boolean selectChanged = composer.changed(this.onSelect) | composer.changed(place);
            Object onItemClick = composer.rememberedValue();
            // Handlers keyed on onSelect and place are rebuilt when either changes or when nothing
            // is remembered yet.
            if (selectChanged || onItemClick == Composer.Companion.getEmpty()) {
                onItemClick = new PlaceActionLambda(this.onSelect, place, 0);
                composer.updateRememberedValue(onItemClick);
            }
            Modifier itemModifier = ClickableKt.clickable(itemAnimation, (Function0) onItemClick);
            boolean dismissChanged = composer.changed(this.onSelect) | composer.changed(place);
            Object dismissValue = composer.rememberedValue();
            if (dismissChanged || dismissValue == Composer.Companion.getEmpty()) {
                dismissValue = new PlaceActionLambda(this.onSelect, place, 1);
                composer.updateRememberedValue(dismissValue);
            }
            Function0 onDismiss = (Function0) dismissValue;
            boolean deleteChanged = composer.changed(this.onSelect) | composer.changed(place);
            Object deleteValue = composer.rememberedValue();
            if (deleteChanged || deleteValue == Composer.Companion.getEmpty()) {
                deleteValue = new PlaceActionLambda(this.onSelect, place, 2);
                composer.updateRememberedValue(deleteValue);
            }
            Function0 onDelete = (Function0) deleteValue;
            // This parses as (flags & 0x70) ^ 0x30. Index bits 16 give 32, so there is no recheck
            // and no change. Bits 32 give 16, but (flags & 48) == 32 marks a change. Any result
            // above 32 asks composer.changed.
            int indexFlags = flags & 0x70 ^ 0x30;
            // The select action depends on index and place, but not on onSelect.
            boolean selectActionChanged = (indexFlags > 32 && composer.changed(index) || (flags & 48) == 32) | composer.changed(place);
            Object selectActionValue = composer.rememberedValue();
            if (selectActionChanged || selectActionValue == Composer.Companion.getEmpty()) {
                selectActionValue = new PlaceSelectAction(index, place, this.startStyle, this.endStyle);
                composer.updateRememberedValue(selectActionValue);
            }
            Function0 onSelectAction = (Function0) selectActionValue;
            boolean callbackChanged = composer.changed(this.onSelect) | composer.changed(place);
            // The click handler depends on index, place and onSelect together.
            boolean clickChanged = (indexFlags > 32 && composer.changed(index) || (flags & 48) == 32) | callbackChanged;
            Object clickValue = composer.rememberedValue();
            if (clickChanged || clickValue == Composer.Companion.getEmpty()) {
                clickValue = new PlaceClickLambda(this.onSelect, place, index);
                composer.updateRememberedValue(clickValue);
            }
            MapComposablesKt.PlaceDetailsPanel(place, selected, itemModifier, this.isHighlighted, onDismiss, onDelete, onSelectAction, (Function0) clickValue, composer, 0);
            // The last item gets extra space below it
            if (index == CollectionsKt.getLastIndex(this.placeIds)) {
                // The spacer follows the row whose index equals the last index of placeIds.
                // placeIds and places therefore need matching lengths for it to land under the
                // final row.
                composer.startReplaceGroup(-170772464);
                SpacerKt.Spacer(SizeKt.height(Modifier.Companion, 150), composer, 0);
                composer.endReplaceGroup();
            } else {
                // The else branch opens its own empty group, so both paths leave the same group
                // nesting.
                composer.startReplaceGroup(-170693662);
                composer.endReplaceGroup();
            }
            // Closes the group opened before the place was read.
            composer.endReplaceGroup();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
