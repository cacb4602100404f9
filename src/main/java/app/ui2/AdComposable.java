/*
 * Composes a column, padded by the inner padding it receives, that holds a location row above the
 * forecast screen. invoke folds the padding into its int flags, then either emits the column and
 * both children or calls R() and emits nothing. The content thunk and the ad-click lambda are
 * built only when L() returns i1.o_2.a (or, for the thunk, when f(content) is true), and each new
 * one is passed to h0().
 */
package app.ui2;

import app.runtime.ComposeRuntime;
import f0.l1_2;

import gg.Function0;
import gg.Function3;

import i1.a1;
import i1.t_2;
import i1.v2_2;

import layout.AdClickLambda;
import layout.ThunkLambda;

import app.place.PlacesState;
import app.place.PlacesViewModel;

import prefs.DisplaySettings;

import sf.Unit;

import w1.o_2;

import x5.p_2;

public final class AdComposable implements Function3 {

    public final v2_2 adState;
    public final Function0 content;
    public final DisplaySettings navigator;
    public final PlacesViewModel viewModel;
    public final p_2 callback;
    public final a1 onAdClick;

    public AdComposable(Function0 content, DisplaySettings screenNavigator, PlacesViewModel placesViewModel, p_2 callback, a1 adState, a1 onAdClick) {

        this.content = content;
        this.navigator = screenNavigator;
        this.viewModel = placesViewModel;
        this.callback = callback;
        this.adState = adState;
        this.onAdClick = onAdClick;

    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {

        l1_2 innerPadding = (l1_2) obj;
        t_2 composer = (t_2) obj2;
        int intValue = ((Number) obj3).intValue();
        // When neither bit under mask 6 is set, 4 is ORed in if f(innerPadding) returns true,
        // otherwise 2; for example 0 becomes 4 or 2.
        if ((intValue & 6) == 0) {
            intValue |= composer.f(innerPadding) ? 4 : 2;
        }
        // O() gets bit 0 and whether the bits under mask 19 differ from 18; a value of 18 gives
        // false, while 4 or 2 give true.
        if (composer.O(intValue & 1, (intValue & 19) != 18)) {
            w1.r_2 paddedModifier = b9.d_2.b(composer, f0.b_2.w(o_2.a, innerPadding));

            f0.v_2 columnMeasurePolicy = f0.t_2.a(f0.h_2.b, w1.c_2.K, composer, 0);

            // Long.hashCode XORs the high and low 32 bits of T, so T = 0x100000002 gives 1 ^ 2 =
            // 3.
            int compoundKey = Long.hashCode(composer.T);

            q1.g_2 currentCompositionLocalScope = composer.l();

            w1.r_2 composed = w1.a_2.c(composer, paddedModifier);

            u2.h_2.B.getClass();

            u2.f_2 factory = u2.g_2.b;

            // emit the column's layout node, creating it on first composition
            composer.a0();

            if (composer.S) {
                composer.k(factory);
            } else {
                composer.k0();
            }

            ComposeRuntime.set(u2.g_2.f, composer, columnMeasurePolicy);
            ComposeRuntime.set(u2.g_2.e, composer, currentCompositionLocalScope);
            ComposeRuntime.setCompositeKeyHash(composer, compoundKey, u2.g_2.g);
            ComposeRuntime.reconcile(composer, u2.g_2.h);

            ComposeRuntime.set(u2.g_2.d, composer, composed);

            PlacesState state = (PlacesState) this.adState.getValue();

            Function0 content = this.content;

            boolean contentChanged = composer.f(content);

            Object contentWrapper = composer.L();

            i1.h_2 empty = i1.o_2.a;

            if (contentChanged || contentWrapper == empty) {

                contentWrapper = new ThunkLambda(6, content);

                composer.h0(contentWrapper);

            }

            // Either way, the wrapper rather than content itself is what LocationRow receives.
            Function0 wrappedContent = (Function0) contentWrapper;

            Object onAdClickLambda = composer.L();

            // Only the i1.o_2.a value causes creation here; unlike the content wrapper, no change
            // check runs before reuse.
            if (onAdClickLambda == empty) {

                onAdClickLambda = new AdClickLambda(this.onAdClick, 13);

                composer.h0(onAdClickLambda);

            }

            ForecastScreenKt.LocationRow(state, wrappedContent, (Function0) onAdClickLambda, composer, 384);

            ForecastScreenKt.ForecastScreen(this.navigator, this.viewModel, this.callback, composer, 0);

            // Runs only after LocationRow and ForecastScreen, so both are emitted between a0() and
            // this call.
            composer.p(true);

        } else {
            composer.R();
        }

        return Unit.INSTANCE;

    }

}
