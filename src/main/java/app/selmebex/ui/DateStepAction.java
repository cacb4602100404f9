package app.selmebex.ui;

import androidx.compose.runtime.State;

import app.place.LocationInfo;
import app.place.LocationState;
import app.place.PlacesViewModel;

import java.time.LocalDate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Moves the selected date one day forward when direction is 0, and back for any other value. It
 * records the date in the repository and, if a location is selected, asks the view model to load
 * it.
 */
public final class DateStepAction implements Function0 {

    public final int direction;

    public final PlacesViewModel repository;

    public final State dateState;

    public final State locationState;

    public final MainViewModel onDateSelected;


    public DateStepAction(PlacesViewModel placesViewModel, State mutableState, State mutableState2, MainViewModel mainViewModel, int direction) {
        this.direction = direction;
        this.repository = placesViewModel;
        this.dateState = mutableState;
        this.locationState = mutableState2;
        this.onDateSelected = mainViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.direction) {
            case 0:
                LocalDate localDate = ((LocalDate) this.dateState.getValue()).plusDays(1L);
                localDate.getClass();
                // The repository is updated even when no location is selected. The view model is
                // told only when one is.
                this.repository.setSelectedDate(localDate);
                LocationInfo location = ((LocationState) this.locationState.getValue()).selected();
                if (location != null) {
                    // updateDate returns early for the same date and point, so stepping back to an
                    // already loaded day reloads only if the place changed.
                    this.onDateSelected.updateDate(localDate, location);
                }
                return Unit.INSTANCE;
            default:
                LocalDate localDate2 = ((LocalDate) this.dateState.getValue()).minusDays(1L);
                localDate2.getClass();
                this.repository.setSelectedDate(localDate2);
                LocationInfo location2 = ((LocationState) this.locationState.getValue()).selected();
                if (location2 != null) {
                    this.onDateSelected.updateDate(localDate2, location2);
                }
                return Unit.INSTANCE;
        }
    }
}
