package app.map.compose;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.flow.ReadonlyStateFlow;
import app.flow.StateFlow;
import app.log.Logger;

public final class PlacesViewModelFactory implements ViewModelProvider.Factory {
    public final ChannelFlowMapper flow;
    public final StateFlow state;

    public PlacesViewModelFactory(ChannelFlowMapper channelFlowMapper, ReadonlyStateFlow stateFlow) {
        // Rejects a null state flow with NullPointerException; the mapper is not checked.
        stateFlow.getClass();
        this.flow = channelFlowMapper;
        this.state = stateFlow;
    }

    @Override
    public final ViewModel create(Class cls) {
        cls.getClass();
        // Accepts PlaceSearchViewModel or any supertype of it. Other classes reach Logger.fail,
        // and null is returned if that call returns.
        if (cls.isAssignableFrom(PlaceSearchViewModel.class)) {
            return new PlaceSearchViewModel(flow, state);
        }
        Logger.fail("Unknown ViewModel class");
        return null;
    }
}
