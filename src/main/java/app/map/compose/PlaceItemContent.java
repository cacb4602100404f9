package app.map.compose;

import app.animation.AnimationSpecs;
import app.animation.SpringSpec;
import app.collections.StatusBuilder;
import app.core.Unit;
import app.foundation.ClickableKt;
import app.foundation.layout.SizeKt;
import app.foundation.layout.SpacerKt;
import app.functions.Function1;
import app.functions.Function4;
import app.functions.Thunk;
import app.lazy.LazyItemScope;
import app.lazy.layout.ItemAnimation;
import app.runtime.Composer;
import app.runtime.ComposerKeys;
import app.runtime.MutableState;
import app.selmebex.ui.PlaceSelectAction;
import app.ui.Modifier;
import app.ui.Modifiers;

import com.antonnikitin.solunarforecast.Place;

import java.util.List;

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
            flags |= composer.changedInt(index) ? 32 : 16;
        }
        if (composer.shouldExecute(flags & 1, (flags & 147) != 146)) {
            // index must be within places, or get throws.
            Place place = (Place) this.places.get(index);
            composer.startReplaceGroup(-171740190);
            // selectedId must be non-null; the place whose id equals it is drawn as selected.
            boolean selected = this.selectedId.equals(place.getId());
            SpringSpec placementSpec = AnimationSpecs.spring(0.0f, 0.0f, null, 7);
            SpringSpec fadeInSpec = AnimationSpecs.spring(0.0f, 400.0f, null, 5);
            SpringSpec fadeOutSpec = AnimationSpecs.spring(0.0f, 400.0f, null, 5);
            itemScope.getClass();
            // The argument order is fade-in, placement, fade-out, and the two fades share
            // identical spring parameters.
            ItemAnimation itemAnimation = new ItemAnimation(fadeInSpec, placementSpec, fadeOutSpec);
            boolean selectChanged = composer.changed(this.onSelect) | composer.changed(place);
            Object onItemClick = composer.rememberedValue();
            // Handlers keyed on onSelect and place are rebuilt when either changes or when nothing
            // is remembered yet.
            if (selectChanged || onItemClick == ComposerKeys.EMPTY) {
                onItemClick = new PlaceActionLambda(this.onSelect, place, 0);
                composer.updateRememberedValue(onItemClick);
            }
            Modifier itemModifier = ClickableKt.clickable(itemAnimation, false, null, (Thunk) onItemClick, 15);
            boolean dismissChanged = composer.changed(this.onSelect) | composer.changed(place);
            Object dismissValue = composer.rememberedValue();
            if (dismissChanged || dismissValue == ComposerKeys.EMPTY) {
                dismissValue = new PlaceActionLambda(this.onSelect, place, 1);
                composer.updateRememberedValue(dismissValue);
            }
            Thunk onDismiss = (Thunk) dismissValue;
            boolean deleteChanged = composer.changed(this.onSelect) | composer.changed(place);
            Object deleteValue = composer.rememberedValue();
            if (deleteChanged || deleteValue == ComposerKeys.EMPTY) {
                deleteValue = new PlaceActionLambda(this.onSelect, place, 2);
                composer.updateRememberedValue(deleteValue);
            }
            Thunk onDelete = (Thunk) deleteValue;
            // This parses as (flags & 0x70) ^ 0x30. Index bits 16 give 32, so there is no recheck
            // and no change. Bits 32 give 16, but (flags & 48) == 32 marks a change. Any result
            // above 32 asks composer.changedInt.
            int indexFlags = flags & 0x70 ^ 0x30;
            // The select action depends on index and place, but not on onSelect.
            boolean selectActionChanged = (indexFlags > 32 && composer.changedInt(index) || (flags & 48) == 32) | composer.changed(place);
            Object selectActionValue = composer.rememberedValue();
            if (selectActionChanged || selectActionValue == ComposerKeys.EMPTY) {
                selectActionValue = new PlaceSelectAction(index, place, this.startStyle, this.endStyle);
                composer.updateRememberedValue(selectActionValue);
            }
            Thunk onSelectAction = (Thunk) selectActionValue;
            boolean callbackChanged = composer.changed(this.onSelect) | composer.changed(place);
            // The click handler depends on index, place and onSelect together.
            boolean clickChanged = (indexFlags > 32 && composer.changedInt(index) || (flags & 48) == 32) | callbackChanged;
            Object clickValue = composer.rememberedValue();
            if (clickChanged || clickValue == ComposerKeys.EMPTY) {
                clickValue = new PlaceClickLambda(this.onSelect, place, index);
                composer.updateRememberedValue(clickValue);
            }
            MapComposablesKt.PlaceDetailsPanel(place, selected, itemModifier, this.isHighlighted, onDismiss, onDelete, onSelectAction, (Thunk) clickValue, composer, 0);
            // The last item gets extra space below it
            if (index == StatusBuilder.lastIndex(this.placeIds)) {
                // The spacer follows the row whose index equals the last index of placeIds.
                // placeIds and places therefore need matching lengths for it to land under the
                // final row.
                composer.startReplaceGroup(-170772464);
                SpacerKt.Spacer(composer, SizeKt.height(Modifiers.DEFAULT, 150));
                composer.endGroup(false);
            } else {
                // The else branch opens its own empty group, so both paths leave the same group
                // nesting.
                composer.startReplaceGroup(-170693662);
                composer.endGroup(false);
            }
            // Closes the group opened before the place was read.
            composer.endGroup(false);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
