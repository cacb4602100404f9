package app.tides;

import android.app.Application;

import androidx.lifecycle.a1;
import androidx.lifecycle.x0_2;

import app.data.TidesRepository;
import app.map.compose.ChannelFlowMapper;

import vg.l0_2;
import vg.y0;

/**
 * Builds only TideViewModel, giving every instance the same application, repository, dispatchers
 * and station source.
 */
public final class TidesViewModelFactory implements a1 {
	public final Application app;
	public final TidesRepository repository;
	public final y0 mainDispatcher;
	public final y0 ioDispatcher;
	public final y0 computeDispatcher;
	public final ChannelFlowMapper stationSource;

	public TidesViewModelFactory(Application app, TidesRepository repository, l0_2 mainDispatcher,
								 l0_2 ioDispatcher, l0_2 computeDispatcher, ChannelFlowMapper stationSource) {
		this.app = app;
		this.repository = repository;
		this.mainDispatcher = mainDispatcher;
		this.ioDispatcher = ioDispatcher;
		this.computeDispatcher = computeDispatcher;
		this.stationSource = stationSource;
	}

	@Override
	public final x0_2 create(Class modelClass) {
		// isAssignableFrom also accepts any supertype of TideViewModel, and that request still
		// gets a TideViewModel.
		if (modelClass.isAssignableFrom(TideViewModel.class)) {
			return new TideViewModel(this.app, this.repository, this.mainDispatcher, this.ioDispatcher,
					this.computeDispatcher, this.stationSource);
		} else {
			// Any other class reaches this call; if the call returns, the caller gets null.
			m7.f_2.s("Unknown ViewModel class");
			return null;
		}
	}
}
