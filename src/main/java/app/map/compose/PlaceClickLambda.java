package app.map.compose;

import app.place.SelectPlaceAction;

import com.antonnikitin.solunarforecast.Place;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Sends a SelectPlaceAction carrying id and place. PlaceItemContent passes the list index as id
 * and rebuilds this object when the index, place or callback changes.
 */
public final class PlaceClickLambda implements Function0 {
    public final int id;
    public final Function1 callback;
    public final Place place;

    public PlaceClickLambda(Function1 callback, Place place, int id) {
        this.callback = callback;
        this.place = place;
        this.id = id;
    }

    @Override
    public final Object invoke() {
        Place place = this.place;
        int i = this.id;
        SelectPlaceAction act = new SelectPlaceAction(i, place);
        this.callback.invoke(act);
        return Unit.INSTANCE;
    }
}
