/*
 * Wraps the platform MeasurementManager so its callback methods can be awaited from coroutines.
 * Each public method forwards to a static Impl helper that takes the client explicitly; the
 * callback helpers wrap the caller in a cancellable PendingContinuation, hand the manager a
 * SelectableExecutor in mode 0 with a ContinuationReceiver holding that continuation, and return
 * its getResult. insertSourcesImpl instead runs a block inside coroutineScope.
 */
package measurement;

import android.adservices.measurement.MeasurementManager;
import android.net.Uri;
import android.view.InputEvent;

import androidx.lifecycle.r_2;

import continuations.ContinuationIntrinsics;

import coroutines.PendingContinuation;
import coroutines.ScopeBuilders;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import outcome.ContinuationReceiver;

public abstract class MeasurementClient {
    /**
     * The single platform handle used by every helper, set once in the constructor.
     */
    public final MeasurementManager manager;

    public MeasurementClient(MeasurementManager measurementManager) {
        // getClass() throws NullPointerException for a null manager, so a missing handle fails at
        // construction rather than on first use.
        measurementManager.getClass();
        this.manager = measurementManager;
    }

    public static Object deleteDataImpl(MeasurementClient measurementClient, DeletionRequest deletionRequest, Continuation<? super Unit> continuation) {
        PendingContinuation pending = new PendingContinuation(1, ContinuationIntrinsics.intercepted(continuation));
        pending.initCancellability();
        MeasurementManager measurementManager = measurementClient.manager;
        throw null;
    }

    public static Object getStatusImpl(MeasurementClient measurementClient, Continuation<? super Integer> continuation) {
        // Wrapping the intercepted caller lets a later resume run through the caller's dispatcher.
        PendingContinuation pending = new PendingContinuation(1, ContinuationIntrinsics.intercepted(continuation));
        pending.initCancellability();
        // Executor mode 0 runs the manager's callback directly on the thread that delivers it,
        // with no hop to another executor.
        measurementClient.manager.getMeasurementApiStatus(new SelectableExecutor(0), new ContinuationReceiver(pending));
        // Unlike the Unit helpers, the status Integer, or the suspension marker, is returned
        // unchanged.
        return pending.getResult();
    }

    public static Object insertSourcesImpl(MeasurementClient measurementClient, SourcesRequest sourcesRequest, Continuation<? super Unit> continuation) {
        // coroutineScope returns only after the r_2 block and any children it starts have
        // finished; a suspension marker is passed up, while a finished value is replaced by Unit.
        Object result = ScopeBuilders.coroutineScope(new r_2(measurementClient, sourcesRequest, null, 5), continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    public static Object insertTriggersImpl(MeasurementClient measurementClient, TriggersRequest triggersRequest, Continuation<? super Unit> continuation) {
        PendingContinuation pending = new PendingContinuation(1, ContinuationIntrinsics.intercepted(continuation));
        pending.initCancellability();
        MeasurementManager measurementManager = measurementClient.manager;
        throw null;
    }

    public static Object registerSourceImpl(MeasurementClient measurementClient, Uri uri, InputEvent inputEvent, Continuation<? super Unit> continuation) {
        PendingContinuation pending = new PendingContinuation(1, ContinuationIntrinsics.intercepted(continuation));
        pending.initCancellability();
        measurementClient.manager.registerSource(uri, inputEvent, new SelectableExecutor(0), new ContinuationReceiver(pending));
        // COROUTINE_SUSPENDED is passed up so the caller suspends; if pending already finished,
        // its value is dropped and Unit returned.
        Object s = pending.getResult();
        return s == CoroutineSingletons.COROUTINE_SUSPENDED ? s : Unit.INSTANCE;
    }

    public static Object registerTriggerImpl(MeasurementClient measurementClient, Uri uri, Continuation<? super Unit> continuation) {
        PendingContinuation pending = new PendingContinuation(1, ContinuationIntrinsics.intercepted(continuation));
        pending.initCancellability();
        // Same pattern as registerSourceImpl, without an InputEvent.
        measurementClient.manager.registerTrigger(uri, new SelectableExecutor(0), new ContinuationReceiver(pending));
        Object s = pending.getResult();
        return s == CoroutineSingletons.COROUTINE_SUSPENDED ? s : Unit.INSTANCE;
    }

    public static Object registerWebTriggersImpl(MeasurementClient measurementClient, WebTriggersRequest webTriggersRequest, Continuation<? super Unit> continuation) {
        PendingContinuation pending = new PendingContinuation(1, ContinuationIntrinsics.intercepted(continuation));
        pending.initCancellability();
        MeasurementManager measurementManager = measurementClient.manager;
        throw null;
    }

    /**
     * The instance methods only forward to the static helpers, passing this as the client.
     */
    public Object deleteData(DeletionRequest deletionRequest, Continuation<? super Unit> continuation) {
        return deleteDataImpl(this, deletionRequest, continuation);
    }

    public Object getStatus(Continuation<? super Integer> continuation) {
        return getStatusImpl(this, continuation);
    }

    public Object registerSource(Uri uri, InputEvent inputEvent, Continuation<? super Unit> continuation) {
        return registerSourceImpl(this, uri, inputEvent, continuation);
    }

    public Object insertSources(SourcesRequest sourcesRequest, Continuation<? super Unit> continuation) {
        return insertSourcesImpl(this, sourcesRequest, continuation);
    }

    public Object registerTrigger(Uri uri, Continuation<? super Unit> continuation) {
        return registerTriggerImpl(this, uri, continuation);
    }

    public Object insertTriggers(TriggersRequest triggersRequest, Continuation<? super Unit> continuation) {
        return insertTriggersImpl(this, triggersRequest, continuation);
    }

    public Object registerWebTriggers(WebTriggersRequest webTriggersRequest, Continuation<? super Unit> continuation) {
        return registerWebTriggersImpl(this, webTriggersRequest, continuation);
    }
}
