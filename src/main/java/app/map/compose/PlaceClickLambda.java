package app.map.compose;

import app.place.SelectPlaceAction;

import com.antonnikitin.solunarforecast.Place;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Sends a SelectPlaceAction carrying the place's list index and the place. PlaceItemContent
 * rebuilds this object when the index, place or callback changes.
 */
public final class PlaceClickLambda implements Function0 {
    public final int index;
    public final Function1 callback;
    public final Place place;

    public PlaceClickLambda(Function1 callback, Place place, int index) {
        this.callback = callback;
        this.place = place;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        SelectPlaceAction act = new SelectPlaceAction(this.index, this.place);
        this.callback.invoke(act);
        return Unit.INSTANCE;
    }
}
