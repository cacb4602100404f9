package app.selmebex.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

import com.antonnikitin.solunarforecast.R;
import com.google.android.gms.internal.measurement.a4_2;

import app.actions.DateSelectCallback;
import app.maintenance.ReviewPromptKt;
import app.place.LocationInfo;
import app.place.LocationState;
import app.place.PlacesViewModel;
import app.review.ReviewButtonStyle;
import app.review.ReviewFlow;
import app.review.ReviewLabels;
import app.settings.DisplaySettings;
import app.theme.ThemeValues;
import app.usage.UsageFormat;

import app.layout.d8_2;
import app.layout.e8_2;
import app.layout.k0_2;
import app.layout.l0_2;
import app.layout.y0;
import app.layout.z0;

import f0.e1_2;
import f0.r1_2;
import f0.t1_2;
import f0.x1_2;

import f3.n0_2;

import i1.a1;
import i1.v2_2;
import i1.w2;

import java.time.LocalDate;
import java.util.List;

import selmebex.ZoneIdHolder;

/**
 * Main screen column. Order is: date strip, then either the timeline with major and minor sections
 * or a placeholder, then the review prompt if there is an activity, then the banner, two cards and
 * the location footer.
 */
public final class MainScreenContent implements gg.q_2 {

    public final PlacesViewModel repository;

    public final a1 selectedDateState;

    public final MainViewModel viewModel;

    public final a1 dateState;

    public final DisplaySettings settings;

    public final boolean isPremium;

    public final v2_2 showReviewState;

    public final v2_2 eventsState;

    public final v2_2 loadingState;

    public final boolean hasDarkTheme;

    public final v2_2 notifyState;

    public final ReviewFlow reviewFlow;

    public final v2_2 cardState;

    public final v2_2 footerState;


    public MainScreenContent(PlacesViewModel repository, a1 selectedDateState, MainViewModel viewModel, a1 dateState, DisplaySettings settings, boolean isPremium, a1 showReviewState, a1 eventsState, a1 loadingState, boolean hasDarkTheme, a1 notifyState, ReviewFlow reviewFlow, a1 cardState, a1 footerState) {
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
        f0.w_2 columnScope = (f0.w_2) scopeObj;
        i1.t_2 composer = (i1.t_2) composerObj;
        int intValue = ((Number) changedObj).intValue();
        columnScope.getClass();
        // The composer receives the low bit and whether bits 0 and 4 differ from exactly 16. When
        // it declines, the R() call in the else branch runs and nothing below is emitted.
        if (composer.O(1 & intValue, (intValue & 17) != 16)) {
            a1 mutableState = this.dateState;
            LocalDate localDate = (LocalDate) mutableState.getValue();
            // dateState must hold a non-null LocalDate, or getClass throws here.
            localDate.getClass();
            w1.o_2 modifierCompanion = w1.o_2.a;
            w1.r_2 stripModifier = x1_2.e(modifierCompanion, 70);
            w2 colorScheme = z0.a;
            long stripBackground = ((y0) composer.j(colorScheme)).b;
            long stripContent = ((y0) composer.j(colorScheme)).g;
            a1 mutableState2 = this.selectedDateState;
            LocationState locationState = (LocationState) mutableState2.getValue();
            locationState.getClass();
            boolean hasLocation = locationState instanceof LocationInfo;
            PlacesViewModel placesViewModel = this.repository;
            // The callback is rebuilt only when the view model, the location state or the main
            // view model changes. Otherwise the stored instance is reused.
            boolean changed = composer.h(placesViewModel) | composer.f(mutableState2);
            MainViewModel mainViewModel = this.viewModel;
            boolean changed2 = changed | composer.h(mainViewModel);
            // Callbacks are remembered in the composition and only rebuilt when their inputs change
            Object onDateSelected = composer.L();
            i1.h_2 emptySlot = i1.o_2.a;
            if (changed2 || onDateSelected == emptySlot) {
                onDateSelected = new DateSelectCallback(placesViewModel, mutableState2, mainViewModel, 17);
                composer.h0(onDateSelected);
            }
            SelmebexComposablesKt.DateStrip(localDate, stripModifier, stripBackground, stripContent, hasLocation, false, (gg.l_2) onDateSelected, composer, 48);
            LocationInfo location = ((LocationState) mutableState2.getValue()).selected();
            // Without a selected location the timeline and sections use UTC. The footer below
            // shows "Unknown" in the same case.
            String zoneId = location != null ? location.zoneId : "UTC";
            v2_2 state = this.showReviewState;
            boolean booleanValue = ((Boolean) state.getValue()).booleanValue();
            DisplaySettings displaySettings = this.settings;
            v2_2 state2 = this.loadingState;
            // This value chooses between the timeline branch and the placeholder surface. Each
            // branch opens a group with its own key and closes it with p(false).
            if (booleanValue) {
                composer.X(984814221);
                List list = (List) this.eventsState.getValue();
                w1.r_2 fillWidth = x1_2.d(modifierCompanion, 1.0f);
                boolean changed3 = composer.f(mutableState) | composer.h(placesViewModel) | composer.f(mutableState2) | composer.h(mainViewModel);
                Object nextDay = composer.L();
                if (changed3 || nextDay == emptySlot) {
                    // Mode 0 steps one day forward and mode 1 one day back, as DateStepAction
                    // shows. Each has its own remembered instance and the same four inputs.
                    nextDay = new DateStepAction(placesViewModel, mutableState, mutableState2, mainViewModel, 0);
                    composer.h0(nextDay);
                }
                gg.a_2 onNextDay = (gg.a_2) nextDay;
                boolean changed4 = composer.f(mutableState) | composer.h(placesViewModel) | composer.f(mutableState2) | composer.h(mainViewModel);
                Object previousDay = composer.L();
                if (changed4 || previousDay == emptySlot) {
                    previousDay = new DateStepAction(placesViewModel, mutableState, mutableState2, mainViewModel, 1);
                    composer.h0(previousDay);
                }
                w1.r_2 timelineModifier = x1_2.e(jc.c_2.x(fillWidth, onNextDay, (gg.a_2) previousDay), 150);
                // Only timeFormat 0 gives true. Any other value gives false.
                boolean defaultFormat = displaySettings.timeFormat == 0;
                LocalDate localDate2 = (LocalDate) mutableState.getValue();
                localDate2.getClass();
                // "Today" is judged in the location's zone, not the device's. Near midnight the
                // two can name different days.
                boolean equals = localDate2.equals(LocalDate.now(ZoneIdHolder.zoneOf(zoneId)));
                SelmebexComposablesKt.DayTimeline(list, timelineModifier, 0.0f, 0, ((y0) composer.j(colorScheme)).g, ThemeValues.highlight, ((y0) composer.j(colorScheme)).g, defaultFormat, equals, zoneId, composer, 196608);
                float spacing = 10;
                f0.b_2.g(composer, x1_2.e(modifierCompanion, spacing));
                w1.r_2 rowModifier = f0.b_2.z(f0.b_2.r(x1_2.d(modifierCompanion, 1.0f)), spacing, 0.0f, 2);
                t1_2 rowPolicy = r1_2.a(f0.h_2.g(spacing), w1.c_2.H, composer, 6);
                int hashCode = Long.hashCode(composer.T);
                q1.g_2 locals = composer.l();
                w1.r_2 materialized = w1.a_2.c(composer, rowModifier);
                u2.h_2.B.getClass();
                u2.f_2 factory = u2.g_2.b;
                composer.a0();
                if (composer.S) {
                    composer.k(factory);
                } else {
                    composer.k0();
                }
                i1.u_2.C(u2.g_2.f, composer, rowPolicy);
                i1.u_2.C(u2.g_2.e, composer, locals);
                i1.u_2.t(composer, hashCode, u2.g_2.g);
                i1.u_2.y(composer, u2.g_2.h);
                i1.u_2.C(u2.g_2.d, composer, materialized);
                if (1.0f <= 0.0d) {
                    g0.a_2.a("invalid weight; must be greater than zero");
                }
                // Both sections get the same weight of 1.0, so neither is favoured in the row.
                e1_2 weightModifier = new e1_2(1.0f, true);
                String majorLabel = ig.a_2.x(R.string.major_time, composer);
                boolean darkTheme = this.hasDarkTheme;
                v2_2 notifyState = this.notifyState;
                // Filter 0 keeps ZENITH and NADIR events, and filter 1 below keeps RISE and SET.
                // EventFilterFunction reads its event list from notifyState, and darkTheme fills
                // its isNight field.
                SelmebexComposablesKt.TitledSection(weightModifier, majorLabel, 0.0f, ((Boolean) state2.getValue()).booleanValue(), q1.h_2.c(-1715977514, new EventFilterFunction(zoneId, darkTheme, notifyState, mutableState, 0), composer), composer, 24576);
                if (1.0f <= 0.0d) {
                    g0.a_2.a("invalid weight; must be greater than zero");
                }
                e1_2 weightModifier2 = new e1_2(1.0f, true);
                SelmebexComposablesKt.TitledSection(weightModifier2, ig.a_2.x(R.string.minor_time, composer), 0.0f, ((Boolean) state2.getValue()).booleanValue(), q1.h_2.c(-1019308417, new EventFilterFunction(zoneId, darkTheme, notifyState, mutableState, 1), composer), composer, 24576);
                composer.p(true);
                composer.p(false);
            } else {
                composer.X(987836070);
                w1.r_2 padded = f0.b_2.z(modifierCompanion, 10, 0.0f, 2);
                SelmebexComposablesKt.ScreenSurface(f0.b_2.A(padded, 0.0f, 15, 0.0f, 0.0f, 13), SelmebexComposablesKt.placeholderContent, composer, 54, 0);
                composer.p(false);
            }
            // In-app review prompt, only when hosted by an activity
            Activity activity = (Activity) composer.j(d.f_2.a);
            if (activity == null) {
                composer.X(988127531);
                composer.p(false);
            } else {
                composer.X(988127532);
                w2 typography = e8_2.a;
                n0_2 titleStyle = n0_2.a(((d8_2) composer.j(typography)).k, 0L, jc.c_2.h(18.0f, composer), null, null, 0L, 0L, null, 16777213);
                float buttonDefault = l0_2.a;
                k0_2 positiveColors = l0_2.a(((y0) composer.j(colorScheme)).g, ((y0) composer.j(colorScheme)).a, composer, 12);
                n0_2 positiveText = n0_2.a(((d8_2) composer.j(typography)).m, 0L, 0L, j3.s_2.G, null, 0L, 0L, null, 16777211);
                ReviewButtonStyle positiveButton = new ReviewButtonStyle(positiveColors, positiveText, null);
                long negativeContent = ((y0) composer.j(colorScheme)).b;
                k0_2 negativeColors = l0_2.a(((y0) composer.j(colorScheme)).a, negativeContent, composer, 12);
                n0_2 negativeText = ((d8_2) composer.j(typography)).n;
                ReviewButtonStyle negativeButton = new ReviewButtonStyle(negativeColors, negativeText, null);
                ReviewLabels reviewLabels = new ReviewLabels(titleStyle, positiveButton, negativeButton, 12);
                Context context = (Context) composer.j(v2.k0_2.b);
                context.getClass();
                // The seven prompt strings are read from the context's resources each time this
                // branch is composed. The context must be non-null, or getClass above throws.
                a4_2 reviewTexts = new a4_2(0);
                Resources resources = context.getResources();
                reviewTexts.w = resources.getString(R.string.review_like_question);
                reviewTexts.q = resources.getString(R.string.review_like_yes);
                reviewTexts.x = resources.getString(R.string.review_like_no);
                reviewTexts.y = resources.getString(R.string.review_rate_question);
                reviewTexts.z = resources.getString(R.string.review_rate_now);
                reviewTexts.D = resources.getString(R.string.review_rate_later);
                reviewTexts.E = resources.getString(R.string.review_rate_never);
                ReviewPromptKt.ReviewPrompt(this.reviewFlow, activity, reviewLabels, null, w1.c_2.L, reviewTexts, composer, 24584);
                composer.p(false);
            }
            // The banner is only shown to non-premium users
            if (!this.isPremium) {
                composer.X(988459790);
                w1.r_2 bannerModifier = f0.b_2.A(f0.b_2.z(x1_2.d(modifierCompanion, 1.0f), 10, 0.0f, 2), 0.0f, 10, 0.0f, 0.0f, 13);
                UsageFormat.Banner(bannerModifier, null, 0L, 0L, 0L, composer, 6);
                composer.p(false);
            } else {
                composer.X(988669288);
                composer.p(false);
            }
            // This column is composed on every pass that runs the body, after the branch, the
            // prompt and the banner.
            w1.r_2 fillWidth2 = f0.b_2.r(x1_2.d(modifierCompanion, 1.0f));
            float spacing2 = 10;
            w1.r_2 columnModifier = f0.b_2.x(fillWidth2, spacing2);
            f0.v_2 columnPolicy = f0.t_2.a(f0.h_2.b, w1.c_2.K, composer, 0);
            int hashCode2 = Long.hashCode(composer.T);
            q1.g_2 locals2 = composer.l();
            w1.r_2 materialized2 = w1.a_2.c(composer, columnModifier);
            u2.h_2.B.getClass();
            u2.f_2 factory2 = u2.g_2.b;
            composer.a0();
            if (composer.S) {
                composer.k(factory2);
            } else {
                composer.k0();
            }
            i1.u_2.C(u2.g_2.f, composer, columnPolicy);
            i1.u_2.C(u2.g_2.e, composer, locals2);
            i1.u_2.t(composer, hashCode2, u2.g_2.g);
            i1.u_2.y(composer, u2.g_2.h);
            i1.u_2.C(u2.g_2.d, composer, materialized2);
            // The first card reads settings, cardState, the loading state and the showReview
            // state. The second reads zone id, settings, footerState, date and loading.
            SelmebexComposablesKt.ScreenSurface(null, q1.h_2.c(697210805, new e1.y_2(displaySettings, this.cardState, state2, state, 3), composer), composer, 48, 1);
            f0.b_2.g(composer, x1_2.e(modifierCompanion, spacing2));
            SelmebexComposablesKt.ScreenSurface(null, q1.h_2.c(550822494, new e1.a0_2(zoneId, displaySettings, this.footerState, mutableState, state2), composer), composer, 48, 1);
            f0.b_2.g(composer, x1_2.e(modifierCompanion, spacing2));
            LocationInfo location2 = ((LocationState) mutableState2.getValue()).selected();
            // "Unknown" is shown here when no location is selected, unlike the "UTC" used for
            // times above.
            UsageFormat.LocationFooter(0, composer, location2 != null ? location2.zoneId : "Unknown", null);
            composer.p(true);
        } else {
            com.antonnikitin.solunarforecast.R();
        }
        return sf.w_2.a;
    }
}
