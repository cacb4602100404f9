/*
 * Lets the lifecycle ViewModelProvider construct a TideViewModel that needs constructor arguments
 * the provider cannot supply. The factory keeps those arguments in final fields and passes them on
 * each create call.
 */
package app.tides;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.data.TidesRepository;
import app.map.compose.ChannelFlowMapper;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Builds only TideViewModel, giving every instance the same application, repository, the settings,
 * location and date flows, and the flow of the Pro flag.
 */
public final class TidesViewModelFactory implements ViewModelProvider.Factory {
	public final Application app;
	public final TidesRepository repository;
	public final StateFlow settingsFlow;
	public final StateFlow locationFlow;
	public final StateFlow dateFlow;
	public final ChannelFlowMapper premiumFlow;

	public TidesViewModelFactory(Application app, TidesRepository repository, StateFlow settingsFlow,
								 StateFlow locationFlow, StateFlow dateFlow, ChannelFlowMapper premiumFlow) {
		this.app = app;
		this.repository = repository;
		this.settingsFlow = settingsFlow;
		this.locationFlow = locationFlow;
		this.dateFlow = dateFlow;
		this.premiumFlow = premiumFlow;
	}

	@Override
	public final ViewModel create(Class modelClass) {
		// isAssignableFrom accepts TideViewModel itself or any of its supertypes, such as
		// ViewModel.class, and each accepted call builds a new TideViewModel. Any other class,
		// including a subclass of TideViewModel, throws IllegalArgumentException.
		if (modelClass.isAssignableFrom(TideViewModel.class)) {
			return new TideViewModel(this.app, this.repository, this.settingsFlow, this.locationFlow,
					this.dateFlow, this.premiumFlow);
		} else {
			throw new IllegalArgumentException("Unknown ViewModel class");
		}
	}
}
