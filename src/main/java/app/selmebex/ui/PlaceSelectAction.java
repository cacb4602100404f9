package app.selmebex.ui;

import com.antonnikitin.solunarforecast.Place;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import app.place.PlaceDraft;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Zero-argument action whose behaviour depends on kind. Kind 0 comes from the (MutableIntState, int, Function1,
 * DateItem) constructor and kind 1 from the Place constructor. The fields hold different types per
 * kind, so the casts in invoke only hold for the matching constructor.
 */
public final class PlaceSelectAction implements Function0 {
    public final int kind;
    public final Object extra;
    public final int index;
    public final Object source;
    public final Object target;

    public PlaceSelectAction(int index, Place source, MutableState target, MutableState extra) {
        this.kind = 1;
        this.index = index;
        this.source = source;
        this.target = target;
        this.extra = extra;
    }

    public PlaceSelectAction(MutableIntState source, int index, Function1 target, DateItem extra) {
        this.kind = 0;
        this.source = source;
        this.index = index;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Selects the date page and reports the chosen date
            case 0:
                ((MutableIntState) this.source).setIntValue(this.index);
                ((Function1) this.target).invoke(((DateItem) this.extra).date);
                return Unit.INSTANCE;
            // Stores the place being edited and raises the flag state
            default:
                MutableState draftState = (MutableState) this.target;
                Place place = (Place) this.source;
                String name = place.getName();
                String desc = place.getDesc();
                draftState.setValue(new PlaceDraft(this.index, name, desc));
                ((MutableState) this.extra).setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
