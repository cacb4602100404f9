package app.selmebex.ui;

import app.geo.LocationSettings;
import app.place.LocationInfo;
import app.place.LocationState;
import app.place.PlacesViewModel;

import gg.a_2;
import i1.a1;

import java.time.LocalDate;

/**
 * Moves the selected date one day forward when direction is 0, and back for any other value. It
 * records the date in the repository and, if a location is selected, asks the view model to load
 * it.
 */
public final class DateStepAction implements a_2 {

    public final int direction;

    public final PlacesViewModel repository;

    public final a1 dateState;

    public final a1 locationState;

    public final MainViewModel onDateSelected;


    public DateStepAction(PlacesViewModel placesViewModel, a1 mutableState, a1 mutableState2, MainViewModel mainViewModel, int direction) {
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
                this.repository.selectDate(localDate);
                LocationInfo location = ((LocationState) this.locationState.getValue()).selected();
                if (location != null) {
                    LocationSettings settings = location.settings();
                    // updateDate returns early for the same date and point, so stepping back to an
                    // already loaded day reloads only if the place changed.
                    this.onDateSelected.updateDate(localDate, settings);
                }
                return sf.w_2.a;
            default:
                LocalDate localDate2 = ((LocalDate) this.dateState.getValue()).minusDays(1L);
                localDate2.getClass();
                this.repository.selectDate(localDate2);
                LocationInfo location2 = ((LocationState) this.locationState.getValue()).selected();
                if (location2 != null) {
                    LocationSettings settings2 = location2.settings();
                    this.onDateSelected.updateDate(localDate2, settings2);
                }
                return sf.w_2.a;
        }
    }
}
