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
 * Menu body with four dropdown items and a divider before the last. Each click handler wraps its
 * thunk together with the shared state and a per-item code.
 */
public final class PlacesScaffoldContent implements Function3 {
    public final Function0 header;
    public final Function0 body;
    public final Function0 footer;
    public final Function0 action;
    public final MutableState state;
    public final boolean enabled;

    public PlacesScaffoldContent(Function0 header, Function0 body, boolean enabled, Function0 footer, Function0 action, MutableState state) {
        this.header = header;
        this.body = body;
        this.enabled = enabled;
        this.footer = footer;
        this.action = action;
        this.state = state;
    }

    @Override
    public final Object invoke(Object o, Object o2, Object o3) {
        ColumnScope columnScope = (ColumnScope) o;
        Composer composer = (Composer) o2;
        int changed = (Integer) o3;
        columnScope.getClass();
        // The second argument is false only when changed & 17 equals 16, for example changed 16.
        // If shouldExecute returns false, the menu is skipped.
        if (composer.shouldExecute((changed & 17) != 16, 1 & changed)) {
            Function2 firstLabel = MapComposablesKt.searchItemLabel;
            boolean headerChanged = composer.changed(this.header);
            Object headerClick = composer.rememberedValue();
            // Keyed on header alone; a new state with the same thunk keeps the old handler. The
            // same holds for the other three items.
            if (headerChanged || headerClick == Composer.Companion.getEmpty()) {
                headerClick = new MenuClickAction(this.header, this.state, 3);
                composer.updateRememberedValue(headerClick);
            }
            AndroidMenu_androidKt.DropdownMenuItem(firstLabel, (Function0) headerClick, null, MapComposablesKt.searchItemIcon, null, false, null, null, null, composer, 3078, 500);
            boolean isEnabled = this.enabled;
            // Only this item is built from isEnabled. Its label and trailing content come from
            // ToggleItemContent 1 and 2, and the flag is passed where the other items pass false.
            Function2 toggleLabel = (Function2) ComposableLambdaKt.rememberComposableLambda(-401126263, true, new ToggleItemContent(1, isEnabled), composer, 54);
            boolean bodyChanged = composer.changed(this.body);
            Object bodyClick = composer.rememberedValue();
            if (bodyChanged || bodyClick == Composer.Companion.getEmpty()) {
                bodyClick = new MenuClickAction(this.body, this.state, 4);
                composer.updateRememberedValue(bodyClick);
            }
            AndroidMenu_androidKt.DropdownMenuItem(toggleLabel, (Function0) bodyClick, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-1564729652, true, new ToggleItemContent(2, isEnabled), composer, 54), null, isEnabled, null, null, null, composer, 3078, 468);
            Function2 thirdLabel = MapComposablesKt.mapTypeItemLabel;
            boolean footerChanged = composer.changed(this.footer);
            Object footerClick = composer.rememberedValue();
            if (footerChanged || footerClick == Composer.Companion.getEmpty()) {
                footerClick = new MenuClickAction(this.footer, this.state, 5);
                composer.updateRememberedValue(footerClick);
            }
            AndroidMenu_androidKt.DropdownMenuItem(thirdLabel, (Function0) footerClick, null, MapComposablesKt.mapTypeItemIcon, null, false, null, null, null, composer, 3078, 500);
            // The divider uses the theme's content colour at 20 percent alpha.
            DividerKt.Divider(null, 1, 0.2f, composer, 48, 1);
            Function2 lastLabel = MapComposablesKt.useLocationItemLabel;
            boolean actionChanged = composer.changed(this.action);
            Object actionClick = composer.rememberedValue();
            if (actionChanged || actionClick == Composer.Companion.getEmpty()) {
                // Each item has its own code: header 3, body 4, footer 5, and this one 2.
                actionClick = new MenuClickAction(this.action, this.state, 2);
                composer.updateRememberedValue(actionClick);
            }
            AndroidMenu_androidKt.DropdownMenuItem(lastLabel, (Function0) actionClick, null, MapComposablesKt.useLocationItemIcon, null, false, null, null, null, composer, 3078, 500);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
