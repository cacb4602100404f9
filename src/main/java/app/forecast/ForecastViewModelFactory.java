package app.forecast;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlinx.coroutines.flow.StateFlow;

import network.WeatherRepository;

/**
 * Builds ForecastViewModel with the repository, both flows and an application context.
 */
public final class ForecastViewModelFactory implements ViewModelProvider.Factory {

    public final WeatherRepository repository;
    public final StateFlow unitsFlow;
    public final StateFlow settingsFlow;
    public final Context context;

    public ForecastViewModelFactory(WeatherRepository repository, StateFlow unitsFlow, StateFlow settingsFlow, Context context) {
        this.repository = repository;
        this.unitsFlow = unitsFlow;
        this.settingsFlow = settingsFlow;
        this.context = context;
    }

    @Override
    public final ViewModel create(Class modelClass) {
        if (modelClass.isAssignableFrom(ForecastViewModel.class)) {
            // The application context is passed so the view model, which outlives screens, never
            // holds an activity.
            Context appContext = context.getApplicationContext();
            return new ForecastViewModel(repository, unitsFlow, settingsFlow, appContext);
        }
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
