/*
 * One Function2 serving three roles chosen by mode. Modes 0 and 1 call ReviewSheet.render again
 * with the stored sheet arguments and the given Composer. Mode 2, set by the first constructor, is
 * a scaffold measure policy: it subcomposes and measures the top bar, snackbar, floating action
 * button, bottom bar and content slots, works out the button and snackbar offsets and the content
 * padding, and passes them all to ScaffoldPlacement. The eight p fields are untyped so each mode
 * can reuse them.
 */
package app.review;

import com.google.android.gms.internal.ads.x2;
import com.google.android.gms.internal.measurement.a4_2;

import collections.Lists;
import collections.Maps;

import graphics.SurfaceColor;
import graphics.SurfaceShape;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import layout.FixedPadding;
import layout.InsetsPadding;
import layout.InsetsSource;
import layout.PaddingMath;

import material.ContentPaddingHolder;
import material.ScaffoldPlacement;
import material.ScaffoldSlot;
import material.ScaffoldSpacing;

import measure.MeasurableNode;
import measure.PlacedItem;
import measure.SlotMeasureScope;

import reviewscreen.ReviewSheet;

import runtime.ChangedFlags;
import runtime.ComposerHandle;

import unit.ConstraintMath;
import unit.Direction;
import unit.LayoutConstraints;

public final class ScaffoldLayoutFunction implements Function2 {
    public final int mode;
    public final Object p0;
    public final Object p1;
    public final Object p2;
    public final Object p3;
    public final int p4;
    /**
     * p5 is typed Function because it holds the bottom bar Function2 in mode 2 and the onEvent
     * Function1 otherwise; p4 holds the button position or the render change flags.
     */
    public final Function p5;
    public final Object p6;
    public final Object p7;

    public ScaffoldLayoutFunction(InsetsSource insets, Function2 topBar, Function2 snackbar, Function2 fab, int i, Function2 bottomBar, ContentPaddingHolder paddingHolder, Function2 content) {
        // This constructor always selects the layout branch; the second constructor takes its mode
        // from i2.
        this.mode = 2;
        this.p0 = insets;
        this.p1 = topBar;
        this.p2 = snackbar;
        this.p3 = fab;
        this.p4 = i;
        this.p5 = bottomBar;
        this.p6 = paddingHolder;
        this.p7 = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0:
                // Modes 0 and 1 run identical code; the stored flags get their lowest bit set
                // before ChangedFlags.update.
                ReviewSheet.render((ReviewSheetState) this.p0, (ReviewFlowType) this.p1, (a4_2) this.p2, (ReviewTypography) this.p3, (Function1) this.p5, (SurfaceShape) this.p6, (SurfaceColor) this.p7, (ComposerHandle) obj, ChangedFlags.update(this.p4 | 1));
                return unit;
            case 1:
                ReviewSheet.render((ReviewSheetState) this.p0, (ReviewFlowType) this.p1, (a4_2) this.p2, (ReviewTypography) this.p3, (Function1) this.p5, (SurfaceShape) this.p6, (SurfaceColor) this.p7, (ComposerHandle) obj, ChangedFlags.update(this.p4 | 1));
                return unit;
            default: {
                // Measures the scaffold slots and positions them inside the incoming constraints.
                InsetsSource insets = (InsetsSource) this.p0;
                Function2 topBar = (Function2) this.p1;
                Function2 snackbar = (Function2) this.p2;
                Function2 fab = (Function2) this.p3;
                Function2 bottomBar = (Function2) this.p5;
                ContentPaddingHolder paddingHolder = (ContentPaddingHolder) this.p6;
                Function2 content = (Function2) this.p7;
                SlotMeasureScope scope = (SlotMeasureScope) obj;
                LayoutConstraints constraints = (LayoutConstraints) obj2;
                float fabSpacing = ScaffoldSpacing.fabSpacing;
                int maxWidth = LayoutConstraints.maxWidth(constraints.value);
                int maxHeight = LayoutConstraints.maxHeight(constraints.value);
                // looseConstraints, derived from the incoming constraints, measures the top bar,
                // bottom bar and content; the snackbar and button get it further offset by the
                // insets.
                long looseConstraints = LayoutConstraints.copy(constraints.value, 0, 0, 0, 0, 10);
                // Horizontal insets depend on layout direction, so left and right are resolved
                // against the scope's current direction.
                int left = insets.getLeft(scope, scope.getLayoutDirection());
                int right = insets.getRight(scope, scope.getLayoutDirection());
                int bottom = insets.getBottom(scope);
                PlacedItem topBarPlaceable = ((MeasurableNode) Lists.first(scope.subcompose(topBar, ScaffoldSlot.TopBar))).measure(looseConstraints);
                MeasurableNode snackbarMeasurable = (MeasurableNode) Lists.first(scope.subcompose(snackbar, ScaffoldSlot.Snackbar));
                // With left 0, right 0 and bottom 63, the snackbar and button constraints are
                // offset by 0 horizontally and -63 vertically.
                int horizontalOffset = -left - right;
                int verticalOffset = -bottom;
                PlacedItem snackbarPlaceable = snackbarMeasurable.measure(ConstraintMath.offset(horizontalOffset, verticalOffset, looseConstraints));
                PlacedItem fabPlaceable = ((MeasurableNode) Lists.first(scope.subcompose(fab, ScaffoldSlot.Fab))).measure(ConstraintMath.offset(horizontalOffset, verticalOffset, looseConstraints));
                int fabWidth = fabPlaceable.width;
                int fabPosition = this.p4;
                x2 fabPlacement;
                // A slot that measures 0 by 0 counts as absent; then fabPlacement stays null and
                // no button offset is computed.
                if (fabWidth == 0 && fabPlaceable.height == 0) {
                    fabPlacement = null;
                } else {
                    int fabHeight = fabPlaceable.height;
                    Direction ltr = Direction.Ltr;
                    int spacing;
                    int fabLeft;
                    int endSpacing;
                    // Position 0 sits at the start edge and 2 or 3 at the end edge, each one
                    // spacing in from the insets; any other value centres the button. With
                    // maxWidth 1080, fabWidth 140, no insets and spacing 42 px, the end edge gives
                    // 898 and the centre gives 470.
                    if (fabPosition == 0) {
                        if (scope.getLayoutDirection() == ltr) {
                            spacing = scope.roundToPx(fabSpacing);
                            fabLeft = spacing + left;
                        } else {
                            endSpacing = scope.roundToPx(fabSpacing);
                            fabLeft = maxWidth - endSpacing - fabWidth - right;
                        }
                    } else if (fabPosition != 2 && fabPosition != 3) {
                        fabLeft = (maxWidth - fabWidth + left - right) / 2;
                    } else if (scope.getLayoutDirection() != ltr) {
                        spacing = scope.roundToPx(fabSpacing);
                        fabLeft = spacing + left;
                    } else {
                        endSpacing = scope.roundToPx(fabSpacing);
                        fabLeft = maxWidth - endSpacing - fabWidth - right;
                    }
                    fabPlacement = new x2(fabLeft, fabHeight);
                }
                PlacedItem bottomBarPlaceable = ((MeasurableNode) Lists.first(scope.subcompose(bottomBar, ScaffoldSlot.BottomBar))).measure(looseConstraints);
                int bottomBarWidth = bottomBarPlaceable.width;
                int snackbarOffset = 0;
                int bottomBarEmpty;
                // bottomBarEmpty is 1 when the bottom bar measured 0 by 0 and 0 otherwise; later
                // steps test it against 0.
                if (bottomBarWidth == 0 && bottomBarPlaceable.height == 0) {
                    bottomBarEmpty = 1;
                } else {
                    bottomBarEmpty = 0;
                }
                Integer fabOffset;
                if (fabPlacement != null) {
                    int placedFabHeight = fabPlacement.b;
                    int base;
                    int extra;
                    // With a bottom bar and a position other than 3, the offset is bar height +
                    // placedFabHeight + spacing; otherwise the bottom inset replaces the bar. Bar
                    // 168, height 140 and spacing 42 give 350.
                    if (bottomBarEmpty == 0 && fabPosition != 3) {
                        base = bottomBarPlaceable.height + placedFabHeight;
                        extra = scope.roundToPx(fabSpacing);
                    } else {
                        base = scope.roundToPx(fabSpacing) + placedFabHeight;
                        extra = insets.getBottom(scope);
                    }
                    fabOffset = extra + base;
                } else {
                    fabOffset = null;
                }
                int snackbarHeight = snackbarPlaceable.height;
                // A snackbar of height 0 keeps snackbarOffset at 0; otherwise it stacks on the
                // button offset, else the bottom bar height, else the bottom inset. fabOffset 350
                // plus snackbar 144 gives 494.
                if (snackbarHeight != 0) {
                    int intValue;
                    if (fabOffset != null) {
                        intValue = fabOffset;
                    } else {
                        Integer bottomBarHeight = bottomBarPlaceable.height;
                        if (bottomBarEmpty != 0) {
                            bottomBarHeight = null;
                        }
                        intValue = bottomBarHeight != null ? bottomBarHeight.intValue() : insets.getBottom(scope);
                    }
                    snackbarOffset = intValue + snackbarHeight;
                }
                InsetsPadding insetsPadding = new InsetsPadding(insets, scope);
                // Top padding is the top bar height in dp when that bar is present and the top
                // inset otherwise; bottom follows the same rule with the bottom bar, and start and
                // end come from the insets for the current direction.
                float top = topBarPlaceable.width == 0 && topBarPlaceable.height == 0 ? insetsPadding.calculateTopPadding() : scope.toDp(topBarPlaceable.height);
                float bottomPadding = bottomBarEmpty != 0 ? insetsPadding.calculateBottomPadding() : scope.toDp(bottomBarPlaceable.height);
                float start = PaddingMath.calculateStartPadding(insetsPadding, scope.getLayoutDirection());
                float end = PaddingMath.calculateEndPadding(insetsPadding, scope.getLayoutDirection());
                FixedPadding padding = new FixedPadding(start, top, end, bottomPadding);
                // Stored before the content slot is subcomposed, so content composed in this pass
                // can read the padding just computed.
                paddingHolder.paddingState.setValue(padding);
                PlacedItem contentPlaceable = ((MeasurableNode) Lists.first(scope.subcompose(content, ScaffoldSlot.MainContent))).measure(looseConstraints);
                ScaffoldPlacement placement = new ScaffoldPlacement(contentPlaceable, topBarPlaceable, snackbarPlaceable, maxWidth, insets, scope, maxHeight, snackbarOffset, bottomBarPlaceable, fabPlacement, fabPlaceable, fabOffset);
                // The layout takes the full maxWidth and maxHeight, and ScaffoldPlacement receives
                // every measured slot and offset to place them.
                return scope.layout(maxWidth, maxHeight, Maps.EMPTY, placement);
            }
        }
    }

    /**
     * Used for the render branches: i2 picks mode 0 or 1, and i is kept in p4 as the change flags
     * passed on to render.
     */
    public ScaffoldLayoutFunction(ReviewSheetState state, ReviewFlowType flowType, a4_2 texts, ReviewTypography typography, Function1 onEvent, SurfaceShape shape, SurfaceColor color, int i, int i2) {
        this.mode = i2;
        this.p0 = state;
        this.p1 = flowType;
        this.p2 = texts;
        this.p3 = typography;
        this.p5 = onEvent;
        this.p6 = shape;
        this.p7 = color;
        this.p4 = i;
    }
}
