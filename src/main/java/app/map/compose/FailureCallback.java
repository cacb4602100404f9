package app.map.compose;

import com.google.android.gms.tasks.OnFailureListener;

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
                this.viewModel.fetchStatusState.setValue(PlaceFetchStatus.ERROR);
                break;
            default:
                e.printStackTrace();
                this.viewModel.searchStatusState.setValue(AutocompleteStatus.ERROR);
                break;
        }
    }
}
