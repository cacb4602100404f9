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
    public final SettingsViewModel settings;
    public final Context context;
    public final CoroutineScope scope;

    public StartWeekToggleHandler(CoroutineScope coroutineScope, SettingsViewModel settingsViewModel, Context context, int i) {
        this.index = i;
        this.scope = coroutineScope;
        this.settings = settingsViewModel;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        Boolean enabled = (Boolean) obj;
        // Index 0 launches a write of the new value on every toggle. Any other index launches the
        // permission coroutine only when switched on, so switching off does nothing.
        switch (index) {
            case 0: {
                boolean checked = enabled;
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StartWeekSaveCoroutine(settings, checked, context, null, 2));
                return Unit.INSTANCE;
            }
            default: {
                if (enabled) {
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PermissionRequestCoroutine(2, context, settings, null));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
