package app.map.compose;

import app.composable.ComposableLambda;
import app.composable.ComposableLambdas;
import app.core.Unit;
import app.dispatch.MenuClickAction;
import app.foundation.layout.ColumnScope;
import app.functions.Function3;
import app.functions.Thunk;
import app.graphics.ColorUtils;
import app.layout.ColorScheme;
import app.layout.ColorSchemeLocals;
import app.layout.DividerKt;
import app.layout.DropdownItemKt;
import app.layout.ToggleItemContent;
import app.runtime.Composer;
import app.runtime.ComposerKeys;
import app.runtime.MutableState;

/**
 * Menu body with four dropdown items and a divider before the last. Each click handler wraps its
 * thunk together with the shared state and a per-item code.
 */
public final class PlacesScaffoldContent implements Function3 {
    public final Thunk header;
    public final Thunk body;
    public final Thunk footer;
    public final Thunk action;
    public final MutableState state;
    public final boolean enabled;

    public PlacesScaffoldContent(Thunk header, Thunk body, boolean enabled, Thunk footer, Thunk action, MutableState state) {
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
        if (composer.shouldExecute(1 & changed, (changed & 17) != 16)) {
            ComposableLambda firstLabel = MapComposablesKt.composableLambda9;
            boolean headerChanged = composer.changed(this.header);
            Object headerClick = composer.rememberedValue();
            // Keyed on header alone; a new state with the same thunk keeps the old handler. The
            // same holds for the other three items.
            if (headerChanged || headerClick == ComposerKeys.EMPTY) {
                headerClick = new MenuClickAction(this.header, this.state, 3);
                composer.updateRememberedValue(headerClick);
            }
            DropdownItemKt.DropdownItem(firstLabel, (Thunk) headerClick, null, MapComposablesKt.composableLambda10, false, null, null, composer, 3078, 500);
            boolean isEnabled = this.enabled;
            // Only this item is built from isEnabled. Its label and trailing content come from
            // ToggleItemContent 1 and 2, and the flag is passed where the other items pass false.
            ComposableLambda toggleLabel = ComposableLambdas.create(-401126263, new ToggleItemContent(1, isEnabled), composer);
            boolean bodyChanged = composer.changed(this.body);
            Object bodyClick = composer.rememberedValue();
            if (bodyChanged || bodyClick == ComposerKeys.EMPTY) {
                bodyClick = new MenuClickAction(this.body, this.state, 4);
                composer.updateRememberedValue(bodyClick);
            }
            DropdownItemKt.DropdownItem(toggleLabel, (Thunk) bodyClick, null, ComposableLambdas.create(-1564729652, new ToggleItemContent(2, isEnabled), composer), isEnabled, null, null, composer, 3078, 468);
            ComposableLambda thirdLabel = MapComposablesKt.composableLambda11;
            boolean footerChanged = composer.changed(this.footer);
            Object footerClick = composer.rememberedValue();
            if (footerChanged || footerClick == ComposerKeys.EMPTY) {
                footerClick = new MenuClickAction(this.footer, this.state, 5);
                composer.updateRememberedValue(footerClick);
            }
            DropdownItemKt.DropdownItem(thirdLabel, (Thunk) footerClick, null, MapComposablesKt.composableLambda12, false, null, null, composer, 3078, 500);
            // The divider uses the theme's content colour at 20 percent alpha, read through
            // ColorSchemeLocals.LOCAL.
            DividerKt.Divider(null, 1, ColorUtils.withAlpha(((ColorScheme) composer.consume(ColorSchemeLocals.LOCAL)).contentColor, 0.2f), composer, 48, 1);
            ComposableLambda lastLabel = MapComposablesKt.composableLambda13;
            boolean actionChanged = composer.changed(this.action);
            Object actionClick = composer.rememberedValue();
            if (actionChanged || actionClick == ComposerKeys.EMPTY) {
                // Each item has its own code: header 3, body 4, footer 5, and this one 2.
                actionClick = new MenuClickAction(this.action, this.state, 2);
                composer.updateRememberedValue(actionClick);
            }
            DropdownItemKt.DropdownItem(lastLabel, (Thunk) actionClick, null, MapComposablesKt.composableLambda14, false, null, null, composer, 3078, 500);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
