/*
 * Adapts a given Lifecycle into a LifecycleOwner whose getLifecycle returns that same instance.
 */
package lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleOwnerHolder implements LifecycleOwner {

    public final Lifecycle lifecycle;

    public LifecycleOwnerHolder(Lifecycle lifecycle_) {
        lifecycle = lifecycle_;
    }

    @Override
    public final Lifecycle getLifecycle() {
        return lifecycle;
    }

}
