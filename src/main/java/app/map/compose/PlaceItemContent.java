/*
 * Item content for a lazy list of saved places. For each index it looks up the place, builds an
 * animated, clickable modifier, and remembers the click, show-on-map, delete, edit and page
 * handlers before handing them to PlaceDetailsPanel. Handlers are rebuilt only when their keys
 * change, so recompositions reuse them. The remembered slots are read in a fixed order, so adding,
 * removing or reordering a rememberedValue call shifts every later slot. The item at the last
 * index of placeIds gets a spacer of height 150 below it.
 */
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

public final class PlaceItemContent implements Function4 {
    /**
     * Compared with each place's id to set selected; a null value would throw in equals.
     */
    public final String selectedId;
    /**
     * Indexed directly by the item index, so every index passed in must lie within this list.
     */
    public final List places;
    public final Function1 onAction;
    public final MutableState draftState;
    public final MutableState editDialogState;
    public final boolean isHighlighted;
    /**
     * Only its last index is used, to decide which item gets the bottom spacer.
     */
    public final List placeIds;

    public PlaceItemContent(List places, String selectedId, Function1 onAction, boolean isHighlighted, List placeIds, MutableState draftState, MutableState editDialogState) {
        this.places = places;
        this.selectedId = selectedId;
        this.onAction = onAction;
        this.isHighlighted = isHighlighted;
        this.placeIds = placeIds;
        this.draftState = draftState;
        this.editDialogState = editDialogState;
    }

    @Override
    public final Object invoke(Object o1, Object o2, Object o3, Object o4) {
        LazyItemScope itemScope = (LazyItemScope) o1;
        int index = ((Number) o2).intValue();
        Composer composer = (Composer) o3;
        int changed = ((Number) o4).intValue();
        // When the caller's mask leaves the scope bits 6 unset, the composer is asked: 4 means
        // changed and 2 means the same. The index uses bits 48 the same way, with 32 for changed
        // and 16 for the same.
        int flags = (changed & 6) == 0 ? (composer.changed(itemScope) ? 4 : 2) | changed : changed;
        if ((changed & 48) == 0) {
            flags |= composer.changed(index) ? 32 : 16;
        }
        // The body is skipped only when the masked bits equal 146 (scope same 2, index same 16,
        // bit 128 set, bit 1 clear) and the composer agrees. For example, flags 18 masks to 18,
        // not 146, so the item runs.
        if (composer.shouldExecute((flags & 147) != 146, flags & 1)) {
            Place place = (Place) this.places.get(index);
            composer.startReplaceGroup(-171740190);
            // Selection is decided by id, not by index.
            boolean selected = this.selectedId.equals(place.getId());
            // spring() defaults: no bounce (damping ratio 1), medium stiffness (1500); the fades
            // use the medium-low stiffness 400.
            SpringSpec placementSpec = AnimationSpecKt.spring(1.0f, 1500.0f, null);
            SpringSpec fadeInSpec = AnimationSpecKt.spring(1.0f, 400.0f, null);
            SpringSpec fadeOutSpec = AnimationSpecKt.spring(1.0f, 400.0f, null);
            Modifier itemAnimation = itemScope.animateItem(Modifier.Companion, fadeInSpec, placementSpec, fadeOutSpec);
            boolean setCurrentChanged = composer.changed(this.onAction) | composer.changed(place);
            Object onItemClick = composer.rememberedValue();
            // Handlers keyed on onAction and place are rebuilt when either changes or when nothing
            // is remembered yet.
            if (setCurrentChanged || onItemClick == Composer.Companion.getEmpty()) {
                // Mode 0 makes a row click set this place as current.
                onItemClick = new PlaceActionLambda(this.onAction, place, 0);
                composer.updateRememberedValue(onItemClick);
            }
            Modifier itemModifier = ClickableKt.clickable(itemAnimation, (Function0) onItemClick);
            boolean showOnMapChanged = composer.changed(this.onAction) | composer.changed(place);
            Object showOnMapValue = composer.rememberedValue();
            if (showOnMapChanged || showOnMapValue == Composer.Companion.getEmpty()) {
                showOnMapValue = new PlaceActionLambda(this.onAction, place, 1);
                composer.updateRememberedValue(showOnMapValue);
            }
            Function0 onShowOnMap = (Function0) showOnMapValue;
            boolean deleteChanged = composer.changed(this.onAction) | composer.changed(place);
            Object deleteValue = composer.rememberedValue();
            if (deleteChanged || deleteValue == Composer.Companion.getEmpty()) {
                deleteValue = new PlaceActionLambda(this.onAction, place, 2);
                composer.updateRememberedValue(deleteValue);
            }
            Function0 onDelete = (Function0) deleteValue;
            // This parses as (flags & 0x70) ^ 0x30. Index bits 16 give 32, so there is no recheck
            // and no change. Bits 32 give 16, but (flags & 48) == 32 marks a change. Any result
            // above 32 asks composer.changed.
            int indexFlags = flags & 0x70 ^ 0x30;
            // The edit action depends on index and place, but not on onAction.
            boolean editChanged = (indexFlags > 32 && composer.changed(index) || (flags & 48) == 32) | composer.changed(place);
            Object editValue = composer.rememberedValue();
            if (editChanged || editValue == Composer.Companion.getEmpty()) {
                // Unlike the other handlers, this one also captures the draft and edit dialog
                // states.
                editValue = new PlaceSelectAction(index, place, this.draftState, this.editDialogState);
                composer.updateRememberedValue(editValue);
            }
            Function0 onEdit = (Function0) editValue;
            boolean callbackChanged = composer.changed(this.onAction) | composer.changed(place);
            // The page click handler depends on index, place and onAction together.
            boolean clickChanged = (indexFlags > 32 && composer.changed(index) || (flags & 48) == 32) | callbackChanged;
            Object clickValue = composer.rememberedValue();
            if (clickChanged || clickValue == Composer.Companion.getEmpty()) {
                clickValue = new PlaceClickLambda(this.onAction, place, index);
                composer.updateRememberedValue(clickValue);
            }
            // Passing 0 as changed leaves PlaceDetailsPanel to compare every argument itself.
            MapComposablesKt.PlaceDetailsPanel(place, selected, itemModifier, this.isHighlighted, onShowOnMap, onDelete, onEdit, (Function0) clickValue, composer, 0);
            // The last item gets extra space below it
            if (index == CollectionsKt.getLastIndex(this.placeIds)) {
                // Distinct keys for the two branches keep the spacer's slots apart when an item
                // becomes or stops being last. With four ids only index 3 gets the spacer; with
                // none the last index is -1, so no item does.
                composer.startReplaceGroup(-170772464);
                SpacerKt.Spacer(SizeKt.height(Modifier.Companion, 150), composer, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-170693662);
                composer.endReplaceGroup();
            }
            // Closes the group opened before the handlers, and must pair with it on every path.
            composer.endReplaceGroup();
        } else {
            // When skipped, no handler is rebuilt and the group's earlier output is kept.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
