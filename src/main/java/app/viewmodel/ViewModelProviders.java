/*
 * Builds a ViewModelProvider for an owner that must also be a ViewModelStoreOwner; otherwise the
 * cast throws.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.x_2;

public abstract class ViewModelProviders {
    public static ViewModelProvider of(x_2 owner) {
        ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) owner;
        return new ViewModelProvider(owner, storeOwner.getViewModelStore());
    }
}
