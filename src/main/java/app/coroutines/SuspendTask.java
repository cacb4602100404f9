/*
 * Runs as a two-argument coroutine lambda driven by label: the first pass starts the repository
 * call, and if that call suspends, the same object is resumed later with the response and goes
 * straight to storing it. The response is kept in viewModel.forecast and turned into the published
 * state with the settings current at that moment.
 */
package app.coroutines;

import app.forecast.ErrorState;
import app.forecast.ForecastViewModel;
import app.model.DisplaySettings;

import java.io.IOException;
import java.util.concurrent.CancellationException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import retrofit2.HttpException;

import weather.ForecastWeatherResponse;

/**
 * Fetches the forecast for a "lat,lon" query, keeps it in the view model and publishes the state
 * built from it in the current settings, or an error state with a message.
 */
public final class SuspendTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * 0 before the request starts and 1 once it has been made; a resumed pass with label 1 does
     * not request again.
     */
    public int label;
    public final ForecastViewModel viewModel;
    public final String query;

    public SuspendTask(ForecastViewModel viewModel, String query, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.query = query;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SuspendTask(viewModel, query, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each invoke builds a fresh copy, so label always starts at 0 for a new run.
        return ((SuspendTask) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            // A failed response delivered on resume is rethrown here and ends in the error state
            // below.
            ResultKt.throwOnFailure(result);
            if (label == 0) {
                label = 1;
                result = viewModel.repository.getForecast(viewModel.apiKey, query, this);
                if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return result;
                }
            }
            viewModel.forecast = (ForecastWeatherResponse) result;
            viewModel.stateFlow.setValue(viewModel.buildState(viewModel.forecast, (DisplaySettings) viewModel.settingsFlow.getValue()));
        } catch (CancellationException e) {
            // Cancellation is rethrown rather than shown as an error, so a cancelled fetch
            // publishes nothing.
            throw e;
        } catch (Exception e) {
            // HttpException covers responses with a non-success status.
            String message = e instanceof IOException ? "No internet connection"
                    : e instanceof HttpException ? "Server error: " + ((HttpException) e).code()
                    : "Something went wrong";
            viewModel.stateFlow.setValue(new ErrorState(message));
        }
        return Unit.INSTANCE;
    }
}
