/*
 * Draws the places menu inside a dropdown column each time Compose runs this content lambda. For
 * every item it asks the composer whether the item's thunk changed, reads the remembered click
 * handler and builds a new MenuClickAction only when the thunk changed or nothing was remembered
 * yet. Remembered values are positional, so the four items must be visited in the same order on
 * every run, or a handler would be read from another item's slot. When the composer reports
 * nothing to redo, the whole body is skipped and the previous items stay as drawn.
 */
package app.map.compose;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.material3.AndroidMenu_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.dispatch.MenuClickAction;
import app.layout.DividerKt;
import app.layout.ToggleItemContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Body of the places menu: four dropdown items (search, add a place, map types, use my location) and
 * a divider before the last. Each click handler wraps its thunk together with the shared
 * expandedState and a per-item code.
 */
public final class PlacesMenuContent implements Function3 {
    public final Function0 onSearch;
    public final Function0 onAddPlace;
    public final Function0 onMapTypes;
    public final Function0 onUseLocation;
    /**
     * One state object shared by all four click handlers, so each click action gets the same state
     * as the others.
     */
    public final MutableState expandedState;
    /**
     * Read once per run as isEnabled and only affects the add-place item.
     */
    public final boolean enabled;

    /**
     * Parameter order differs from field order: enabled comes third, between onAddPlace and
     * onMapTypes, and callers must pass it there.
     */
    public PlacesMenuContent(Function0 onSearch, Function0 onAddPlace, boolean enabled, Function0 onMapTypes, Function0 onUseLocation, MutableState expandedState) {
        this.onSearch = onSearch;
        this.onAddPlace = onAddPlace;
        this.enabled = enabled;
        this.onMapTypes = onMapTypes;
        this.onUseLocation = onUseLocation;
        this.expandedState = expandedState;
    }

    @Override
    public final Object invoke(Object o, Object o2, Object o3) {
        ColumnScope columnScope = (ColumnScope) o;
        Composer composer = (Composer) o2;
        int changed = (Integer) o3;
        // Throws NullPointerException for a null scope; the scope is not used otherwise.
        columnScope.getClass();
        // The second argument is false only when changed & 17 equals 16, for example changed 16.
        // If shouldExecute returns false, the menu is skipped.
        if (composer.shouldExecute((changed & 17) != 16, 1 & changed)) {
            Function2 searchLabel = MapComposablesKt.searchItemLabel;
            // True when onSearch differs from the value recorded at this position on the previous
            // run, and on the first run.
            boolean searchChanged = composer.changed(this.onSearch);
            // On the first run this is Composer.Companion.getEmpty(), which the check below also
            // treats as needing a new handler.
            Object searchClick = composer.rememberedValue();
            // Keyed on onSearch alone; a new expandedState with the same thunk keeps the old handler. The
            // same holds for the other three items.
            if (searchChanged || searchClick == Composer.Companion.getEmpty()) {
                searchClick = new MenuClickAction(this.onSearch, this.expandedState, 3);
                composer.updateRememberedValue(searchClick);
            }
            AndroidMenu_androidKt.DropdownMenuItem(searchLabel, (Function0) searchClick, null, MapComposablesKt.searchItemIcon, null, false, null, null, null, composer, 3078, 500);
            boolean isEnabled = this.enabled;
            // Only this item is built from isEnabled. Its label and trailing content come from
            // ToggleItemContent 1 and 2, and the flag is passed where the other items pass false.
            Function2 addPlaceLabel = (Function2) ComposableLambdaKt.rememberComposableLambda(-401126263, true, new ToggleItemContent(1, isEnabled), composer, 54);
            boolean addPlaceChanged = composer.changed(this.onAddPlace);
            Object addPlaceClick = composer.rememberedValue();
            // Same pattern as the search item, keyed only on onAddPlace.
            if (addPlaceChanged || addPlaceClick == Composer.Companion.getEmpty()) {
                addPlaceClick = new MenuClickAction(this.onAddPlace, this.expandedState, 4);
                composer.updateRememberedValue(addPlaceClick);
            }
            // isEnabled reaches this call directly, while the other three items pass the constant
            // false in that position.
            AndroidMenu_androidKt.DropdownMenuItem(addPlaceLabel, (Function0) addPlaceClick, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-1564729652, true, new ToggleItemContent(2, isEnabled), composer, 54), null, isEnabled, null, null, null, composer, 3078, 468);
            Function2 mapTypesLabel = MapComposablesKt.mapTypeItemLabel;
            boolean mapTypesChanged = composer.changed(this.onMapTypes);
            Object mapTypesClick = composer.rememberedValue();
            // Same pattern again, keyed only on onMapTypes; its slot follows the add-place slot,
            // so the order must not change.
            if (mapTypesChanged || mapTypesClick == Composer.Companion.getEmpty()) {
                mapTypesClick = new MenuClickAction(this.onMapTypes, this.expandedState, 5);
                composer.updateRememberedValue(mapTypesClick);
            }
            AndroidMenu_androidKt.DropdownMenuItem(mapTypesLabel, (Function0) mapTypesClick, null, MapComposablesKt.mapTypeItemIcon, null, false, null, null, null, composer, 3078, 500);
            // The divider uses the theme's content colour at 20 percent alpha.
            DividerKt.Divider(null, 1, 0.2f, composer, 48, 1);
            Function2 useLocationLabel = MapComposablesKt.useLocationItemLabel;
            boolean useLocationChanged = composer.changed(this.onUseLocation);
            Object useLocationClick = composer.rememberedValue();
            // Last remembered slot of the menu; adding an item before it shifts this slot too.
            if (useLocationChanged || useLocationClick == Composer.Companion.getEmpty()) {
                // Each item has its own code: search 3, add a place 4, map types 5, and this one 2.
                useLocationClick = new MenuClickAction(this.onUseLocation, this.expandedState, 2);
                composer.updateRememberedValue(useLocationClick);
            }
            AndroidMenu_androidKt.DropdownMenuItem(useLocationLabel, (Function0) useLocationClick, null, MapComposablesKt.useLocationItemIcon, null, false, null, null, null, composer, 3078, 500);
        } else {
            // Nothing is rebuilt here, so the handlers remembered on the last run stay in place.
            composer.skipToGroupEnd();
        }
        // Function3 must return a value; Unit.INSTANCE is Kotlin's Unit seen from Java.
        return Unit.INSTANCE;
    }
}
