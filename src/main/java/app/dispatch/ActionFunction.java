/*
 * Runs one of eight composable bodies, chosen by the index fixed at construction, and each is
 * built around the stored action callback. Indexes 0, 1, 5 and 6, and any other value, call a
 * screen, dialog or prompt composable with the action and fixed changed flags; these ignore the
 * caller's flags. Indexes 2, 3 and 4 emit a text button and read the caller's flags to decide
 * whether to skip. Their click wrapper is remembered in the composition and rebuilt only when the
 * action changes. Every branch returns Unit.
 */
package app.dispatch;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.layout.Material3;
import app.map.compose.MapComposablesKt;

import app.ui3.SettingsScreensKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import permissions.PermissionComposables;

public final class ActionFunction implements Function2 {
    /**
     * Chooses the branch of invoke: 0 to 6 have their own cases, and every other value reaches the
     * settings dialog.
     */
    public final int index;
    public final Function0 action;

    /**
     * The first argument is not stored, so this constructor yields the same object as the
     * two-argument one for the same index and action.
     */
    public ActionFunction(int unused, int index, Function0 action) {
        this.index = index;
        this.action = action;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Sentinel that rememberedValue returns for an unfilled slot, which is how the button
        // cases detect their first composition.
        Object empty = Composer.Companion.getEmpty();
        Unit unit = Unit.INSTANCE;
        switch (index) {
            case 0: {
                Composer composer = (Composer) composerArg;
                // The caller's changed argument is not read here; the prompt always receives flags
                // built from 1.
                PromptComposables.Prompt(action, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                PermissionComposables.PermissionBlockedDialog(action, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                // Skips only when the composer allows it. The first argument is false just when
                // the low two bits of changed equal 2, and changed & 1 is passed as the second.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // changed and rememberedValue each read a slot in turn, so these calls must
                    // keep this order and run on every execution of the body.
                    boolean actionChanged = composer.changed(action);
                    Object remembered = composer.rememberedValue();
                    // Cache the click wrapper until the action changes
                    if (actionChanged || remembered == empty) {
                        // Each button wraps the same action in its own click lambda.
                        remembered = (Function0) () -> action.invoke();
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 onClick = (Function0) remembered;
                    // This button takes its colours from the scheme's accent colour (tertiary). Cases 3 and 4
                    // keep the default colours.
                    ButtonKt.TextButton(onClick, null, false, null, Material3.textButtonColors(Material3.schemeColors(composer).tertiary), null, null, null, null, MapComposablesKt.useLocationButtonLabel, composer, 805306368, 494);
                } else {
                    // Leaves the button emitted by the last execution in place.
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 3: {
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    boolean actionChanged = composer.changed(action);
                    Object remembered = composer.rememberedValue();
                    // Same remember rule: the wrapper is rebuilt only when the action changes or
                    // the slot is empty.
                    if (actionChanged || remembered == empty) {
                        remembered = (Function0) () -> action.invoke();
                        composer.updateRememberedValue(remembered);
                    }
                    // Same call as case 2, but every optional argument is defaulted, hence mask
                    // 510, and the label is the choose-place one.
                    ButtonKt.TextButton((Function0) remembered, null, false, null, null, null, null, null, null, MapComposablesKt.choosePlaceButtonLabel, composer, 805306368, 510);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 4: {
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    boolean actionChanged = composer.changed(action);
                    Object remembered = composer.rememberedValue();
                    if (actionChanged || remembered == empty) {
                        remembered = (Function0) () -> action.invoke();
                        composer.updateRememberedValue(remembered);
                    }
                    ButtonKt.TextButton((Function0) remembered, null, false, null, null, null, null, null, null, MapComposablesKt.laterButtonLabel, composer, 805306368, 510);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 5: {
                Composer composer = (Composer) composerArg;
                SettingsScreensKt.SettingsScreen(action, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            }
            case 6: {
                Composer composer = (Composer) composerArg;
                SettingsScreensKt.SettingsTopBar(action, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            }
            default: {
                Composer composer = (Composer) composerArg;
                // This branch passes updateChangedFlags(7) where the other direct calls pass 1.
                SettingsScreensKt.SettingsDialog(action, composer, RecomposeScopeImplKt.updateChangedFlags(7));
                return unit;
            }
        }
    }

    public ActionFunction(int index, Function0 action) {
        this.index = index;
        this.action = action;
    }
}
