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
import app.usage.UsageFormat;

import app.layout.l0_2;
import app.layout.y0;
import app.layout.z0;

import f0.x1_2;

import f3.n0_2;

import helpers.TextSizeKt;

import java.time.LocalDate;
import java.util.List;

import jc.SwipeGesturesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import selmebex.ZoneIdHolder;

/**
 * Main screen column. Order is: date strip, then either the timeline with major and minor sections
 * or a placeholder, then the review prompt if there is an activity, then the banner, two cards and
 * the location footer.
 */
public final class MainScreenContent implements Function3 {

    public final PlacesViewModel repository;

    public final State selectedDateState;

    public final MainViewModel viewModel;

    public final State dateState;

    public final DisplaySettings settings;

    public final boolean isPremium;

    public final State showReviewState;

    public final State eventsState;

    public final State loadingState;

    public final boolean hasDarkTheme;

    public final State notifyState;

    public final ReviewFlow reviewFlow;

    public final State cardState;

    public final State footerState;


    public MainScreenContent(PlacesViewModel repository, State selectedDateState, MainViewModel viewModel, State dateState, DisplaySettings settings, boolean isPremium, State showReviewState, State eventsState, State loadingState, boolean hasDarkTheme, State notifyState, ReviewFlow reviewFlow, State cardState, State footerState) {
        this.repository = repository;
        this.selectedDateState = selectedDateState;
        this.viewModel = viewModel;
        this.dateState = dateState;
        this.settings = settings;
        this.isPremium = isPremium;
        this.showReviewState = showReviewState;
        this.eventsState = eventsState;
        this.loadingState = loadingState;
        this.hasDarkTheme = hasDarkTheme;
        this.notifyState = notifyState;
        this.reviewFlow = reviewFlow;
        this.cardState = cardState;
        this.footerState = footerState;
    }

    @Override
    public final Object invoke(Object scopeObj, Object composerObj, Object changedObj) {
        ColumnScope columnScope = (ColumnScope) scopeObj;
        Composer composer = (Composer) composerObj;
        int intValue = ((Number) changedObj).intValue();
        columnScope.getClass();
        // The composer receives whether bits 0 and 4 differ from exactly 16, and the low bit. When
        // it declines, skipToGroupEnd in the else branch runs and nothing below is emitted.
        if (composer.shouldExecute((intValue & 17) != 16, 1 & intValue)) {
            State mutableState = this.dateState;
            LocalDate localDate = (LocalDate) mutableState.getValue();
            // dateState must hold a non-null LocalDate, or getClass throws here.
            localDate.getClass();
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Modifier stripModifier = x1_2.e(modifierCompanion, 70);
            ColorScheme colorScheme = z0.a(composer);
            long stripBackground = y0.b(colorScheme);
            long stripContent = y0.g(colorScheme);
            State mutableState2 = this.selectedDateState;
            LocationState locationState = (LocationState) mutableState2.getValue();
            locationState.getClass();
            boolean hasLocation = locationState instanceof LocationInfo;
            PlacesViewModel placesViewModel = this.repository;
            // The callback is rebuilt only when the view model, the location state or the main
            // view model changes. Otherwise the stored instance is reused.
            boolean changed = composer.changedInstance(placesViewModel) | composer.changed(mutableState2);
            MainViewModel mainViewModel = this.viewModel;
            boolean changed2 = changed | composer.changedInstance(mainViewModel);
            // Callbacks are remembered in the composition and only rebuilt when their inputs change
            Object onDateSelected = composer.rememberedValue();
            Object emptySlot = Composer.Companion.getEmpty();
            if (changed2 || onDateSelected == emptySlot) {
                onDateSelected = new DateSelectCallback(placesViewModel, mutableState2, mainViewModel, 17);
                composer.updateRememberedValue(onDateSelected);
            }
            SelmebexComposablesKt.DateStrip(localDate, stripModifier, stripBackground, stripContent, hasLocation, false, (Function1) onDateSelected, composer, 48);
            LocationInfo location = ((LocationState) mutableState2.getValue()).selected();
            // Without a selected location the timeline and sections use UTC. The footer below
            // shows "Unknown" in the same case.
            String zoneId = location != null ? location.getTimezone() : "UTC";
            State state = this.showReviewState;
            boolean booleanValue = ((Boolean) state.getValue()).booleanValue();
            DisplaySettings displaySettings = this.settings;
            State state2 = this.loadingState;
            // This value chooses between the timeline branch and the placeholder surface. Each
            // branch opens a group with its own key and closes it with endReplaceGroup.
            if (booleanValue) {
                composer.startReplaceGroup(984814221);
                List list = (List) this.eventsState.getValue();
                Modifier fillWidth = SizeKt.fillMaxWidth(modifierCompanion, 1.0f);
                boolean changed3 = composer.changed(mutableState) | composer.changedInstance(placesViewModel) | composer.changed(mutableState2) | composer.changedInstance(mainViewModel);
                Object nextDay = composer.rememberedValue();
                if (changed3 || nextDay == emptySlot) {
                    // Mode 0 steps one day forward and mode 1 one day back, as DateStepAction
                    // shows. Each has its own remembered instance and the same four inputs.
                    nextDay = new DateStepAction(placesViewModel, mutableState, mutableState2, mainViewModel, 0);
                    composer.updateRememberedValue(nextDay);
                }
                Function0 onNextDay = (Function0) nextDay;
                boolean changed4 = composer.changed(mutableState) | composer.changedInstance(placesViewModel) | composer.changed(mutableState2) | composer.changedInstance(mainViewModel);
                Object previousDay = composer.rememberedValue();
                if (changed4 || previousDay == emptySlot) {
                    previousDay = new DateStepAction(placesViewModel, mutableState, mutableState2, mainViewModel, 1);
                    composer.updateRememberedValue(previousDay);
                }
                Modifier timelineModifier = x1_2.e(SwipeGesturesKt.swipeGestures(fillWidth, onNextDay, (Function0) previousDay), 150);
                // Only timeFormat 0 gives true. Any other value gives false.
                boolean defaultFormat = displaySettings.getTimeUnit() == 0;
                LocalDate localDate2 = (LocalDate) mutableState.getValue();
                localDate2.getClass();
                // "Today" is judged in the location's zone, not the device's. Near midnight the
                // two can name different days.
                boolean equals = localDate2.equals(LocalDate.now(ZoneIdHolder.zoneOf(zoneId)));
                SelmebexComposablesKt.DayTimeline(list, timelineModifier, 0.0f, 0, y0.g(colorScheme), ThemeValues.highlight, y0.g(colorScheme), defaultFormat, equals, zoneId, composer, 196608);
                float spacing = 10;
                SpacerKt.Spacer(x1_2.e(modifierCompanion, spacing), composer, 0);
                Modifier rowModifier = f0.b_2.z(IntrinsicKt.height(SizeKt.fillMaxWidth(modifierCompanion, 1.0f), IntrinsicSize.Min), spacing, 0.0f, 2);
                MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(f0.h_2.g(spacing), Alignment.Companion.getTop(), composer, 6);
                int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
                CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                Modifier materialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
                Function0 factory = ComposeUiNode.Companion.getConstructor();
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                i1.u_2.C(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, rowPolicy);
                i1.u_2.C(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, locals);
                i1.u_2.t(composer, hashCode, ComposeUiNode.Companion.getSetCompositeKeyHash());
                i1.u_2.y(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                i1.u_2.C(ComposeUiNode.Companion.getSetModifier(), composer, materialized);
                if (1.0f <= 0.0d) {
                    throw new IllegalArgumentException("invalid weight; must be greater than zero");
                }
                // Both sections get the same weight of 1.0, so neither is favoured in the row.
                LayoutWeightElement weightModifier = new LayoutWeightElement(1.0f, true);
                String majorLabel = StringResources_androidKt.stringResource(R.string.major_time, composer, 0);
                boolean darkTheme = this.hasDarkTheme;
                State notifyState = this.notifyState;
                // Filter 0 keeps ZENITH and NADIR events, and filter 1 below keeps RISE and SET.
                // EventFilterFunction reads its event list from notifyState, and darkTheme fills
                // its isNight field.
                SelmebexComposablesKt.TitledSection(weightModifier, majorLabel, 0.0f, ((Boolean) state2.getValue()).booleanValue(), (Function2) q1.h_2.c(-1715977514, new EventFilterFunction(zoneId, darkTheme, notifyState, mutableState, 0), composer), composer, 24576);
                if (1.0f <= 0.0d) {
                    throw new IllegalArgumentException("invalid weight; must be greater than zero");
                }
                LayoutWeightElement weightModifier2 = new LayoutWeightElement(1.0f, true);
                SelmebexComposablesKt.TitledSection(weightModifier2, StringResources_androidKt.stringResource(R.string.minor_time, composer, 0), 0.0f, ((Boolean) state2.getValue()).booleanValue(), (Function2) q1.h_2.c(-1019308417, new EventFilterFunction(zoneId, darkTheme, notifyState, mutableState, 1), composer), composer, 24576);
                composer.endNode();
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(987836070);
                Modifier padded = f0.b_2.z(modifierCompanion, 10, 0.0f, 2);
                SelmebexComposablesKt.ScreenSurface(f0.b_2.A(padded, 0.0f, 15, 0.0f, 0.0f, 13), SelmebexComposablesKt.placeholderContent, composer, 54, 0);
                composer.endReplaceGroup();
            }
            // In-app review prompt, only when hosted by an activity
            Activity activity = (Activity) composer.consume(LocalActivityKt.getLocalActivity());
            if (activity == null) {
                composer.startReplaceGroup(988127531);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(988127532);
                Typography typography = MaterialTheme.INSTANCE.getTypography(composer, 0);
                TextStyle titleStyle = n0_2.a(typography.getBodyMedium(), 0L, TextSizeKt.textSize(18.0f, composer, 0), null, null, 0L, 0L, null, 16777213);
                ButtonColors positiveColors = l0_2.a(y0.g(colorScheme), y0.a(colorScheme), composer, 12);
                TextStyle positiveText = n0_2.a(typography.getLabelLarge(), 0L, 0L, FontWeight.Companion.getBold(), null, 0L, 0L, null, 16777211);
                ReviewButtonStyle positiveButton = new ReviewButtonStyle(positiveColors, positiveText, null);
                long negativeContent = y0.b(colorScheme);
                ButtonColors negativeColors = l0_2.a(y0.a(colorScheme), negativeContent, composer, 12);
                TextStyle negativeText = typography.getLabelMedium();
                ReviewButtonStyle negativeButton = new ReviewButtonStyle(negativeColors, negativeText, null);
                ReviewLabels reviewLabels = new ReviewLabels(titleStyle, positiveButton, negativeButton, 12);
                Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
                context.getClass();
                // The seven prompt strings are read from the context's resources each time this
                // branch is composed. The context must be non-null, or getClass above throws.
                ReviewTexts reviewTexts = new ReviewTexts();
                Resources resources = context.getResources();
                reviewTexts.likeQuestion = resources.getString(R.string.review_like_question);
                reviewTexts.likeYes = resources.getString(R.string.review_like_yes);
                reviewTexts.likeNo = resources.getString(R.string.review_like_no);
                reviewTexts.rateQuestion = resources.getString(R.string.review_rate_question);
                reviewTexts.rateNow = resources.getString(R.string.review_rate_now);
                reviewTexts.rateLater = resources.getString(R.string.review_rate_later);
                reviewTexts.rateNever = resources.getString(R.string.review_rate_never);
                ReviewPromptKt.ReviewPrompt(this.reviewFlow, activity, reviewLabels, null, Alignment.Companion.getCenterHorizontally(), reviewTexts, composer, 24584);
                composer.endReplaceGroup();
            }
            // The banner is only shown to non-premium users
            if (!this.isPremium) {
                composer.startReplaceGroup(988459790);
                Modifier bannerModifier = f0.b_2.A(f0.b_2.z(SizeKt.fillMaxWidth(modifierCompanion, 1.0f), 10, 0.0f, 2), 0.0f, 10, 0.0f, 0.0f, 13);
                UsageFormat.Banner(bannerModifier, null, 0L, 0L, 0L, composer, 6);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(988669288);
                composer.endReplaceGroup();
            }
            // This column is composed on every pass that runs the body, after the branch, the
            // prompt and the banner.
            Modifier fillWidth2 = IntrinsicKt.height(SizeKt.fillMaxWidth(modifierCompanion, 1.0f), IntrinsicSize.Min);
            float spacing2 = 10;
            Modifier columnModifier = f0.b_2.x(fillWidth2, spacing2);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int hashCode2 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap locals2 = composer.getCurrentCompositionLocalMap();
            Modifier materialized2 = ComposedModifierKt.materializeModifier(composer, columnModifier);
            Function0 factory2 = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory2);
            } else {
                composer.useNode();
            }
            i1.u_2.C(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, columnPolicy);
            i1.u_2.C(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, locals2);
            i1.u_2.t(composer, hashCode2, ComposeUiNode.Companion.getSetCompositeKeyHash());
            i1.u_2.y(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            i1.u_2.C(ComposeUiNode.Companion.getSetModifier(), composer, materialized2);
            // The first card reads settings, cardState, the loading state and the showReview
            // state. The second reads zone id, settings, footerState, date and loading.
            SelmebexComposablesKt.ScreenSurface(null, (Function2) q1.h_2.c(697210805, new e1.y_2(displaySettings, this.cardState, state2, state, 3), composer), composer, 48, 1);
            SpacerKt.Spacer(x1_2.e(modifierCompanion, spacing2), composer, 0);
            SelmebexComposablesKt.ScreenSurface(null, (Function2) q1.h_2.c(550822494, new e1.a0_2(zoneId, displaySettings, this.footerState, mutableState, state2), composer), composer, 48, 1);
            SpacerKt.Spacer(x1_2.e(modifierCompanion, spacing2), composer, 0);
            LocationInfo location2 = ((LocationState) mutableState2.getValue()).selected();
            // "Unknown" is shown here when no location is selected, unlike the "UTC" used for
            // times above.
            ForecastScreenKt.TimeZoneOffsetInfo(location2 != null ? location2.getTimezone() : "Unknown", null, composer, 0, 2);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
