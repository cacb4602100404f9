/*
 * Composes the main screen body inside a column. It shows a date strip, then either a swipeable
 * day timeline above the major and minor event columns or a placeholder surface. Next come a
 * review prompt when an activity hosts the screen, a banner when the user is not premium, and a
 * column with the moon card, the sun card and a time-zone footer. All data are read during
 * composition from State objects captured at construction. The date-select and day-step callbacks
 * are remembered and rebuilt only when their inputs change. Each layout node opened with
 * startReusableNode is closed by endNode in the same branch.
 */
package app.selmebex.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

import androidx.activity.compose.LocalActivityKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.IntrinsicSize;
import androidx.compose.foundation.layout.IntrinsicKt;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

import app.foundation.layout.Arrangements;
import app.foundation.layout.Paddings;
import app.foundation.layout.Sizes;
import app.layout.Buttons;
import app.layout.MaterialThemes;
import app.layout.SchemeColors;
import app.runtime.ComposableLambdas;
import app.runtime.ComposeRuntime;
import app.theme.TextStyles;
import com.antonnikitin.solunarforecast.R;

import app.actions.DateSelectCallback;
import app.maintenance.ReviewPromptKt;
import app.model.DisplaySettings;
import app.place.LocationInfo;
import app.place.LocationState;
import app.place.PlacesViewModel;
import app.review.ReviewButtonStyle;
import app.review.ReviewFlow;
import app.review.ReviewLabels;
import app.review.ReviewTexts;
import app.theme.ThemeValues;
import app.ui2.ForecastScreenKt;
import app.usage.AdBanners;




import helpers.TextSizeKt;

import java.time.LocalDate;
import java.util.List;

import app.layout.SwipeGesturesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import selmebex.ZoneIdHolder;

/**
 * A three-argument function that takes the column scope, the composer and the changed bits. Beyond
 * the captured references it keeps no state.
 */
public final class MainScreenContent implements Function3 {

    public final PlacesViewModel placesViewModel;

    /**
     * Holds a LocationState. Each pass reads it three times: for the strip flag, for the zone id
     * and for the footer text.
     */
    public final State locationState;

    public final MainViewModel mainViewModel;

    /**
     * Holds the shown LocalDate. It must not be null, because invoke calls getClass on it.
     */
    public final State dateState;

    public final DisplaySettings settings;

    /**
     * When true, the banner group is emitted empty.
     */
    public final boolean isPremium;

    /**
     * Holds a Boolean. True picks the timeline branch and false the placeholder surface, and the
     * moon card receives the same state.
     */
    public final State forecastState;

    /**
     * Holds the list that goes to DayTimeline unchanged.
     */
    public final State activityState;

    /**
     * Holds a Boolean that both TitledSection columns and both cards receive.
     */
    public final State loadedState;

    /**
     * Only the two event columns use this. The timeline takes its clock format from the settings
     * instead.
     */
    public final boolean is12h;

    /**
     * Only the two EventFilterFunction instances read this, never this class.
     */
    public final State moonEventsState;

    public final ReviewFlow reviewFlow;

    public final State moonInfoState;

    public final State sunTimesState;


    public MainScreenContent(PlacesViewModel placesViewModel, State locationState, MainViewModel mainViewModel, State dateState, DisplaySettings settings, boolean isPremium, State forecastState, State activityState, State loadedState, boolean is12h, State moonEventsState, ReviewFlow reviewFlow, State moonInfoState, State sunTimesState) {
        this.placesViewModel = placesViewModel;
        this.locationState = locationState;
        this.mainViewModel = mainViewModel;
        this.dateState = dateState;
        this.settings = settings;
        this.isPremium = isPremium;
        this.forecastState = forecastState;
        this.activityState = activityState;
        this.loadedState = loadedState;
        this.is12h = is12h;
        this.moonEventsState = moonEventsState;
        this.reviewFlow = reviewFlow;
        this.moonInfoState = moonInfoState;
        this.sunTimesState = sunTimesState;
    }

    @Override
    public final Object invoke(Object scopeObj, Object composerObj, Object changedObj) {
        ColumnScope columnScope = (ColumnScope) scopeObj;
        Composer composer = (Composer) composerObj;
        int changed = ((Number) changedObj).intValue();
        // Throws NullPointerException on a null scope. The scope is not used after this.
        columnScope.getClass();
        // The composer receives whether bits 0 and 4 differ from exactly 16, and the low bit. When
        // it declines, skipToGroupEnd in the else branch runs and nothing below is emitted.
        if (composer.shouldExecute((changed & 17) != 16, 1 & changed)) {
            State dateState = this.dateState;
            LocalDate date = (LocalDate) dateState.getValue();
            date.getClass();
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // The date strip has a fixed height of 70.
            Modifier stripModifier = Sizes.height(modifierCompanion, 70);
            ColorScheme colorScheme = MaterialThemes.colorScheme(composer);
            long stripBackground = SchemeColors.onPrimary(colorScheme);
            long stripContent = SchemeColors.onSecondary(colorScheme);
            State locationState = this.locationState;
            LocationState location = (LocationState) locationState.getValue();
            location.getClass();
            // True only when the state value is itself a LocationInfo, and DateStrip receives this
            // flag.
            boolean hasLocation = location instanceof LocationInfo;
            PlacesViewModel placesViewModel = this.placesViewModel;
            boolean placesChanged = composer.changedInstance(placesViewModel) | composer.changed(locationState);
            MainViewModel mainViewModel = this.mainViewModel;
            // The date callback depends on the places view model, the location state and the main
            // view model. The date is not an input, so a new date keeps the same callback.
            boolean dateSelectInputsChanged = placesChanged | composer.changedInstance(mainViewModel);
            // Callbacks are remembered in the composition and only rebuilt when their inputs change
            Object onDateSelected = composer.rememberedValue();
            Object emptySlot = Composer.Companion.getEmpty();
            // An empty slot means first composition. A changed input means the old callback holds
            // outdated references.
            if (dateSelectInputsChanged || onDateSelected == emptySlot) {
                onDateSelected = new DateSelectCallback(placesViewModel, locationState, mainViewModel, 17);
                composer.updateRememberedValue(onDateSelected);
            }
            SelmebexComposablesKt.DateStrip(date, stripModifier, stripBackground, stripContent, hasLocation, false, (Function1) onDateSelected, composer, 48);
            LocationInfo selected = ((LocationState) locationState.getValue()).selected();
            // With no selection, times are worked out in UTC. For example, isToday below then
            // compares against today's date in UTC.
            String zoneId = selected != null ? selected.getTimezone() : "UTC";
            State forecastState = this.forecastState;
            boolean forecastOpen = ((Boolean) forecastState.getValue()).booleanValue();
            DisplaySettings displaySettings = this.settings;
            State loadedState = this.loadedState;
            // This value chooses between the timeline branch and the placeholder surface. Each
            // branch opens a group with its own key and closes it with endReplaceGroup.
            if (forecastOpen) {
                composer.startReplaceGroup(984814221);
                List activity = (List) this.activityState.getValue();
                Modifier fillWidth = SizeKt.fillMaxWidth(modifierCompanion, 1.0f);
                // Both step actions depend on the same four inputs, dateState included. Each
                // rememberedValue call reads the next remembered slot, so these two blocks must
                // keep this order and both run on every pass through this branch.
                boolean nextDayInputsChanged = composer.changed(dateState) | composer.changedInstance(placesViewModel) | composer.changed(locationState) | composer.changedInstance(mainViewModel);
                Object nextDay = composer.rememberedValue();
                if (nextDayInputsChanged || nextDay == emptySlot) {
                    // Direction 0 moves one day forward and direction 1 one day back, as
                    // DateStepAction shows.
                    nextDay = new DateStepAction(placesViewModel, dateState, locationState, mainViewModel, 0);
                    composer.updateRememberedValue(nextDay);
                }
                boolean previousDayInputsChanged = composer.changed(dateState) | composer.changedInstance(placesViewModel) | composer.changed(locationState) | composer.changedInstance(mainViewModel);
                Object previousDay = composer.rememberedValue();
                if (previousDayInputsChanged || previousDay == emptySlot) {
                    previousDay = new DateStepAction(placesViewModel, dateState, locationState, mainViewModel, 1);
                    composer.updateRememberedValue(previousDay);
                }
                // Swipes on the full-width timeline of height 150 trigger these actions. nextDay
                // is passed before previousDay.
                Modifier timelineModifier = Sizes.height(SwipeGesturesKt.swipeGestures(fillWidth, (Function0) nextDay, (Function0) previousDay), 150);
                // The timeline uses the 12-hour format only when the settings time unit is 0,
                // whatever the is12h field says.
                boolean twelveHourClock = displaySettings.getTimeUnit() == 0;
                LocalDate shownDate = (LocalDate) dateState.getValue();
                // Compares the shown date with today's date in the selected zone, so near midnight
                // the result follows that zone, not the device's zone.
                boolean isToday = shownDate.equals(LocalDate.now(ZoneIdHolder.zoneOf(zoneId)));
                SelmebexComposablesKt.DayTimeline(activity, timelineModifier, 0.0f, 0, SchemeColors.onSecondary(colorScheme), ThemeValues.highlight, SchemeColors.onSecondary(colorScheme), twelveHourClock, isToday, zoneId, composer, 196608);
                // The same 10 sets the spacer under the timeline, the row padding and the gap
                // between the two columns.
                float spacing = 10;
                SpacerKt.Spacer(Sizes.height(modifierCompanion, spacing), composer, 0);
                // The row is full width with intrinsic minimum height, so the two columns get one
                // shared height.
                Modifier rowModifier = Paddings.padding(IntrinsicKt.height(SizeKt.fillMaxWidth(modifierCompanion, 1.0f), IntrinsicSize.Min), spacing, 0.0f, 2);
                MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangements.spacedBy(spacing), Alignment.Companion.getTop(), composer, 6);
                // Inline row layout: the node is created on first insertion and reused after that,
                // then gets its measure policy, locals, key hash and modifier. The endNode below
                // closes it and must come before endReplaceGroup.
                int rowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
                CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
                Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
                Function0 rowFactory = ComposeUiNode.Companion.getConstructor();
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(rowFactory);
                } else {
                    composer.useNode();
                }
                ComposeRuntime.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, rowPolicy);
                ComposeRuntime.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, rowLocals);
                ComposeRuntime.setCompositeKeyHash(composer, rowKeyHash, ComposeUiNode.Companion.getSetCompositeKeyHash());
                ComposeRuntime.reconcile(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                ComposeRuntime.set(ComposeUiNode.Companion.getSetModifier(), composer, rowMaterialized);
                if (1.0f <= 0.0d) {
                    throw new IllegalArgumentException("invalid weight; must be greater than zero");
                }
                // Both columns use weight 1 with fill set, so each takes half of the width that
                // the spacing leaves.
                LayoutWeightElement majorWeight = new LayoutWeightElement(1.0f, true);
                String majorLabel = StringResources_androidKt.stringResource(R.string.major_time, composer, 0);
                boolean is12h = this.is12h;
                State moonEventsState = this.moonEventsState;
                // Filter 0 keeps ZENITH and NADIR events, and filter 1 below keeps RISE and SET.
                // EventFilterFunction reads its event list from moonEventsState.
                SelmebexComposablesKt.TitledSection(majorWeight, majorLabel, 0.0f, ((Boolean) loadedState.getValue()).booleanValue(), (Function2) ComposableLambdas.rememberComposableLambda(-1715977514, new EventFilterFunction(zoneId, is12h, moonEventsState, dateState, 0), composer), composer, 24576);
                if (1.0f <= 0.0d) {
                    throw new IllegalArgumentException("invalid weight; must be greater than zero");
                }
                LayoutWeightElement minorWeight = new LayoutWeightElement(1.0f, true);
                // Same as the major column but with the minor label and filter 1. The lambda key
                // differs, so the two remembered lambdas stay apart.
                SelmebexComposablesKt.TitledSection(minorWeight, StringResources_androidKt.stringResource(R.string.minor_time, composer, 0), 0.0f, ((Boolean) loadedState.getValue()).booleanValue(), (Function2) ComposableLambdas.rememberComposableLambda(-1019308417, new EventFilterFunction(zoneId, is12h, moonEventsState, dateState, 1), composer), composer, 24576);
                composer.endNode();
                composer.endReplaceGroup();
            } else {
                // The placeholder is shown when the forecast flag is false. It takes the padded
                // modifier and the shared placeholder content.
                composer.startReplaceGroup(987836070);
                Modifier padded = Paddings.padding(modifierCompanion, 10, 0.0f, 2);
                SelmebexComposablesKt.ScreenSurface(Paddings.padding(padded, 0.0f, 15, 0.0f, 0.0f, 13), SelmebexComposablesKt.placeholderContent, composer, 54, 0);
                composer.endReplaceGroup();
            }
            // In-app review prompt, only when hosted by an activity
            Activity activity = (Activity) composer.consume(LocalActivityKt.getLocalActivity());
            // Both outcomes open a group, even the empty one, so the group sequence stays stable
            // when an activity appears or disappears.
            if (activity == null) {
                composer.startReplaceGroup(988127531);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(988127532);
                Typography typography = MaterialTheme.INSTANCE.getTypography(composer, 0);
                // The title uses bodyMedium with its size replaced by textSize(18).
                TextStyle titleStyle = TextStyles.copy(typography.getBodyMedium(), 0L, TextSizeKt.textSize(18.0f, composer, 0), null, null, 0L, 0L, null, 16777213);
                // The positive and negative buttons take different colour pairs from the scheme
                // and different label styles: bold labelLarge for positive, plain labelMedium for
                // negative.
                ButtonColors positiveColors = Buttons.buttonColors(SchemeColors.onSecondary(colorScheme), SchemeColors.primary(colorScheme), composer, 12);
                TextStyle positiveText = TextStyles.copy(typography.getLabelLarge(), 0L, 0L, FontWeight.Companion.getBold(), null, 0L, 0L, null, 16777211);
                ReviewButtonStyle positiveButton = new ReviewButtonStyle(positiveColors, positiveText, null);
                long negativeContent = SchemeColors.onPrimary(colorScheme);
                ButtonColors negativeColors = Buttons.buttonColors(SchemeColors.primary(colorScheme), negativeContent, composer, 12);
                TextStyle negativeText = typography.getLabelMedium();
                ReviewButtonStyle negativeButton = new ReviewButtonStyle(negativeColors, negativeText, null);
                ReviewLabels reviewLabels = new ReviewLabels(titleStyle, positiveButton, negativeButton, 12);
                // The strings come from the composition's LocalContext resources, not from the
                // activity object.
                Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
                // The seven prompt strings are read from the context's resources each time this
                // branch is composed.
                ReviewTexts reviewTexts = new ReviewTexts();
                Resources resources = context.getResources();
                reviewTexts.likeQuestion = resources.getString(R.string.review_like_question);
                reviewTexts.likeYes = resources.getString(R.string.review_like_yes);
                reviewTexts.likeNo = resources.getString(R.string.review_like_no);
                reviewTexts.rateQuestion = resources.getString(R.string.review_rate_question);
                reviewTexts.rateNow = resources.getString(R.string.review_rate_now);
                reviewTexts.rateLater = resources.getString(R.string.review_rate_later);
                reviewTexts.rateNever = resources.getString(R.string.review_rate_never);
                // ReviewPrompt gets the review flow, the activity and the styles and strings built
                // above, centred horizontally.
                ReviewPromptKt.ReviewPrompt(this.reviewFlow, activity, reviewLabels, null, Alignment.Companion.getCenterHorizontally(), reviewTexts, composer, 24584);
                composer.endReplaceGroup();
            }
            // The banner is only shown to non-premium users
            if (!this.isPremium) {
                composer.startReplaceGroup(988459790);
                // The banner spans the full width and gets padding from two Paddings calls, each
                // with 10.
                Modifier bannerModifier = Paddings.padding(Paddings.padding(SizeKt.fillMaxWidth(modifierCompanion, 1.0f), 10, 0.0f, 2), 0.0f, 10, 0.0f, 0.0f, 13);
                AdBanners.AdBanner(bannerModifier, null, 0L, 0L, 0L, composer, 6);
                composer.endReplaceGroup();
            } else {
                // An empty group keeps the same group sequence for premium users.
                composer.startReplaceGroup(988669288);
                composer.endReplaceGroup();
            }
            // The card column opens its own layout node the same way as the event row, and the
            // endNode after the footer closes it.
            Modifier cardsWidth = IntrinsicKt.height(SizeKt.fillMaxWidth(modifierCompanion, 1.0f), IntrinsicSize.Min);
            float cardSpacing = 10;
            Modifier columnModifier = Paddings.padding(cardsWidth, cardSpacing);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int columnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, columnModifier);
            Function0 columnFactory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(columnFactory);
            } else {
                composer.useNode();
            }
            ComposeRuntime.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, columnPolicy);
            ComposeRuntime.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, columnLocals);
            ComposeRuntime.setCompositeKeyHash(composer, columnKeyHash, ComposeUiNode.Companion.getSetCompositeKeyHash());
            ComposeRuntime.reconcile(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            ComposeRuntime.set(ComposeUiNode.Companion.getSetModifier(), composer, columnMaterialized);
            // The first card reads settings, moonInfoState, the loaded state and the forecast
            // state. The second reads zone id, settings, sunTimesState, date and loaded.
            SelmebexComposablesKt.ScreenSurface(null, (Function2) ComposableLambdas.rememberComposableLambda(697210805, new MoonCardContent(displaySettings, this.moonInfoState, loadedState, forecastState, 3), composer), composer, 48, 1);
            SpacerKt.Spacer(Sizes.height(modifierCompanion, cardSpacing), composer, 0);
            // The sun card takes the zone id worked out above, so with no selection it also works
            // in UTC.
            SelmebexComposablesKt.ScreenSurface(null, (Function2) ComposableLambdas.rememberComposableLambda(550822494, new SunCardContent(zoneId, displaySettings, this.sunTimesState, dateState, loadedState), composer), composer, 48, 1);
            SpacerKt.Spacer(Sizes.height(modifierCompanion, cardSpacing), composer, 0);
            LocationInfo footerLocation = ((LocationState) locationState.getValue()).selected();
            // With nothing selected, the footer falls back to the text Unknown, not UTC. It reads
            // the state again instead of reusing the earlier selection.
            ForecastScreenKt.TimeZoneOffsetInfo(footerLocation != null ? footerLocation.getTimezone() : "Unknown", null, composer, 0, 2);
            composer.endNode();
        } else {
            // Skipping keeps the previous composition for this whole block.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
