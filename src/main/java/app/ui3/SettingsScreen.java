package app.ui3;

import android.content.Context;

import com.antonnikitin.solunarforecast.R;

import app.place.PlacesViewModel;

import app.layout.k3_2;
import app.layout.l7_2;
import app.layout.u7_2;

import f0.b_2;
import f0.q_2;
import f0.x1_2;

import f3.n0_2;

import i1.a1;
import i1.v2_2;

import m0.h1_2;

import s2.q0_2;

import u2.d_2;
import u2.e_2;
import u2.f_2;
import u2.g_2;

import w1.o_2;
import w1.r_2;

import z.m1_2;

/**
 * Four-argument callback that draws the settings page from the values captured at construction.
 * Every field is final and is set once in the constructor.
 */
public final class SettingsScreen implements gg.r_2 {
    public final m1_2 $paddingValues;
    public final boolean $useMetricUnits;
    public final gg.a_2 $onClose;
    public final a1 $onUnitChange;
    public final SettingsViewModel $viewModel;
    public final x5.p_2 $navController;
    public final sg.z_2 $scope;
    public final Context $context;
    public final v2_2 $temperatureState;
    public final v2_2 $pressureState;
    public final v2_2 $windState;
    public final v2_2 $precipitationState;
    public final v2_2 $visibilityState;
    public final v2_2 $cloudState;
    public final PlacesViewModel $aboutCallbacks;
    public final v2_2 $versionState;
    public final a1 $onAboutClick;
    public final v2_2 $licenseState;

    public SettingsScreen(
            m1_2 paddingValues,
            boolean useMetricUnits,
            gg.a_2 onClose,
            a1 onUnitChange,
            SettingsViewModel viewModel,
            x5.p_2 navController,
            sg.z_2 scope,
            Context context,
            v2_2 temperatureState,
            v2_2 pressureState,
            v2_2 windState,
            v2_2 precipitationState,
            v2_2 visibilityState,
            v2_2 cloudState,
            PlacesViewModel aboutCallbacks,
            v2_2 versionState,
            a1 onAboutClick,
            v2_2 licenseState
    ) {
        this.$paddingValues = paddingValues;
        this.$useMetricUnits = useMetricUnits;
        this.$onClose = onClose;
        this.$onUnitChange = onUnitChange;
        this.$viewModel = viewModel;
        this.$navController = navController;
        this.$scope = scope;
        this.$context = context;
        this.$temperatureState = temperatureState;
        this.$pressureState = pressureState;
        this.$windState = windState;
        this.$precipitationState = precipitationState;
        this.$visibilityState = visibilityState;
        this.$cloudState = cloudState;
        this.$aboutCallbacks = aboutCallbacks;
        this.$versionState = versionState;
        this.$onAboutClick = onAboutClick;
        this.$licenseState = licenseState;
    }

    /**
     * Each argument is cast to its expected type, so a wrong type throws ClassCastException. A
     * null throws NullPointerException at the getClass() calls, before anything is drawn.
     */
    @Override
    public final Object e(Object contentPadding, Object innerPadding, Object composer, Object changed) {
        w.k contentPadding1 = (w.k) contentPadding;
        x5.c_2 innerPadding1 = (x5.c_2) innerPadding;
        i1.t_2 composer1 = (i1.t_2) composer;
        ((Integer) changed).getClass();
        // contentPadding and innerPadding are only null-checked. The column is laid out with
        // $paddingValues instead.
        contentPadding1.getClass();
        innerPadding1.getClass();
        // Column holding the whole settings page
        r_2 columnModifier = z.l_2.r(x1_2.c, this.$paddingValues);
        f0.v_2 columnPolicy = f0.t_2.a(f0.h_2.b, w1.c_2.K, composer1, 0);
        // Long.hashCode folds the 64-bit T into an int as high half XOR low half: T = 0x100000002
        // gives 1 ^ 2 = 3.
        int columnKeyHash = Long.hashCode(composer1.T);
        q1.g_2 columnLocals = composer1.l();
        r_2 columnMaterialized = w1.a_2.c(composer1, columnModifier);
        u2.h_2.B.getClass();
        f_2 nodeFactory = g_2.b;
        // Opens the column. It stays open until the final p(true), so every section below lands
        // inside it.
        composer1.a0();
        // The box below repeats this branch with the same nodeFactory and setters. Keep the two
        // copies in step.
        if (composer1.S) {
            composer1.k(nodeFactory);
        } else {
            composer1.k0();
        }
        // Measure policy, locals, key hash and modifier are applied in this order for each node.
        e_2 setMeasurePolicy = g_2.f;
        i1.u_2.C(setMeasurePolicy, composer1, columnPolicy);
        e_2 setLocals = g_2.e;
        i1.u_2.C(setLocals, composer1, columnLocals);
        Integer columnKeyHashValue = Integer.valueOf(columnKeyHash);
        e_2 setKeyHash = g_2.g;
        i1.u_2.t(composer1, columnKeyHashValue, setKeyHash);
        d_2 applyKeyHash = g_2.h;
        i1.u_2.y(composer1, applyKeyHash);
        e_2 setModifier = g_2.d;
        i1.u_2.C(setModifier, composer1, columnMaterialized);
        // Box with the close button and the title
        o_2 baseModifier = o_2.a;
        r_2 boxModifier = x1_2.d(baseModifier, 1.0f);
        q0_2 boxPolicy = f0.n_2.d(w1.c_2.q, false);
        // T is read again here rather than reusing columnKeyHash.
        int boxKeyHash = Long.hashCode(composer1.T);
        q1.g_2 boxLocals = composer1.l();
        r_2 boxMaterialized = w1.a_2.c(composer1, boxModifier);
        composer1.a0();
        if (composer1.S) {
            composer1.k(nodeFactory);
        } else {
            composer1.k0();
        }
        i1.u_2.C(setMeasurePolicy, composer1, boxPolicy);
        i1.u_2.C(setLocals, composer1, boxLocals);
        i1.u_2.t(composer1, Integer.valueOf(boxKeyHash), setKeyHash);
        i1.u_2.y(composer1, applyKeyHash);
        i1.u_2.C(setModifier, composer1, boxMaterialized);
        q_2 boxScope = q_2.b;
        // A new k3_2 is built only when f reports a change for $onClose or the slot is still
        // empty. Otherwise the stored instance is reused.
        boolean onCloseChanged = composer1.f(this.$onClose);
        Object rememberedOnClose = composer1.L();
        i1.h_2 emptySlot = i1.o_2.a;
        if (onCloseChanged || rememberedOnClose == emptySlot) {
            rememberedOnClose = new k3_2(29, this.$onClose);
            composer1.h0(rememberedOnClose);
        }
        SettingsScreensKt.ActionButton((gg.a_2) rememberedOnClose, composer1, 0);

        String settingsTitle = ig.a_2.x(R.string.settings, composer1);
        r_2 titleModifier = boxScope.e(baseModifier, w1.c_2.z);
        n0_2 textStyle = e1.s_2.v(composer1).g;
        l7_2.b(
                settingsTitle,
                titleModifier,
                e1.s_2.u(composer1).b,
                0L,
                null,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                textStyle,
                composer1,
                0,
                0,
                131064
        );
        // Closes the box opened by the second a0(). The card and headers after this belong to the
        // column, not the box.
        composer1.p(true);
        // Unlike the close action, this is built only when the slot is empty. A later
        // $onUnitChange is not picked up while a stored value is there.
        Object rememberedUnitChange = composer1.L();
        if (rememberedUnitChange == emptySlot) {
            rememberedUnitChange = new u7_2(this.$onUnitChange, 27);
            composer1.h0(rememberedUnitChange);
        }
        gg.a_2 unitChange = (gg.a_2) rememberedUnitChange;
        boolean useMetricUnits = this.$useMetricUnits;
        SettingsScreensKt.HighlightedCard(useMetricUnits, unitChange, composer1, 48);

        // Every section header uses the same two A calls (30f, then 10f), size 12f, weight D and
        // color g from u(composer1). Change the units, other and about headers together so they
        // stay alike.
        String unitsHeader = ig.a_2.x(R.string.units_header, composer1);
        r_2 unitsHeaderModifier = b_2.A(
                baseModifier,
                30f,
                0f,
                0f,
                0f,
                14
        );
        r_2 unitsHeaderModifier2 = b_2.A(
                unitsHeaderModifier,
                0f,
                10f,
                0f,
                0f,
                13
        );
        long unitsHeaderFontSize = jc.c_2.h(12f, composer1);
        long settingsUnitsLabelColor = e1.s_2.u(composer1).g;
        j3.s_2 unitsHeaderWeight = j3.s_2.D;
        l7_2.b(
                unitsHeader,
                unitsHeaderModifier2,
                settingsUnitsLabelColor,
                unitsHeaderFontSize,
                unitsHeaderWeight,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                composer1,
                1572912,
                0,
                262056
        );
        // Each card is full width via d(…, 1f), then gets z with 15f and then with 5f. The other
        // two cards repeat this chain.
        r_2 unitsContentModifier = x1_2.d(baseModifier, 1f);
        r_2 unitsContentPadded = b_2.z(unitsContentModifier, 15f, 0f, 2);
        r_2 unitsContentPadded2 = b_2.z(unitsContentPadded, 0f, 5f, 1);
        long unitsContentContainer = e1.s_2.r(e1.s_2.u(composer1).c, composer1);
        e1.s_2.e(
                unitsContentPadded2,
                null,
                unitsContentContainer,
                null,
                q1.h_2.c(
                        -1784929399,
                        new UnitsSettingsContent(
                                this.$viewModel,
                                this.$navController,
                                this.$scope,
                                this.$context,
                                this.$temperatureState,
                                this.$pressureState,
                                this.$windState,
                                this.$precipitationState,
                                this.$visibilityState,
                                this.$cloudState
                        ),
                        composer1
                ),
                composer1,
                196614
        );
        String otherHeader = ig.a_2.x(R.string.other_header, composer1);
        r_2 otherHeaderPadded = b_2.A(
                baseModifier,
                30f,
                0f,
                0f,
                0f,
                14
        );
        r_2 otherHeaderModifier = b_2.A(
                otherHeaderPadded,
                0f,
                10f,
                0f,
                0f,
                13
        );
        long otherHeaderFontSize = jc.c_2.h(12f, composer1);
        long settingsInfoLabelColor = e1.s_2.u(composer1).g;
        j3.s_2 sectionHeader = j3.s_2.D;
        l7_2.b(
                otherHeader,
                otherHeaderModifier,
                settingsInfoLabelColor,
                otherHeaderFontSize,
                sectionHeader,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                composer1,
                1572912,
                0,
                262056
        );
        r_2 infoContentModifier = b_2.z(
                b_2.z(
                        x1_2.d(
                                baseModifier,
                                1f),
                        15f,
                        0f,
                        2
                ),
                0f,
                5f,
                1
        );
        long infoContentContainer = e1.s_2.r(e1.s_2.u(composer1).c, composer1);
        // The "other" card is filled by LocationSettingsContent, which also receives the about,
        // version and license values.
        e1.s_2.e(
                infoContentModifier,
                null,
                infoContentContainer,
                null,
                q1.h_2.c(
                        -648728512,
                        new LocationSettingsContent(
                                this.$scope,
                                this.$viewModel,
                                this.$context,
                                this.$navController,
                                this.$aboutCallbacks,
                                this.$versionState,
                                this.$onAboutClick,
                                this.$licenseState
                        ),
                        composer1
                ),
                composer1,
                196614
        );
        String aboutHeader = ig.a_2.x(R.string.about_app_header, composer1);
        r_2 aboutHeaderModifier = b_2.A(
                baseModifier,
                30f,
                0f,
                0f,
                0f,
                14
        );
        r_2 aboutHeaderModifier2 = b_2.A(
                aboutHeaderModifier,
                0f,
                10f,
                0f,
                0f,
                13
        );
        long aboutHeaderFontSize = jc.c_2.h(12f, composer1);
        long aboutHeaderColor = e1.s_2.u(composer1).g;
        j3.s_2 aboutSectionHeader = j3.s_2.D;
        l7_2.b(
                aboutHeader,
                aboutHeaderModifier2,
                aboutHeaderColor,
                aboutHeaderFontSize,
                aboutSectionHeader,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                composer1,
                1572912,
                0,
                262056
        );
        r_2 aboutContentModifier = b_2.z(
                b_2.z(
                        x1_2.d(
                                baseModifier,
                                1f),
                        15f,
                        0f,
                        2
                ),
                0f,
                5f,
                1
        );
        long aboutContentContainer = e1.s_2.r(e1.s_2.u(composer1).c, composer1);
        e1.s_2.e(
                aboutContentModifier,
                null,
                aboutContentContainer,
                null,
                q1.h_2.c(
                        -1126691711,
                        new h1_2(
                                1,
                                this.$context,
                                this.$navController,
                                useMetricUnits
                        ),
                        composer1
                ),
                composer1,
                196614
        );
        // Adds a fixed 40 at the end of the column, before it is closed.
        b_2.g(composer1, x1_2.e(baseModifier, 40));
        // Closes the column opened first. It must stay last so every section above remains inside
        // it.
        composer1.p(true);
        // Always returns the shared sf.w_2.a value.
        return sf.w_2.a;
    }
}
