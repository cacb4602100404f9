package app.map.compose;

import app.flow.MutableStateFlow;
import app.place.Constants;
import app.runtime.UnitResult;
import app.tasks.FailureListener;

/**
 * Marks a failed task as ERROR in one of the view model's state flows. Mode 0 targets actionState,
 * and any other mode targets searchStatusState.
 */
public final class FailureCallback implements FailureListener {
    public final int mode;
    public final PlaceSearchViewModel viewModel;

    public FailureCallback(PlaceSearchViewModel viewModel, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    @Override
    public final void onFailure(Exception e) {
        switch (this.mode) {
            case 0:
                e.printStackTrace();
                MutableStateFlow actionState = this.viewModel.actionState;
                // Throws NullPointerException if the flow is null, before any update is made.
                actionState.getClass();
                actionState.updateState(null, SearchStatus.ERROR);
                break;
            default:
                e.printStackTrace();
                String.valueOf(e.getCause());
                UnitResult result = Constants.result;
                e.getMessage();
                MutableStateFlow searchStatus = this.viewModel.searchStatusState;
                // Same null check for searchStatusState, which takes SearchStatus2 rather than
                // SearchStatus.
                searchStatus.getClass();
                searchStatus.updateState(null, SearchStatus2.ERROR);
                break;
        }
    }
}
