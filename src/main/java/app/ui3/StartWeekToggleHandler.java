/*
 * Switch callback that serves two rows, chosen by index. Index 0 launches StartWeekSaveCoroutine
 * with the new checked value on every toggle; any other index launches SettingToggleCoroutine with
 * 2 only when switched on and does nothing when switched off. launch returns at once, so the
 * switch is not held up by the write.
 */
package app.ui3;

import android.content.Context;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class StartWeekToggleHandler implements Function1 {
    public final int index;
    public final SettingsViewModel viewModel;
    public final Context context;
    public final CoroutineScope scope;

    public StartWeekToggleHandler(CoroutineScope scope, SettingsViewModel viewModel, Context context, int index) {
        this.index = index;
        this.scope = scope;
        this.viewModel = viewModel;
        this.context = context;
    }

    @Override
    public final Object invoke(Object checkedArg) {
        Boolean enabled = (Boolean) checkedArg;
        switch (index) {
            case 0: {
                // Unboxing here and in the default branch throws NullPointerException if the
                // argument is null.
                boolean checked = enabled;
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StartWeekSaveCoroutine(viewModel, checked, context, null, 2));
                return Unit.INSTANCE;
            }
            default: {
                if (enabled) {
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SettingToggleCoroutine(2, context, viewModel, null));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
