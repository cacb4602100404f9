package app.map.compose;

import com.google.android.gms.tasks.OnFailureListener;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Marks a failed task as ERROR in one of the view model's state flows. Mode 0 (fetching a place)
 * targets fetchStatusState, and any other mode (the autocomplete search) targets searchStatusState.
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
                MutableStateFlow fetchStatusState = this.viewModel.fetchStatusState;
                // Throws NullPointerException if the flow is null, before any update is made.
                fetchStatusState.getClass();
                fetchStatusState.setValue(PlaceFetchStatus.ERROR);
                break;
            default:
                e.printStackTrace();
                String.valueOf(e.getCause());
                e.getMessage();
                MutableStateFlow searchStatus = this.viewModel.searchStatusState;
                // Same null check for searchStatusState, which takes AutocompleteStatus rather than
                // PlaceFetchStatus.
                searchStatus.getClass();
                searchStatus.setValue(AutocompleteStatus.ERROR);
                break;
        }
    }
}
