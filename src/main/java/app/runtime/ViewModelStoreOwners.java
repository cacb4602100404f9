/*
 * Static wrapper that reads the current ViewModelStoreOwner from a given Composer. The result is
 * nullable, because no owner may be provided.
 */
package app.runtime;

import androidx.compose.runtime.Composer;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;

/** Forwarder for Kotlin code that holds a Composer: LocalViewModelStoreOwner.current. */
public final class ViewModelStoreOwners {
    private ViewModelStoreOwners() {}

    public static ViewModelStoreOwner current(Composer composer) {
        return LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, 0);
    }
}
