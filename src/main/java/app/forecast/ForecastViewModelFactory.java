/*
 * Creates ForecastViewModel instances for ViewModelProvider, holding the repository, both state
 * flows and a context until create() is called.
 */
package app.forecast;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlinx.coroutines.flow.StateFlow;

import network.WeatherRepository;

public final class ForecastViewModelFactory implements ViewModelProvider.Factory {

    public final WeatherRepository repository;
    public final StateFlow settingsFlow;
    public final StateFlow locationFlow;
    public final Context context;

    public ForecastViewModelFactory(WeatherRepository repository, StateFlow settingsFlow, StateFlow locationFlow, Context context) {
        this.repository = repository;
        this.settingsFlow = settingsFlow;
        this.locationFlow = locationFlow;
        this.context = context;
    }

    @Override
    public final ViewModel create(Class modelClass) {
        // isAssignableFrom also accepts a supertype such as ViewModel itself; any other class is
        // rejected with an exception.
        if (modelClass.isAssignableFrom(ForecastViewModel.class)) {
            // The application context is passed instead of the given one, so the ViewModel does
            // not keep a shorter-lived context such as an Activity.
            Context appContext = context.getApplicationContext();
            return new ForecastViewModel(repository, settingsFlow, locationFlow, appContext);
        }
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
