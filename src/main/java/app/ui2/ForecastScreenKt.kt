/*
 * Builds the forecast shell in Compose: a places header, a bottom navigation bar, a nested
 * navigation host with five tab routes, a place picker sheet, a time-zone offset note and a native
 * ad banner. PlacesScreen creates one NavHostController and hands it to both BottomNavigationBar
 * and ForecastScreen, so the bar reflects and drives the routes that forecastNavGraph registers.
 * Picking a place in the sheet calls PlacesViewModel only when the permission state is a
 * ProProduct; otherwise a confirm dialog and then a notice dialog follow. Loaded ads go into the
 * file-level lastNativeAd, which every AdBanner reads first, so a new banner can reuse the last ad
 * while a fresh one loads.
 */
@file:JvmName("ForecastScreenKt")

package app.ui2

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItemColors
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import android.content.Context
import android.view.View
import androidx.compose.ui.graphics.toArgb
import androidx.compose.runtime.MutableState
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.model.DisplaySettings
import app.place.PlacesState
import app.place.PlacesViewModel
import app.place.ReadyState
import billing.ProProduct
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import app.selmebex.ui.MainViewModel
import com.antonnikitin.solunarforecast.Place
import com.antonnikitin.solunarforecast.R
import com.google.android.gms.ads.nativead.NativeAd
import confirmdialog.ConfirmDialog
import helpers.loadingPlaceholder
import helpers.textSize
import noticedialog.NoticeDialog
import java.time.Instant
import java.time.ZoneId
import java.util.Locale

/**
 * Shared by every AdBanner and outliving any single composition; it holds the most recent ad
 * delivered by any loader, and is null until the first one arrives.
 */
var lastNativeAd: NativeAd? = null

@Composable
fun BottomNavigationBar(navController: NavHostController) {
    // Observing the back stack as state recomposes the bar after every navigation; the destination
    // is null until the host has a graph.
    val currentDestination = navController.currentBackStackEntryAsState().value?.destination
    // Positional arguments follow the Material3 constructor order: selected icon, selected text,
    // indicator, unselected icon, unselected text, disabled icon, disabled text. Selected items
    // get the full color on a 10% indicator, and unselected items get 50% alpha.
    val itemColors = NavigationBarItemColors(
        MaterialTheme.colorScheme.onTertiaryContainer,
        MaterialTheme.colorScheme.onTertiaryContainer,
        MaterialTheme.colorScheme.onTertiaryContainer.copy(alpha = 0.1f),
        MaterialTheme.colorScheme.onTertiaryContainer.copy(alpha = 0.5f),
        MaterialTheme.colorScheme.onTertiaryContainer.copy(alpha = 0.5f),
        MaterialTheme.colorScheme.onTertiaryContainer,
        MaterialTheme.colorScheme.onTertiaryContainer
    )
    NavigationBar(
        containerColor = MaterialTheme.colorScheme.tertiaryContainer
    ) {
        // BottomBarItems returns a function that is invoked here with the NavigationBar's RowScope
        // as the receiver.
        BottomBarItems(currentDestination, navController, itemColors)(this)
    }
}

@Composable
fun ForecastScreen(
    settings: DisplaySettings,
    placesViewModel: PlacesViewModel,
    navController: NavHostController
) {
    // Obtained from the nearest ViewModelStoreOwner, so every tab built by the graph receives the
    // same instance.
    val mainViewModel: MainViewModel = viewModel()
    // Both transitions are None, so switching tabs replaces content with no animation; the start
    // route must match a route registered in forecastNavGraph.
    NavHost(
        navController = navController,
        startDestination = "ForecastScreen",
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None }
    ) {
        forecastNavGraph(settings, placesViewModel, mainViewModel, navController)
    }
}

@Composable
fun EmptyPlacesList(modifier: Modifier = Modifier) {
    // The extra 100dp of bottom padding lifts the vertically centered content above the true
    // center.
    Column(
        modifier = modifier.fillMaxSize().padding(bottom = 100.dp).padding(horizontal = 32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Icon(
            painter = painterResource(R.drawable.icon_pin),
            contentDescription = null,
            modifier = Modifier.size(72.dp),
            tint = MaterialTheme.colorScheme.onPrimary.copy(alpha = 0.7f)
        )
        Spacer(Modifier.height(20.dp))
        Text(
            text = stringResource(R.string.your_places_list_is_empty),
            color = MaterialTheme.colorScheme.onPrimary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleLarge
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = stringResource(R.string.add_your_favorite_locations_on_the_places_screen_to_see_them_here),
            color = MaterialTheme.colorScheme.onSecondary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

@Composable
fun TimeZoneOffsetInfo(
    timeZoneId: String,
    modifier: Modifier = Modifier
) {
    // Stays null when the zone id cannot be parsed, and then only the zone name line is shown.
    var offsetFromLocal: String? = null
    try {
        // The offset is taken at the current instant, so daylight saving in either zone counts; it
        // is recomputed on each recomposition.
        val now = Instant.now()
        val zone = ZoneId.of(timeZoneId)
        val deviceZone = ZoneId.systemDefault()
        val offset = zone.rules.getOffset(now)
        val deviceOffset = deviceZone.rules.getOffset(now)
        // The subtraction is done on whole seconds before the division. Example: zone +5:30 (19800
        // s) against device +1:00 (3600 s) gives 16200 / 3600.0 = 4.5.
        val offsetDiff = (offset.totalSeconds - deviceOffset.totalSeconds) / 3600.0
        if (offsetDiff == 0.0) {
            offsetFromLocal = "0"
        } else {
            // A plus sign is added only for positive values, since %.1f already prints the minus.
            // Example: 4.5 gives "+4.5", and -2.0 gives "-2.0".
            val roundedOffset = String.format(
                Locale.ROOT,
                if (offsetDiff > 0.0) "+%.1f" else "%.1f",
                offsetDiff
            )
            // Strips a trailing zero decimal so whole hours read cleanly: "+3.0" becomes "+3" and
            // "-2.0" becomes "-2", while "+4.5" stays as it is.
            offsetFromLocal = roundedOffset.replace(".0", "")
        }
    } catch (ignored: Exception) {
        // An unknown zone id leaves the offset out.
    }
    val fontSize = textSize(12.0f)
    val lineHeight = textSize(16.0f)
    val color = MaterialTheme.colorScheme.onSecondary.copy(alpha = 0.5f)
    val textStyle = TextStyle(
        color = color,
        fontSize = fontSize,
        textAlign = TextAlign.Center,
        lineHeight = lineHeight
    )
    Column(
        modifier = modifier.padding(horizontal = 10.dp).fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Display the timezone name
        Text(
            text = stringResource(R.string.all_times_shown_in, timeZoneId),
            style = textStyle
        )
        // The "0" marker for equal offsets suppresses the second line just as a failed parse does.
        if (offsetFromLocal != null && offsetFromLocal != "0") {
            // drop(1) removes the sign character in both branches, so "+4.5" shows as 4.5 hours
            // ahead and "-2" as 2 hours behind.
            val offsetText = if (offsetFromLocal.startsWith("+")) {
                stringResource(R.string.hours_ahead_of_local, offsetFromLocal.drop(1))
            } else {
                stringResource(R.string.hours_behind_local, offsetFromLocal.drop(1))
            }
            Text(
                text = offsetText,
                style = textStyle
            )
        }
    }
}

@Composable
fun PlacesScreen(
    settings: DisplaySettings,
    viewModel: PlacesViewModel,
    onBack: () -> Unit
) {
    // This controller is owned by the screen and shared by the bottom bar and the nested NavHost,
    // so both follow the same back stack.
    val navController = rememberNavController()
    val currentName = viewModel.currentName.collectAsState()
    val currentLocation = viewModel.currentLocation.collectAsState()
    val places = viewModel.places.collectAsState()
    val permission = viewModel.permission.collectAsState()
    // These three flags drive the sheet and dialogs drawn after the Scaffold, and remember keeps
    // them across recompositions.
    val showPlaces = remember { mutableStateOf(false) }
    val showNotice = remember { mutableStateOf(false) }
    val showConfirm = remember { mutableStateOf(false) }
    Scaffold(
        bottomBar = { BottomNavigationBar(navController) },
        content = { padding ->
            Column(Modifier.padding(padding)) {
                // Tapping the location name only opens the place sheet; the back arrow is routed
                // to onBack.
                LocationRow(currentName.value, onBack) { showPlaces.value = true }
                ForecastScreen(settings, viewModel, navController)
            }
        }
    )
    if (showPlaces.value) {
        LocationSuggestions(
            places.value,
            (currentName.value as? ReadyState)?.name ?: "",
            { place ->
                showPlaces.value = false
                // A place is switched only when the permission state is a ProProduct; any other
                // state closes the sheet and opens the confirm dialog.
                if (permission.value is ProProduct) {
                    viewModel.setCurrentPlace(place)
                } else {
                    showConfirm.value = true
                }
            },
            { showPlaces.value = false }
        )
    }
    if (showNotice.value) {
        NoticeDialog({ showNotice.value = false })
    }
    // Dismissing the confirm dialog only closes it, while confirming closes it and opens the
    // notice dialog, so the two never show together from this path.
    if (showConfirm.value) {
        ConfirmDialog(
            { showConfirm.value = false },
            {
                showConfirm.value = false
                showNotice.value = true
            }
        )
    }
}

@Composable
fun AdBanner(
    modifier: Modifier,
    adUnitId: String = "ca-app-pub-0000000000000000/0000000000",
    containerColor: Color = MaterialTheme.colorScheme.onPrimary,
    contentColor: Color = MaterialTheme.colorScheme.onSecondary,
    borderColor: Color = MaterialTheme.colorScheme.primary
) {
    val current = LocalContext.current
    // Starts from the shared lastNativeAd, so an ad loaded earlier shows at once instead of an
    // empty slot.
    val nativeAd = remember { mutableStateOf<NativeAd?>(lastNativeAd) }
    // A request is made on entering composition and again whenever adUnitId changes; the result
    // arrives through the callback in loadNativeAd.
    LaunchedEffect(adUnitId) { loadNativeAd(current, adUnitId, nativeAd) }
    // Nothing is drawn until an ad exists, so the banner takes no space before the first load.
    if (nativeAd.value != null) {
        val loadedAd = nativeAd.value!!
        // Keyed on the ad, so a newly loaded ad gets a view of its own.
        key(loadedAd) {
            AndroidView(
                factory = { context ->
                    createNativeAdView(context, loadedAd, borderColor, containerColor, contentColor)
                },
                modifier = modifier.fillMaxWidth()
                    .background(MaterialTheme.colorScheme.primaryContainer, RoundedCornerShape(12.dp))
                    .padding(10.dp)
                    .height(75.dp)
            )
        }
    }
}

@Composable
fun PlaceItem(
    place: Place,
    isSelected: Boolean,
    modifier: Modifier
) {
    // The name row and the note line are stacked; the selected check sits at the row's end only
    // when isSelected is true.
    Column(modifier = modifier.fillMaxWidth()) {
        Row(modifier = Modifier.fillMaxWidth()) {
            // weight(1f) lets the single-line name take the remaining width, so the check icon is
            // never pushed off the row.
            Text(
                text = place.name,
                modifier = Modifier.align(Alignment.CenterVertically).weight(1.0f),
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                maxLines = 1,
                style = MaterialTheme.typography.titleMedium
            )
            if (isSelected) {
                Icon(
                    imageVector = Icons.Filled.Check,
                    contentDescription = "Selected",
                    modifier = Modifier.size(24.dp),
                    tint = MaterialTheme.colorScheme.onPrimary
                )
                Spacer(Modifier.width(8.dp))
            }
        }
        Spacer(Modifier.height(5.dp))
        val note = stringResource(R.string.note)
        // An empty description shows the "none" string, so the note label is never left bare.
        val description = if (place.desc.isEmpty()) stringResource(R.string.none) else place.desc
        // The non-breaking space keeps the label and the first word of the description from being
        // split across lines.
        val noteLine = note + "\u00a0" + description
        Text(
            text = noteLine,
            color = MaterialTheme.colorScheme.onPrimaryContainer.copy(alpha = 0.6f),
            style = MaterialTheme.typography.labelMedium
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LocationSuggestions(
    places: List<Place>,
    selectedName: String,
    onPlaceSelected: (Place) -> Unit,
    onDismiss: () -> Unit
) {
    // With skipPartiallyExpanded the sheet opens fully, and zero window insets let its content
    // reach the sheet edges.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        dragHandle = null,
        contentWindowInsets = { WindowInsets(0) }
    ) {
        if (places.isEmpty()) {
            EmptyPlacesList()
        } else {
            LazyColumn {
                // Selection is matched by name, so every place sharing the current name shows the
                // check.
                items(places) { place ->
                    PlaceItem(
                        place,
                        place.name == selectedName,
                        Modifier.clickable { onPlaceSelected(place) }
                    )
                }
            }
        }
    }
}

@Composable
fun LocationRow(
    locationState: PlacesState,
    onBack: () -> Unit,
    onLocationClick: () -> Unit
) {
    Row(
        modifier = Modifier.height(54.dp)
            .fillMaxWidth()
    ) {
        IconButton(
            onClick = { onBack() },
            modifier = Modifier.width(52.dp).align(Alignment.CenterVertically)
        ) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
        }
        // The clickable area is the whole remaining height and width next to the back button, not
        // just the text.
        Box(
            modifier = Modifier.weight(1.0f)
                .fillMaxHeight()
                .clickable { onLocationClick() }
                .padding(horizontal = 8.dp),
            contentAlignment = Alignment.TopCenter
        ) {
            val ready = locationState as? ReadyState
            // The fallback text appears only while the state is not a ReadyState, and
            // loadingPlaceholder is switched on at those times.
            val name = ready?.name ?: "Unknown location"
            Text(
                text = name,
                modifier = Modifier.padding(end = 52.dp).loadingPlaceholder(locationState !is ReadyState),
                color = MaterialTheme.colorScheme.onPrimary,
                fontSize = textSize(20.0f),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

/** Registers the five tabs of the forecast shell. */
@Suppress("UNCHECKED_CAST")
fun NavGraphBuilder.forecastNavGraph(
    displaySettings: DisplaySettings,
    placesViewModel: PlacesViewModel,
    mainViewModel: MainViewModel,
    navController: NavHostController
) {
    // PlaceListContent returns a function that is invoked here with the route's
    // AnimatedContentScope and back stack entry.
    composable(
        "ForecastScreen",
        content = { entry -> PlaceListContent(displaySettings, placesViewModel, mainViewModel, 1)(this, entry) }
    )
    // CalendarScreen and PlacesScreen both use CalendarOrPlacesTab but pass the first two arguments in
    // swapped order.
    composable(
        "CalendarScreen",
        content = CalendarOrPlacesTab(placesViewModel, displaySettings, navController) as @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
    )
    // The weather and tides routes share WeatherOrTidesTab and differ only in the second argument,
    // 0 or 1.
    composable(
        "WeatherScreen",
        content = WeatherOrTidesTab(placesViewModel, 0) as @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
    )
    composable(
        "TidesScreen",
        content = WeatherOrTidesTab(placesViewModel, 1) as @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
    )
    composable(
        "PlacesScreen",
        content = CalendarOrPlacesTab(displaySettings, placesViewModel, navController) as @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
    )
}

/** Asks for a native ad; the one that arrives is kept in [lastNativeAd] and in [nativeAd]. */
fun loadNativeAd(context: Context, adUnitId: String, nativeAd: MutableState<NativeAd?>) {
    // The callback runs on each ad the loader delivers, after loadNativeAd has returned.
    val loader = AdLoader.Builder(context, adUnitId).forNativeAd { ad ->
        // The ad is stored before the state is set, so the banner already sees it as
        // lastNativeAd.
        lastNativeAd = ad
        nativeAd.value = ad
    }.build()
    // A default request with no extra targeting is sent.
    loader.loadAd(AdRequest.Builder().build())
}

/**
 * Each color becomes an ARGB Int, then a sign-extended Long; opaque white is 0xFFFFFFFF, which is
 * -1 and becomes -1L. The factory result is cast to View for AndroidView.
 */
fun createNativeAdView(context: Context, ad: NativeAd, accentColor: Color, textColor: Color, secondaryTextColor: Color) =
    NativeAdViewFactory(ad, accentColor.toArgb().toLong(), textColor.toArgb().toLong(), secondaryTextColor.toArgb().toLong()).invoke(context) as View
