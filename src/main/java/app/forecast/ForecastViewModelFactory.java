package app.forecast;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import data.WeatherRepository;

import flows.ObservableValue;
import flows.SharedValue;

import logging.Logger;

/**
 * Builds ForecastViewModel with the repository, both flows and an application context.
 */
public final class ForecastViewModelFactory implements ViewModelProvider.Factory {

    public final WeatherRepository repository;
    public final ObservableValue unitsFlow;
    public final ObservableValue settingsFlow;
    public final Context context;

    public ForecastViewModelFactory(WeatherRepository repository, SharedValue unitsFlow, SharedValue settingsFlow, Context context) {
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
        // An unknown class is logged and yields null instead of throwing.
        Logger.logError("Unknown ViewModel class: " + modelClass.getName());
        return null;
    }
}
