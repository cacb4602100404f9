/*
 * Suspending block that picks settingsFlow when mode is 0 and locationFlow otherwise, and collects
 * it with a StateCollector built from the same view model and mode. create copies the view model
 * and mode into a fresh instance for each start, and invoke runs that copy. label records whether
 * collection has begun: it is set to 1 before collect, so a resume after suspension returns Unit
 * instead of collecting again.
 */
package app.forecast;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Collects one flow of the view model through a StateCollector of the same mode: 0 the display
 * settings, any other mode the location.
 */
public final class RefreshJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public int label;
    public final ForecastViewModel viewModel;
    public final int mode;

    public RefreshJob(ForecastViewModel viewModel, Continuation completion, int mode) {
        super(2, completion);
        this.viewModel = viewModel;
        this.mode = mode;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new RefreshJob(viewModel, completion, mode);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((RefreshJob) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result handed in on resume is rethrown here, before label is read.
        ResultKt.throwOnFailure(result);
        if (label == 0) {
            label = 1;
            StateFlow flow = mode == 0 ? viewModel.settingsFlow : viewModel.locationFlow;
            if (flow.collect(new StateCollector(viewModel, mode), this) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
        }
        return Unit.INSTANCE;
    }
}
