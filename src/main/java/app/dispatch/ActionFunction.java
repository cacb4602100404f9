package app.dispatch;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.map.compose.MapComposablesKt;

import app.ui3.SettingsScreensKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import permissions.PermissionComposables;

/**
 * Function2 that renders one composable chosen by index and passes it the stored action.
 */
public final class ActionFunction implements Function2 {
    public final int index;
    public final Function0 action;

    /**
     * The first int is ignored; the second one selects the behaviour.
     */
    public ActionFunction(int i, int i2, Function0 thunk) {
        this.index = i2;
        this.action = thunk;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.index;
        Object empty = Composer.Companion.getEmpty();
        boolean fallback = false;
        Unit unit = Unit.INSTANCE;
        Function0 thunk = action;
        switch (i) {
            case 0: {
                Composer composer = (Composer) obj;
                PromptComposables.Prompt(thunk, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            }
            case 1: {
                Composer composer = (Composer) obj;
                PermissionComposables.PermissionBlockedDialog(thunk, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            }
            case 2: {
                Composer composer = (Composer) obj;
                int changed = ((Integer) obj2).intValue();
                // fallback is always false, so the second argument is only whether the low two
                // bits of changed differ from 2.
                if (composer.shouldExecute((changed & 3) != 2 ? true : fallback, changed & 1)) {
                    boolean actionChanged = composer.changed(thunk);
                    Object remembered = composer.rememberedValue();
                    // Cache the click wrapper until the action changes
                    if (actionChanged || remembered == empty) {
                        // Each button wraps the same thunk in its own click lambda.
                        remembered = (Function0) () -> thunk.invoke();
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 onClick = (Function0) remembered;
                    // This button takes its colours from the scheme's accent colour (tertiary). Cases 3 and 4
                    // keep the default colours.
                    ButtonKt.TextButton(onClick, null, false, null, e1.s_2.textButtonColors(e1.s_2.u(composer).j), null, null, null, null, MapComposablesKt.composableLambda3, composer, 805306368, 494);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 3: {
                Composer composer = (Composer) obj;
                int changed = ((Integer) obj2).intValue();
                if (composer.shouldExecute((changed & 3) != 2 ? true : fallback, changed & 1)) {
                    boolean actionChanged = composer.changed(thunk);
                    Object remembered = composer.rememberedValue();
                    // Same remember rule: the wrapper is rebuilt only when the thunk changes or
                    // the slot is empty.
                    if (actionChanged || remembered == empty) {
                        remembered = (Function0) () -> thunk.invoke();
                        composer.updateRememberedValue(remembered);
                    }
                    ButtonKt.TextButton((Function0) remembered, null, false, null, null, null, null, null, null, MapComposablesKt.composableLambda17, composer, 805306368, 510);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 4: {
                Composer composer = (Composer) obj;
                int changed = ((Integer) obj2).intValue();
                if (composer.shouldExecute((changed & 3) != 2 ? true : fallback, changed & 1)) {
                    boolean actionChanged = composer.changed(thunk);
                    Object remembered = composer.rememberedValue();
                    if (actionChanged || remembered == empty) {
                        remembered = (Function0) () -> thunk.invoke();
                        composer.updateRememberedValue(remembered);
                    }
                    ButtonKt.TextButton((Function0) remembered, null, false, null, null, null, null, null, null, MapComposablesKt.composableLambda18, composer, 805306368, 510);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 5: {
                Composer composer = (Composer) obj;
                SettingsScreensKt.SettingsScreen(thunk, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            }
            case 6: {
                Composer composer = (Composer) obj;
                SettingsScreensKt.SettingsTopBar(thunk, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            }
            default: {
                Composer composer = (Composer) obj;
                // Any index above 6 shows the settings dialog, using changed flags from 7 instead
                // of 1.
                SettingsScreensKt.SettingsDialog(thunk, composer, RecomposeScopeImplKt.updateChangedFlags(7));
                return unit;
            }
        }
    }

    public ActionFunction(int i, Function0 thunk) {
        this.index = i;
        this.action = thunk;
    }
}
