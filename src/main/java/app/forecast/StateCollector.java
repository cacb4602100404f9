/*
 * Reacts to values from a settings flow or a location flow on behalf of ForecastViewModel.
 * Settings rebuild the Ready state from the view model's stored forecast. A location starts a
 * SuspendTask in the view model scope with a "latitude,longitude" query and stores the job in
 * viewModel.task. Both branches return Unit without suspending.
 */
package app.forecast;

import androidx.lifecycle.ViewModelKt;

import app.coroutines.SuspendTask;

import app.place.LocationInfo;
import app.place.LocationState;

import app.model.DisplaySettings;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * One collector type serves two flows, chosen by mode. Mode 0 receives DisplaySettings, and any
 * other mode receives the LocationState, of which only a LocationInfo is fetched.
 */
public final class StateCollector implements FlowCollector {
    public final int mode;
    public final ForecastViewModel viewModel;

    public StateCollector(ForecastViewModel viewModel, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object value, Continuation $completion) {
        switch (mode) {
            case 0: {
                DisplaySettings displaySettings = (DisplaySettings) value;
                // Settings only rebuild a state that already holds data
                if (viewModel.uiStateFlow.getValue() instanceof Ready) {
                    MutableStateFlow stateFlow = viewModel.stateFlow;
                    // buildState combines the last stored forecast with the newly emitted
                    // settings.
                    Ready ready = viewModel.buildState(viewModel.forecast, displaySettings);
                    stateFlow.setValue(ready);
                }
                return Unit.INSTANCE;
            }
            default: {
                LocationInfo locationInfo = ((LocationState) value).locationOrNull();
                // When the state holds no location, nothing is launched and viewModel.task is left
                // as it was.
                if (locationInfo == null) return Unit.INSTANCE;
                // Example: latitude 51.5 and longitude -0.12 give the query "51.5,-0.12".
                String query = locationInfo.getLatitude() + "," + locationInfo.getLongitude();
                // The launch happens in the view model scope, so the job is tied to the view
                // model's lifetime, and the collector returns without waiting for it.
                viewModel.task = BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SuspendTask(viewModel, query, null));
                return Unit.INSTANCE;
            }
        }
    }
}
