/*
 * Builds PlaceSearchViewModel for ViewModelProvider, handing every instance it creates the same
 * mapper and state flow given at construction.
 */
package app.map.compose;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlinx.coroutines.flow.StateFlow;

public final class PlaceSearchViewModelFactory implements ViewModelProvider.Factory {
    public final ChannelFlowMapper flow;
    public final StateFlow state;

    public PlaceSearchViewModelFactory(ChannelFlowMapper channelFlowMapper, StateFlow stateFlow) {
        // Rejects a null state flow with NullPointerException; the mapper is not checked.
        stateFlow.getClass();
        this.flow = channelFlowMapper;
        this.state = stateFlow;
    }

    @Override
    public final ViewModel create(Class cls) {
        // Accepts PlaceSearchViewModel or any supertype of it; any other class is refused.
        if (cls.isAssignableFrom(PlaceSearchViewModel.class)) {
            // Each call builds a fresh instance; any reuse across calls is left to the
            // ViewModelProvider that asks.
            return new PlaceSearchViewModel(flow, state);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
