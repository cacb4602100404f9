package app.ui3;

import android.content.Context;

import app.layout.k6_2;
import gg.l_2;
import sf.w_2;
import sg.z_2;

public final class StartWeekToggleHandler implements l_2 {
    public final int index;
    public final SettingsViewModel settings;
    public final Context context;
    public final z_2 scope;

    public StartWeekToggleHandler(z_2 coroutineScope, SettingsViewModel settingsViewModel, Context context, int i) {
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
                sg.b0_2.y(scope, null, null, new k6_2(settings, checked, context, null, 2), 3);
                return w_2.a;
            }
            default: {
                if (enabled) {
                    sg.b0_2.y(scope, null, null, new PermissionRequestCoroutine(2, context, settings, null), 3);
                }
                return w_2.a;
            }
        }
    }
}
