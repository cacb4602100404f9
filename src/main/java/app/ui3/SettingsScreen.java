package app.ui3;

import android.content.Context;

import app.foundation.layout.Paddings;
import app.foundation.layout.Sizes;
import app.runtime.ComposeRuntime;
import com.antonnikitin.solunarforecast.R;

import app.place.PlacesViewModel;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import app.layout.l7_2;


import helpers.TextSizeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import kotlinx.coroutines.CoroutineScope;


/**
 * Four-argument callback that draws the settings page from the values captured at construction.
 * Every field is final and is set once in the constructor.
 */
public final class SettingsScreen implements Function4 {
    public final ScrollState $paddingValues;
    public final boolean $useMetricUnits;
    public final Function0 $onClose;
    public final MutableState $onUnitChange;
    public final SettingsViewModel $viewModel;
    public final NavHostController $navController;
    public final CoroutineScope $scope;
    public final Context $context;
    public final State $temperatureState;
    public final State $pressureState;
    public final State $windState;
    public final State $precipitationState;
    public final State $visibilityState;
    public final State $cloudState;
    public final PlacesViewModel $aboutCallbacks;
    public final State $versionState;
    public final MutableState $onAboutClick;
    public final State $licenseState;

    public SettingsScreen(
            ScrollState paddingValues,
            boolean useMetricUnits,
            Function0 onClose,
            MutableState onUnitChange,
            SettingsViewModel viewModel,
            NavHostController navController,
            CoroutineScope scope,
            Context context,
            State temperatureState,
            State pressureState,
            State windState,
            State precipitationState,
            State visibilityState,
            State cloudState,
            PlacesViewModel aboutCallbacks,
            State versionState,
            MutableState onAboutClick,
            State licenseState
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
    public final Object invoke(Object contentPadding, Object innerPadding, Object composer, Object changed) {
        AnimatedContentScope contentPadding1 = (AnimatedContentScope) contentPadding;
        NavBackStackEntry innerPadding1 = (NavBackStackEntry) innerPadding;
        Composer composer1 = (Composer) composer;
        ((Integer) changed).getClass();
        // contentPadding and innerPadding are only null-checked. The column is laid out with
        // $paddingValues instead.
        contentPadding1.getClass();
        innerPadding1.getClass();
        // Column holding the whole settings page
        Modifier columnModifier = ScrollKt.verticalScroll(SizeKt.fillMaxSize(Modifier.Companion, 1.0f), this.$paddingValues, true, null, false);
        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer1, 0);
        // Long.hashCode folds the 64-bit T into an int as high half XOR low half: T = 0x100000002
        // gives 1 ^ 2 = 3.
        int columnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer1, 0));
        CompositionLocalMap columnLocals = composer1.getCurrentCompositionLocalMap();
        Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer1, columnModifier);
        ComposeUiNode.Companion.getClass();
        Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
        // Opens the column. It stays open until the final p(true), so every section below lands
        // inside it.
        composer1.startReusableNode();
        // The box below repeats this branch with the same nodeFactory and setters. Keep the two
        // copies in step.
        if (composer1.getInserting()) {
            composer1.createNode(nodeFactory);
        } else {
            composer1.useNode();
        }
        // Measure policy, locals, key hash and modifier are applied in this order for each node.
        Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
        ComposeRuntime.set(setMeasurePolicy, composer1, columnPolicy);
        Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
        ComposeRuntime.set(setLocals, composer1, columnLocals);
        Integer columnKeyHashValue = Integer.valueOf(columnKeyHash);
        Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
        ComposeRuntime.setCompositeKeyHash(composer1, columnKeyHashValue, setKeyHash);
        Function1 applyKeyHash = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
        ComposeRuntime.reconcile(composer1, applyKeyHash);
        Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
        ComposeRuntime.set(setModifier, composer1, columnMaterialized);
        // Box with the close button and the title
        Modifier.Companion baseModifier = Modifier.Companion;
        Modifier boxModifier = SizeKt.fillMaxWidth(baseModifier, 1.0f);
        MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
        // T is read again here rather than reusing columnKeyHash.
        int boxKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer1, 0));
        CompositionLocalMap boxLocals = composer1.getCurrentCompositionLocalMap();
        Modifier boxMaterialized = ComposedModifierKt.materializeModifier(composer1, boxModifier);
        composer1.startReusableNode();
        if (composer1.getInserting()) {
            composer1.createNode(nodeFactory);
        } else {
            composer1.useNode();
        }
        ComposeRuntime.set(setMeasurePolicy, composer1, boxPolicy);
        ComposeRuntime.set(setLocals, composer1, boxLocals);
        ComposeRuntime.setCompositeKeyHash(composer1, Integer.valueOf(boxKeyHash), setKeyHash);
        ComposeRuntime.reconcile(composer1, applyKeyHash);
        ComposeRuntime.set(setModifier, composer1, boxMaterialized);
        BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
        // A new k3_2 is built only when f reports a change for $onClose or the slot is still
        // empty. Otherwise the stored instance is reused.
        boolean onCloseChanged = composer1.changed(this.$onClose);
        Object rememberedOnClose = composer1.rememberedValue();
        Object emptySlot = Composer.Companion.getEmpty();
        if (onCloseChanged || rememberedOnClose == emptySlot) {
            Function0 onClose = this.$onClose;
            rememberedOnClose = (Function0) () -> onClose.invoke();
            composer1.updateRememberedValue(rememberedOnClose);
        }
        SettingsScreensKt.ActionButton((Function0) rememberedOnClose, composer1, 0);

        String settingsTitle = StringResources_androidKt.stringResource(R.string.settings, composer1, 0);
        Modifier titleModifier = boxScope.align(baseModifier, Alignment.Companion.getCenter());
        TextStyle textStyle = MaterialTheme.INSTANCE.getTypography(composer1, 6).getTitleLarge();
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
        composer1.endNode();
        // Unlike the close action, this is built only when the slot is empty. A later
        // $onUnitChange is not picked up while a stored value is there.
        Object rememberedUnitChange = composer1.rememberedValue();
        if (rememberedUnitChange == emptySlot) {
            MutableState onUnitChange = this.$onUnitChange;
            rememberedUnitChange = (Function0) () -> {
                onUnitChange.setValue(true);
                return Unit.INSTANCE;
            };
            composer1.updateRememberedValue(rememberedUnitChange);
        }
        Function0 unitChange = (Function0) rememberedUnitChange;
        boolean useMetricUnits = this.$useMetricUnits;
        SettingsScreensKt.HighlightedCard(useMetricUnits, unitChange, composer1, 48);

        // Every section header uses the same two A calls (30f, then 10f), size 12f, weight D and
        // color g from u(composer1). Change the units, other and about headers together so they
        // stay alike.
        String unitsHeader = StringResources_androidKt.stringResource(R.string.units_header, composer1, 0);
        Modifier unitsHeaderModifier = Paddings.padding(
                baseModifier,
                30f,
                0f,
                0f,
                0f,
                14
        );
        Modifier unitsHeaderModifier2 = Paddings.padding(
                unitsHeaderModifier,
                0f,
                10f,
                0f,
                0f,
                13
        );
        long unitsHeaderFontSize = TextSizeKt.textSize(12f, composer1, 0);
        long settingsUnitsLabelColor = e1.s_2.u(composer1).g;
        FontWeight unitsHeaderWeight = FontWeight.Companion.getSemiBold();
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
        Modifier unitsContentModifier = SizeKt.fillMaxWidth(baseModifier, 1f);
        Modifier unitsContentPadded = Paddings.padding(unitsContentModifier, 15f, 0f, 2);
        Modifier unitsContentPadded2 = Paddings.padding(unitsContentPadded, 0f, 5f, 1);
        long unitsContentContainer = e1.s_2.u(composer1).c;
        e1.s_2.e(
                unitsContentPadded2,
                null,
                unitsContentContainer,
                null,
                ComposableLambdaKt.rememberComposableLambda(-1784929399, true,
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
                        composer1, 54
                ),
                composer1,
                196614
        );
        String otherHeader = StringResources_androidKt.stringResource(R.string.other_header, composer1, 0);
        Modifier otherHeaderPadded = Paddings.padding(
                baseModifier,
                30f,
                0f,
                0f,
                0f,
                14
        );
        Modifier otherHeaderModifier = Paddings.padding(
                otherHeaderPadded,
                0f,
                10f,
                0f,
                0f,
                13
        );
        long otherHeaderFontSize = TextSizeKt.textSize(12f, composer1, 0);
        long settingsInfoLabelColor = e1.s_2.u(composer1).g;
        FontWeight sectionHeader = FontWeight.Companion.getSemiBold();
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
        Modifier infoContentModifier = Paddings.padding(
                Paddings.padding(
                        SizeKt.fillMaxWidth(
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
        long infoContentContainer = e1.s_2.u(composer1).c;
        // The "other" card is filled by LocationSettingsContent, which also receives the about,
        // version and license values.
        e1.s_2.e(
                infoContentModifier,
                null,
                infoContentContainer,
                null,
                ComposableLambdaKt.rememberComposableLambda(-648728512, true,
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
                        composer1, 54
                ),
                composer1,
                196614
        );
        String aboutHeader = StringResources_androidKt.stringResource(R.string.about_app_header, composer1, 0);
        Modifier aboutHeaderModifier = Paddings.padding(
                baseModifier,
                30f,
                0f,
                0f,
                0f,
                14
        );
        Modifier aboutHeaderModifier2 = Paddings.padding(
                aboutHeaderModifier,
                0f,
                10f,
                0f,
                0f,
                13
        );
        long aboutHeaderFontSize = TextSizeKt.textSize(12f, composer1, 0);
        long aboutHeaderColor = e1.s_2.u(composer1).g;
        FontWeight aboutSectionHeader = FontWeight.Companion.getSemiBold();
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
        Modifier aboutContentModifier = Paddings.padding(
                Paddings.padding(
                        SizeKt.fillMaxWidth(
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
        long aboutContentContainer = e1.s_2.u(composer1).c;
        e1.s_2.e(
                aboutContentModifier,
                null,
                aboutContentContainer,
                null,
                ComposableLambdaKt.rememberComposableLambda(-1126691711, true,
                        new AboutRows(
                                1,
                                this.$context,
                                this.$navController,
                                useMetricUnits
                        ),
                        composer1, 54
                ),
                composer1,
                196614
        );
        // Adds a fixed 40 at the end of the column, before it is closed.
        SpacerKt.Spacer(Sizes.height(baseModifier, 40), composer1, 0);
        // Closes the column opened first. It must stay last so every section above remains inside
        // it.
        composer1.endNode();
        // Always returns the shared sf.w_2.a value.
        return Unit.INSTANCE;
    }
}
