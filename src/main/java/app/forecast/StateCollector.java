package app.forecast;

import androidx.lifecycle.ViewModelKt;

import app.coroutines.SuspendTask;

import app.place.LocationInfo;

import app.webmessage.DisplaySettings;

import coroutines.Continuation;

import flow.FlowCollector;
import flow.StateFlowImpl;

import kotlin.Unit;

import kotlinx.BuildersKt;

/**
 * One collector type serves two flows, chosen by mode. Mode 0 receives DisplaySettings, and any
 * other mode receives LocationInfo.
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
                ForecastViewModel forecastViewModel = viewModel;
                // Settings only rebuild a state that already holds data
                if (forecastViewModel.uiStateFlow.getValue() instanceof Ready) {
                    StateFlowImpl stateFlow = forecastViewModel.stateFlow;
                    // Rebuilds from the forecast the view model already holds, so settings changes
                    // trigger no new fetch.
                    Ready ready = forecastViewModel.buildState(forecastViewModel.forecast, displaySettings);
                    stateFlow.updateState(null, ready);
                }
                return Unit.INSTANCE;
            }
            default: {
                LocationInfo locationInfo = (LocationInfo) value;
                // Builds "lat,lon", for example 51.5 and -0.12 give "51.5,-0.12".
                String query = locationInfo.latitude + "," + locationInfo.longitude;
                ForecastViewModel forecastViewModel = viewModel;
                // Every location emission launches a new task in the view-model scope. Earlier
                // tasks are not cancelled here.
                BuildersKt.launch$default(ViewModelKt.getViewModelScope(forecastViewModel), null, null, new SuspendTask(forecastViewModel, query, null, 25), 3);
                return Unit.INSTANCE;
            }
        }
    }
}
