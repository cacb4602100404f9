package app.map.compose;

import com.google.android.gms.tasks.OnFailureListener;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Marks a failed task as ERROR in one of the view model's state flows. Mode 0 targets actionState,
 * and any other mode targets searchStatusState.
 */
public final class FailureCallback implements OnFailureListener {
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
                actionState.setValue(SearchStatus.ERROR);
                break;
            default:
                e.printStackTrace();
                String.valueOf(e.getCause());
                e.getMessage();
                MutableStateFlow searchStatus = this.viewModel.searchStatusState;
                // Same null check for searchStatusState, which takes SearchStatus2 rather than
                // SearchStatus.
                searchStatus.getClass();
                searchStatus.setValue(SearchStatus2.ERROR);
                break;
        }
    }
}
