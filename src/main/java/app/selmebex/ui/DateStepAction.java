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
 * records the date in the places view model and, if a location is selected, asks the main view
 * model to load it.
 */
public final class DateStepAction implements Function0 {

    public final int direction;

    public final PlacesViewModel placesViewModel;

    public final State dateState;

    public final State locationState;

    public final MainViewModel mainViewModel;


    public DateStepAction(PlacesViewModel placesViewModel, State dateState, State locationState, MainViewModel mainViewModel, int direction) {
        this.direction = direction;
        this.placesViewModel = placesViewModel;
        this.dateState = dateState;
        this.locationState = locationState;
        this.mainViewModel = mainViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.direction) {
            case 0:
                LocalDate nextDay = ((LocalDate) this.dateState.getValue()).plusDays(1L);
                // The places view model is updated even when no location is selected. The main
                // view model is told only when one is.
                this.placesViewModel.setSelectedDate(nextDay);
                LocationInfo location = ((LocationState) this.locationState.getValue()).selected();
                if (location != null) {
                    // updateDate returns early for the same date and point, so stepping back to an
                    // already loaded day reloads only if the place changed.
                    this.mainViewModel.updateDate(nextDay, location);
                }
                return Unit.INSTANCE;
            default:
                LocalDate previousDay = ((LocalDate) this.dateState.getValue()).minusDays(1L);
                this.placesViewModel.setSelectedDate(previousDay);
                LocationInfo previousDayLocation = ((LocationState) this.locationState.getValue()).selected();
                if (previousDayLocation != null) {
                    this.mainViewModel.updateDate(previousDay, previousDayLocation);
                }
                return Unit.INSTANCE;
        }
    }
}
