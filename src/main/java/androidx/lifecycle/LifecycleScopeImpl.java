/*
 * Binds a coroutine context to a lifecycle so that the context is cancelled when the lifecycle
 * reaches DESTROYED. The constructor cancels it at once if the lifecycle is already DESTROYED.
 * Otherwise the instance, once registered as an observer, checks the state on every event. It
 * removes itself and cancels the context when the state is at or below DESTROYED. Both checks cast
 * the lifecycle to LifecycleRegistry, so the lifecycle passed in must be that type.
 */
package androidx.lifecycle;

import coroutines.CoroutineBuilders;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;

public final class LifecycleScopeImpl implements LifecycleEventObserver, CoroutineScope {
	
	public final Lifecycle lifecycle;
	
	public final CoroutineContext coroutineContext;

	public LifecycleScopeImpl(Lifecycle lifecycle, CoroutineContext coroutineContext) {
		coroutineContext.getClass();
		this.lifecycle = lifecycle;
		this.coroutineContext = coroutineContext;
		// A scope created for an already destroyed lifecycle is cancelled here, so any coroutine
		// launched in it later never runs its body.
		if (((LifecycleRegistry) this.lifecycle).currentState == LifecycleState.DESTROYED) {
			CoroutineBuilders.cancel(coroutineContext, null);
		}
	}

	@Override
	public final CoroutineContext getCoroutineContext() {
		return this.coroutineContext;
	}

	@Override
	public final void onStateChanged(LifecycleOwner source, Event event) {
		Lifecycle current;
		Lifecycle viewmodel = current = this.lifecycle;
		// The observer is removed before the context is cancelled, so this instance stops
		// receiving events for a scope that is already finished.
		if (((LifecycleRegistry) current).currentState.compareTo(LifecycleState.DESTROYED) <= 0) {
			viewmodel.removeObserver(this);
			CoroutineBuilders.cancel(this.coroutineContext, null);
		}

	}
}
