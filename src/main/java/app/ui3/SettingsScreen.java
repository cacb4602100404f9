/*
 * Draws the settings page for a navigation destination. The page is a full-size, vertically
 * scrolling column. It holds a box with a close button and a centred title, an upgrade card, three
 * header-and-card sections (units, other, about) and a 40-unit spacer at the bottom. invoke emits
 * layout nodes straight through the composer, so each startReusableNode must stay paired with its
 * endNode in the order shown. The captured states, view models, scope and context are only handed
 * on to UnitsSettingsContent, LocationSettingsContent and AboutRows. The upgrade card's callback
 * sets $showUpgrade to true.
 */
package app.ui3;

import android.content.Context;

import app.foundation.layout.Paddings;
import app.foundation.layout.Sizes;
import app.layout.Material3;
import app.layout.TextKt;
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



import helpers.TextSizeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import kotlinx.coroutines.CoroutineScope;


/**
 * Every field is set once by the constructor, so the same captured values are used each time
 * invoke runs with a new composer.
 */
public final class SettingsScreen implements Function4 {
    /**
     * The only state the column itself uses; verticalScroll reads and moves the scroll position
     * through it.
     */
    public final ScrollState $scrollState;
    /**
     * Used in two places: it controls HighlightedCard and is passed on to AboutRows.
     */
    public final boolean $isPro;
    public final Function0 $onClose;
    /**
     * Only written, never read here: the upgrade callback sets it to true.
     */
    public final MutableState $showUpgrade;
    public final SettingsViewModel $viewModel;
    public final NavHostController $navController;
    public final CoroutineScope $scope;
    public final Context $context;
    /**
     * This state and the five below it go only to UnitsSettingsContent.
     */
    public final State $timeUnitState;
    public final State $startWeekMondayState;
    public final State $temperatureUnitState;
    public final State $speedUnitState;
    public final State $pressureUnitState;
    public final State $distanceUnitState;
    /**
     * This view model and the three fields below it go only to LocationSettingsContent.
     */
    public final PlacesViewModel $placesViewModel;
    public final State $locationModeState;
    public final MutableState $askLocationPermission;
    public final State $datumState;

    /**
     * Stores each argument in the matching field with no checks, so a null is only noticed when a
     * later call uses it.
     */
    public SettingsScreen(
            ScrollState scrollState,
            boolean isPro,
            Function0 onClose,
            MutableState showUpgrade,
            SettingsViewModel viewModel,
            NavHostController navController,
            CoroutineScope scope,
            Context context,
            State timeUnitState,
            State startWeekMondayState,
            State temperatureUnitState,
            State speedUnitState,
            State pressureUnitState,
            State distanceUnitState,
            PlacesViewModel placesViewModel,
            State locationModeState,
            MutableState askLocationPermission,
            State datumState
    ) {
        this.$scrollState = scrollState;
        this.$isPro = isPro;
        this.$onClose = onClose;
        this.$showUpgrade = showUpgrade;
        this.$viewModel = viewModel;
        this.$navController = navController;
        this.$scope = scope;
        this.$context = context;
        this.$timeUnitState = timeUnitState;
        this.$startWeekMondayState = startWeekMondayState;
        this.$temperatureUnitState = temperatureUnitState;
        this.$speedUnitState = speedUnitState;
        this.$pressureUnitState = pressureUnitState;
        this.$distanceUnitState = distanceUnitState;
        this.$placesViewModel = placesViewModel;
        this.$locationModeState = locationModeState;
        this.$askLocationPermission = askLocationPermission;
        this.$datumState = datumState;
    }

    /**
     * The four untyped arguments are cast to their expected types, so a caller passing anything
     * else gets a ClassCastException before any node is emitted. Unit is returned after the column
     * is closed.
     */
    @Override
    public final Object invoke(Object animatedScope, Object entry, Object composerArg, Object changedArg) {
        AnimatedContentScope animatedContentScope = (AnimatedContentScope) animatedScope;
        NavBackStackEntry backStackEntry = (NavBackStackEntry) entry;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The scope and the entry are only null-checked; the column scrolls with $scrollState.
        animatedContentScope.getClass();
        backStackEntry.getClass();
        // Column holding the whole settings page
        Modifier columnModifier = ScrollKt.verticalScroll(SizeKt.fillMaxSize(Modifier.Companion, 1.0f), this.$scrollState, true, null, false);
        // Stacks children from the top and aligns them to the start edge. The policy is only
        // installed once the node exists.
        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
        // Long.hashCode folds the 64-bit key hash into an int as high half XOR low half:
        // 0x100000002 gives 1 ^ 2 = 3.
        int columnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
        CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
        Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, columnModifier);
        // The same node factory serves both the column and the box.
        Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
        // Opens the column. It stays open until the final endNode(), so every section below lands
        // inside it.
        composer.startReusableNode();
        // On first composition a node is created. On later passes the node already in this slot is
        // reused and updated by the setters below.
        if (composer.getInserting()) {
            composer.createNode(nodeFactory);
        } else {
            composer.useNode();
        }
        // The setters run in a fixed order: measure policy, locals, key hash, reconcile, then
        // modifier. The box below repeats the same sequence with its own values.
        Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
        ComposeRuntime.set(setMeasurePolicy, composer, columnPolicy);
        Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
        ComposeRuntime.set(setLocals, composer, columnLocals);
        Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
        ComposeRuntime.setCompositeKeyHash(composer, Integer.valueOf(columnKeyHash), setKeyHash);
        Function1 onDeactivatedCheck = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
        ComposeRuntime.reconcile(composer, onDeactivatedCheck);
        Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
        ComposeRuntime.set(setModifier, composer, columnMaterialized);
        // Box with the close button and the title
        Modifier.Companion baseModifier = Modifier.Companion;
        // The box spans the full column width, so the centred title is centred on the page.
        Modifier boxModifier = SizeKt.fillMaxWidth(baseModifier, 1.0f);
        // Children default to the top-start corner. With false, the box does not pass its minimum
        // size down to its children.
        MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
        // The key hash is read again here rather than reusing columnKeyHash.
        int boxKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
        CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
        Modifier boxMaterialized = ComposedModifierKt.materializeModifier(composer, boxModifier);
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(nodeFactory);
        } else {
            composer.useNode();
        }
        ComposeRuntime.set(setMeasurePolicy, composer, boxPolicy);
        ComposeRuntime.set(setLocals, composer, boxLocals);
        ComposeRuntime.setCompositeKeyHash(composer, Integer.valueOf(boxKeyHash), setKeyHash);
        ComposeRuntime.reconcile(composer, onDeactivatedCheck);
        ComposeRuntime.set(setModifier, composer, boxMaterialized);
        BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
        // A new close callback is built only when changed() reports a change for $onClose or the
        // slot is still empty. Otherwise the stored instance is reused.
        boolean onCloseChanged = composer.changed(this.$onClose);
        Object rememberedOnClose = composer.rememberedValue();
        Object emptySlot = Composer.Companion.getEmpty();
        if (onCloseChanged || rememberedOnClose == emptySlot) {
            Function0 onClose = this.$onClose;
            // The wrapper holds the value $onClose had when it was built. A replaced $onClose
            // reaches the button only through the changed() branch.
            rememberedOnClose = (Function0) () -> onClose.invoke();
            composer.updateRememberedValue(rememberedOnClose);
        }
        // ActionButton receives the remembered wrapper, not $onClose, so its argument stays the
        // same object while $onClose does not change.
        SettingsScreensKt.ActionButton((Function0) rememberedOnClose, composer, 0);

        String settingsTitle = StringResources_androidKt.stringResource(R.string.settings, composer, 0);
        // Centres only the title in the box, overriding the top-start default of the box policy
        // for this one child.
        Modifier titleModifier = boxScope.align(baseModifier, Alignment.Companion.getCenter());
        // The title combines the theme's titleLarge style with the onPrimary colour passed just
        // below.
        TextStyle textStyle = MaterialTheme.INSTANCE.getTypography(composer, 6).getTitleLarge();
        TextKt.Text(
                settingsTitle,
                titleModifier,
                Material3.schemeColors(composer).onPrimary,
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
                composer,
                0,
                0,
                131064
        );
        // Closes the box opened by the second startReusableNode(). The card and headers after this
        // belong to the column, not the box.
        composer.endNode();
        // Unlike the close action, this is built only when the slot is empty. A later
        // $showUpgrade is not picked up while a stored value is there.
        Object rememberedUpgrade = composer.rememberedValue();
        if (rememberedUpgrade == emptySlot) {
            MutableState showUpgrade = this.$showUpgrade;
            rememberedUpgrade = (Function0) () -> {
                // Each run sets the flag to true; nothing on this page sets it back to false.
                showUpgrade.setValue(true);
                return Unit.INSTANCE;
            };
            composer.updateRememberedValue(rememberedUpgrade);
        }
        // Also reused for AboutRows at the end, so both places see the same value.
        boolean isPro = this.$isPro;
        SettingsScreensKt.HighlightedCard(isPro, (Function0) rememberedUpgrade, composer, 48);

        // Every section header has the same paddings (start 30, then top 10), size 12, semi-bold
        // weight and color. Change the units, other and about headers together so they stay
        // alike.
        String unitsHeader = StringResources_androidKt.stringResource(R.string.units_header, composer, 0);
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
        // Size and colour are looked up again for each header rather than shared, so all three
        // lookups must be changed together.
        long unitsHeaderFontSize = TextSizeKt.textSize(12f, composer, 0);
        long unitsHeaderColor = Material3.schemeColors(composer).onSecondary;
        FontWeight unitsHeaderWeight = FontWeight.Companion.getSemiBold();
        // Unlike the title, no TextStyle is passed. The header relies on the explicit colour, size
        // and weight plus Text's own defaults.
        TextKt.Text(
                unitsHeader,
                unitsHeaderModifier2,
                unitsHeaderColor,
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
                composer,
                1572912,
                0,
                262056
        );
        // Each card is full width, then padded 15 horizontally and 5 vertically. The other two
        // cards repeat this chain.
        Modifier unitsContentModifier = SizeKt.fillMaxWidth(baseModifier, 1f);
        // Because the padding comes after fillMaxWidth, the card body ends up 30 narrower than the
        // column, 15 short on each side.
        Modifier unitsContentPadded = Paddings.padding(unitsContentModifier, 15f, 0f, 2);
        Modifier unitsContentPadded2 = Paddings.padding(unitsContentPadded, 0f, 5f, 1);
        // All three section cards use the theme's primaryContainer as their background.
        long unitsContentContainer = Material3.schemeColors(composer).primaryContainer;
        // rememberComposableLambda keeps one lambda per key across recompositions and updates it
        // with the UnitsSettingsContent built on this pass. Each of the three cards uses a
        // different key. This card receives the view model, navigation controller, scope, context
        // and the six unit and week-start states.
        Material3.Card(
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
                                this.$timeUnitState,
                                this.$startWeekMondayState,
                                this.$temperatureUnitState,
                                this.$speedUnitState,
                                this.$pressureUnitState,
                                this.$distanceUnitState
                        ),
                        composer, 54
                ),
                composer,
                196614
        );
        // The "other" header reuses the units header recipe unchanged, only with a different
        // string.
        String otherHeader = StringResources_androidKt.stringResource(R.string.other_header, composer, 0);
        Modifier otherHeaderModifier = Paddings.padding(
                baseModifier,
                30f,
                0f,
                0f,
                0f,
                14
        );
        Modifier otherHeaderModifier2 = Paddings.padding(
                otherHeaderModifier,
                0f,
                10f,
                0f,
                0f,
                13
        );
        long otherHeaderFontSize = TextSizeKt.textSize(12f, composer, 0);
        long otherHeaderColor = Material3.schemeColors(composer).onSecondary;
        FontWeight otherHeaderWeight = FontWeight.Companion.getSemiBold();
        TextKt.Text(
                otherHeader,
                otherHeaderModifier2,
                otherHeaderColor,
                otherHeaderFontSize,
                otherHeaderWeight,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                composer,
                1572912,
                0,
                262056
        );
        // The same chain as the units card, written as one nested expression: fillMaxWidth runs
        // first, then the horizontal and vertical padding.
        Modifier otherContentModifier = Paddings.padding(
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
        long otherContentContainer = Material3.schemeColors(composer).primaryContainer;
        // The "other" card is filled by LocationSettingsContent, which also receives the places
        // view model, the location mode, the permission-request flag and the datum.
        Material3.Card(
                otherContentModifier,
                null,
                otherContentContainer,
                null,
                ComposableLambdaKt.rememberComposableLambda(-648728512, true,
                        new LocationSettingsContent(
                                this.$scope,
                                this.$viewModel,
                                this.$context,
                                this.$navController,
                                this.$placesViewModel,
                                this.$locationModeState,
                                this.$askLocationPermission,
                                this.$datumState
                        ),
                        composer, 54
                ),
                composer,
                196614
        );
        // The about header follows the same padding, size, weight and colour as the two headers
        // above.
        String aboutHeader = StringResources_androidKt.stringResource(R.string.about_app_header, composer, 0);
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
        long aboutHeaderFontSize = TextSizeKt.textSize(12f, composer, 0);
        long aboutHeaderColor = Material3.schemeColors(composer).onSecondary;
        FontWeight aboutHeaderWeight = FontWeight.Companion.getSemiBold();
        TextKt.Text(
                aboutHeader,
                aboutHeaderModifier2,
                aboutHeaderColor,
                aboutHeaderFontSize,
                aboutHeaderWeight,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                composer,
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
        long aboutContentContainer = Material3.schemeColors(composer).primaryContainer;
        // AboutRows gets a leading 1 as given, the context, the navigation controller and the
        // local isPro copy. The view model and states are not passed to it.
        Material3.Card(
                aboutContentModifier,
                null,
                aboutContentContainer,
                null,
                ComposableLambdaKt.rememberComposableLambda(-1126691711, true,
                        new AboutRows(
                                1,
                                this.$context,
                                this.$navController,
                                isPro
                        ),
                        composer, 54
                ),
                composer,
                196614
        );
        // Leaves 40 units of empty space below the last card, inside the scrolling area, so it is
        // reached by scrolling to the end.
        SpacerKt.Spacer(Sizes.height(baseModifier, 40), composer, 0);
        // Closes the column opened by the first startReusableNode. After the box's endNode, this
        // is the only node still open.
        composer.endNode();
        // Unit is returned once both nodes are closed; nothing from the page is returned to the
        // caller.
        return Unit.INSTANCE;
    }
}
