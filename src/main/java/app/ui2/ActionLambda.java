package app.ui2;

import gg.r_2;

import i1.t_2;

import overview.OverviewScreenKt;

import app.place.PlacesViewModel;

import sf.Unit;

import app.tides.TidesScreenKt;

/**
 * kind 0 shows OverviewScreen and any other value shows TidesScreen. Both get the same view model
 * and flags 0.
 */
public final class ActionLambda implements r_2 {
    public final int kind;
    public final PlacesViewModel viewModel;

    public ActionLambda(PlacesViewModel placesViewModel, int i) {
        this.kind = i;
        this.viewModel = placesViewModel;
    }

    @Override
    public final Object e(Object obj, Object obj2, Object obj3, Object obj4) {
        int i = this.kind;
        t_2 composer = (t_2) obj3;
        ((Number) obj4).intValue();
        switch (i) {
            case 0:
                OverviewScreenKt.OverviewScreen(this.viewModel, composer, 0);
                break;
            default:
                TidesScreenKt.TidesScreen(this.viewModel, composer, 0);
                break;
        }
        return Unit.INSTANCE;
    }
}
