/*
 * Composable lambda that renders one plan row by passing its captured store, plan, enabled flag,
 * index and click callback to ProScreen.planRow.
 */
package billing;

import core.Unit;

import functions.Function2;
import functions.Thunk;

import preferences.PreferenceStore;

import runtime.Composer;
import runtime.ComposerKt;

import screens.ProScreen;

public final class PlanLambda implements Function2 {
    public final int index;
    public final PreferenceStore store;
    public final boolean enabled;
    public final Plan plan;
    public final Thunk onClick;

    /**
     * The last constructor argument is not kept, and invoke always passes flags derived from the
     * constant 7, not from the changed argument.
     */
    public PlanLambda(PreferenceStore draft, Plan plan_, boolean publishInFeed_, int mode_, Thunk value, int changed) {
        store = draft;
        plan = plan_;
        enabled = publishInFeed_;
        index = mode_;
        onClick = value;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        ((Integer) changed).intValue();
        int flags = ComposerKt.updateChangedFlags(7);
        ProScreen.planRow(store, plan, enabled, index, onClick, c, flags);
        return Unit.INSTANCE;
    }

}
