/*
 * Saves and restores the state of several handles as a single Bundle in a SavedStateRegistry.
 * saveState merges the last restored bundle with a sub-bundle for each handle. restoreState pulls
 * the registry's bundle for a fixed key once and merges it into the kept state. The restored flag
 * links the two methods: saving clears it, which lets the next restore read from the registry
 * again.
 */
package androidx.lifecycle;

import android.os.Bundle;

import androidx.savedstate.SavedStateRegistry;

import bundles.BundleFactory;

import kotlin.Pair;

import state.StateSaver;

import util.Lazy;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;

public final class SavedStateHandlesProvider implements SavedStateRegistry.SavedStateProvider {

	public Bundle savedState;

	public final Lazy handles;

	public final SavedStateRegistry registry;

	public boolean restored;

	public SavedStateHandlesProvider(SavedStateRegistry registry, StoreOwner storeOwner) {
		registry.getClass();
		this.registry = registry;
		// The handle map is built lazily from the store owner, so nothing is created until the
		// first save or restore reads it.
		Lazy  lazy=new Lazy(new SwitchInvoker(storeOwner, 0));
		this.handles=lazy;
	}

	@Override
	public final Bundle saveState() {
		Pair[] pair = new Pair[0];
		Bundle bundle = BundleFactory.bundleOf(Arrays.copyOf(pair, 0));
		Bundle provider = this.savedState;
		if (provider != null) {
			// Values kept from the last restore are copied first; a handle saved below under the
			// same key replaces them.
			bundle.putAll(provider);
		}
		Iterator lifecycle = ((SavedHandles) this.handles.getValue()).map.entrySet().iterator();
		while(lifecycle.hasNext()) {
			Map.Entry viewModel = (Map.Entry)lifecycle.next();
			String key = (String)viewModel.getKey();
			Bundle view = ((StateSaver) ((HandleEntry) viewModel.getValue()).holder.provider).save();
			// Handles with an empty bundle are left out, so an older value under the same key
			// stays in the result.
			if (!view.isEmpty()) {
				key.getClass();
				bundle.putBundle(key, view);
			}
		}

		this.restored = false;
		return bundle;
	}


	public final void restoreState() {
		if (!this.restored) {
			// The registry returns the bundle for this key once and then drops it. Because of the
			// restored flag, further calls do nothing until saveState runs again.
			Bundle restoredState = this.registry.consumeRestoredStateForKey("androidx.lifecycle.internal.SavedStateHandlesProvider");
			Pair[] pairs = new Pair[0];
			Bundle merged = BundleFactory.bundleOf(Arrays.copyOf(pairs, 0));
			Bundle current = this.savedState;
			if (current != null) {
				merged.putAll(current);
			}

			if (restoredState != null) {
				// Restored values are merged after the kept state, so on a shared key the
				// registry's value wins.
				merged.putAll(restoredState);
			}

			this.savedState = merged;
			this.restored = true;

			SavedHandles handlesValue = (SavedHandles)this.handles.getValue();
		}
	}

}
