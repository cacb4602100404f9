/*
 * Collects the place, date, forecast and Pro state from the places view model and the day data
 * from the main view model. It then hands all of them to MainScreenContent inside a vertically
 * scrolling column. One of its two effects loads the day for the selected place. The other gives a
 * haptic tick whenever the date key changes.
 */
package app.selmebex.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import app.model.DisplaySettings
import app.place.PlacesLocals
import app.place.PlacesViewModel
import billing.ProProduct

/**
 * The sun-and-moon day of the shown place, laid out by [MainScreenContent]. The day is worked out
 * again whenever the place or the date changes.
 */
@Composable
fun SunMoonContent(
    state: DisplaySettings,
    viewModel: PlacesViewModel,
    mainViewModel: MainViewModel
) {
    val location = viewModel.currentLocation.collectAsState()
    val date = viewModel.selectedDate.collectAsState()
    // True for today, or for any day with Pro.
    val forecast = viewModel.forecast.collectAsState()
    // Read on each composition, so a change in the permission flow recomputes it.
    val isPremium = viewModel.permission.collectAsState().value is ProProduct
    val isLoaded = mainViewModel.loaded.collectAsState()
    val hourlyActivity = mainViewModel.activity.collectAsState()
    val moonEvents = mainViewModel.moonEvents.collectAsState()
    val sunTimes = mainViewModel.dayTimes.collectAsState()
    val moonInfo = mainViewModel.moonInfo.collectAsState()
    // A timeFormat of 0 selects 12-hour display.
    val is12h = state.timeUnit == 0
    val haptic = LocalHapticFeedback.current
    // The review prompt state comes from the composition local, which gives a default holder when
    // no provider is set above.
    val reviewFlow = PlacesLocals.LocalStateHolder.current.reviewFlow
    // updateDate returns at once when the day and the place are the ones already loaded.
    LaunchedEffect(location.value, date.value) {
        // NoLocation gives null from selected, so nothing loads until a place is chosen.
        location.value.selected()?.let { mainViewModel.updateDate(date.value, it) }
    }
    // Also fires once on first composition, not only on later date changes.
    LaunchedEffect(date.value) {
        haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
    }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        // MainScreenContent is a function object, invoked directly in this column's scope with the
        // current composer.
        val content = MainScreenContent(
            viewModel, location, mainViewModel, date, state, isPremium, forecast, hourlyActivity,
            isLoaded, is12h, moonEvents, reviewFlow, moonInfo, sunTimes
        )
        (content as (ColumnScope, Composer, Int) -> Unit)(this, currentComposer, 0)
    }
}
