/*
 * Turns an app component, identified by its class, on or off through PackageManager. It reads the
 * current state first and returns early when the state already matches the request. Otherwise it
 * writes the new state and logs the change. Any exception is caught and logged, so callers never
 * see it.
 */
package worker;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import m7.Logger;

public abstract class ComponentEnabler {

    public static final String TAG = Logger.tagWithPrefix("PackageManagerHelper");

    public static void setComponentEnabled(
            Context context,
            Class<?> componentClass,
            boolean enabled
    ) {

        try {

            String className = componentClass.getName();

            int currentState =
                    context.getPackageManager()
                            .getComponentEnabledSetting(
                                    new ComponentName(context, className)
                            );

            // Only an explicit ENABLED state counts as enabled, so DEFAULT is treated as off. For
            // example, DEFAULT with enabled=false skips, while DEFAULT with enabled=true writes
            // ENABLED.
            boolean isEnabled =
                    currentState != PackageManager.COMPONENT_ENABLED_STATE_DEFAULT
                            && currentState
                            == PackageManager.COMPONENT_ENABLED_STATE_ENABLED;

            if (enabled == isEnabled) {

                Logger.get().debug(
                        TAG,
                        "Skipping component enablement for " + componentClass.getName()
                );

                return;
            }

            // DONT_KILL_APP asks the system not to kill the app's process when the component state
            // changes.
            context.getPackageManager()
                    .setComponentEnabledSetting(
                            new ComponentName(context, componentClass.getName()),
                            enabled
                                    ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                                    : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                            PackageManager.DONT_KILL_APP
                    );

            Logger.get().debug(
                    TAG,
                    componentClass.getName() + " " +
                            (enabled ? "enabled" : "disabled")
            );

        } catch (Exception exception) {

            Logger logger = Logger.get();

            String message = componentClass.getName() + "could not be " +
                    (enabled ? "enabled" : "disabled");

            // The failure is only written to the debug log when this check on the logger passes;
            // otherwise it is dropped silently.
            if (logger.a <= Log.DEBUG) {
                Log.d(TAG, message, exception);
            }

        }
    }
}
