package app.map.compose;

import app.place.DeletePlaceAction;
import app.place.ShowOnMapAction;
import app.place.SetCurrentPlaceAction;

import com.antonnikitin.solunarforecast.Place;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Builds a fresh action on each call and hands it to the callback.
 */
public final class PlaceActionLambda implements Function0 {
    // Selects which place action is sent to the callback
    public final int mode;
    public final Function1 callback;
    public final Place place;

    public PlaceActionLambda(Function1 callback, Place place, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.place = place;
    }

    @Override
    public final Object invoke() {
        // Mode 0 sets the current place and mode 1 shows it on the map. Every other value, not only 2,
        // deletes the place.
        switch (this.mode) {
            case 0:
                SetCurrentPlaceAction setCurrent = new SetCurrentPlaceAction(this.place);
                this.callback.invoke(setCurrent);
                break;
            case 1:
                ShowOnMapAction showOnMap = new ShowOnMapAction(this.place);
                this.callback.invoke(showOnMap);
                break;
            default:
                DeletePlaceAction delete = new DeletePlaceAction(this.place);
                this.callback.invoke(delete);
                break;
        }
        return Unit.INSTANCE;
    }
}
