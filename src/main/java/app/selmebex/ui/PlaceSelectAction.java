package app.selmebex.ui;

import com.antonnikitin.solunarforecast.Place;

import i1.a1;
import i1.h1_2;

import app.place.PlaceDraft;

/**
 * Zero-argument action whose behaviour depends on kind. Kind 0 comes from the (h1_2, int, l_2,
 * DateItem) constructor and kind 1 from the Place constructor. The fields hold different types per
 * kind, so the casts in invoke only hold for the matching constructor.
 */
public final class PlaceSelectAction implements gg.a_2 {
    public final int kind;
    public final Object extra;
    public final int index;
    public final Object source;
    public final Object target;

    public PlaceSelectAction(int index, Place source, a1 target, a1 extra) {
        this.kind = 1;
        this.index = index;
        this.source = source;
        this.target = target;
        this.extra = extra;
    }

    public PlaceSelectAction(h1_2 source, int index, gg.l_2 target, DateItem extra) {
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
                ((h1_2) this.source).i(this.index);
                ((gg.l_2) this.target).invoke(((DateItem) this.extra).date);
                return sf.w_2.a;
            // Stores the place being edited and raises the flag state
            default:
                a1 draftState = (a1) this.target;
                Place place = (Place) this.source;
                String name = place.getName();
                // A null name or description throws here, before either state is written.
                name.getClass();
                String desc = place.getDesc();
                desc.getClass();
                int index = this.index;
                draftState.setValue(new PlaceDraft(name, index, desc));
                ((a1) this.extra).setValue(Boolean.TRUE);
                return sf.w_2.a;
        }
    }
}
