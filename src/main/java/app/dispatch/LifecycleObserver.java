/*
 * Reacts to lifecycle events in one of three ways chosen by the index, with two untyped slots
 * whose types depend on it. Index 0 reruns an action on the resume that follows a stop. Index 1
 * registers two back handlers when the activity is created. Any other index unregisters a state
 * entry on destroy. All other events are ignored.
 */
package app.dispatch;

import activity.BaseActivity;
import activity.DayTimes;

import android.app.Activity;
import android.window.OnBackInvokedDispatcher;

import androidx.lifecycle.o_2;
import androidx.lifecycle.v_2;
import androidx.lifecycle.x_2;

import back.BackCallbacks;
import back.BackInvokedHandler;

import composition.MutableState;

import functions.Thunk;

import state.StateEntry;
import state.StateRegistry;

public final class LifecycleObserver implements v_2 {
    public final int index;
    /**
     * A Thunk, DayTimes or StateRegistry, by index.
     */
    public final Object primary;
    /**
     * A MutableState flag, the activity or the StateEntry, by index.
     */
    public final Object secondary;

    public LifecycleObserver(int i, Object obj, Object obj2) {
        this.index = i;
        this.primary = obj;
        this.secondary = obj2;
    }

    @Override
    public final void f(x_2 lifecycleOwner, o_2 event) {
        switch (this.index) {
            case 0:
                Thunk thunk = (Thunk) this.primary;

                MutableState mutableState = (MutableState) this.secondary;

                // Run the action when returning to the foreground after a stop
                switch (event) {
                    case ON_STOP:
                        // A resume with no stop before it, such as the first one, finds the flag
                        // unset and runs nothing.
                        mutableState.setValue(Boolean.TRUE);
                        break;
                    case ON_RESUME:
                        if (((Boolean) mutableState.getValue()).booleanValue()) {

                            // Clearing the flag first makes the action run once per
                            // stop-and-resume pair.
                            mutableState.setValue(Boolean.FALSE);
                            thunk.invoke();
                        }
                        break;
                    default:
                        return;
                }
                break;
            case 1:
                DayTimes dayTimes = (DayTimes) this.primary;
                Activity activity = (BaseActivity) this.secondary;
                switch (event) {
                    case ON_CREATE:
                        OnBackInvokedDispatcher dispatcher = activity.getOnBackInvokedDispatcher();
                        dispatcher.getClass();

                        BackCallbacks callbacks = dayTimes.callbacks;
                        // Two handlers on the same dispatcher, built with values 0 and 1000000 and
                        // registered with second arguments 1 and 0 respectively.
                        callbacks.register(new BackInvokedHandler(dispatcher, 0), 1);
                        callbacks.register(new BackInvokedHandler(dispatcher, 1000000), 0);
                        break;
                    default:
                        return;
                }
                break;
            default:
                StateRegistry registry = (StateRegistry) this.primary;

                StateEntry entry = (StateEntry) this.secondary;
                registry.getClass();
                switch (event) {
                    case ON_DESTROY:
                        registry.unregister(entry);
                        break;
                    default:
                        return;
                }
                break;
        }
    }
}
