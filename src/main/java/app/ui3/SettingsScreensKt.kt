/*
 * Compose UI for the settings. A full-screen dialog hosts a NavHost whose graph, built by
 * SettingsNavGraph, shows the main page, a per-setting options page, the notifications page and
 * the legal texts. Settings live in SettingsViewModel flows collected here as State, and
 * AppSettingsRepository fills them once per view model. Options are saved through saveOption and
 * switches through setToggle. The options page reads which setting to show from the view model's
 * editedSetting at composition. Pro ownership comes from PlacesViewModel.permission and decides
 * what the Pro card shows.
 */
@file:JvmName("SettingsScreensKt")

package app.ui3

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.place.PlacesViewModel
import app.selmebex.ui.premium.PremiumDialog
import billing.ProProduct
import com.antonnikitin.solunarforecast.R
import kotlinx.coroutines.launch
import model.AltitudeReference
import model.DistanceUnit
import model.NotifyBefore
import model.PressureUnit
import model.TimeFormat
import model.SettingToggle
import model.SettingType
import model.SpeedUnit
import model.TemperatureUnit

/** The settings over the whole screen; [onDismiss] closes them. */
@Composable
fun SettingsDialog(onDismiss: () -> Unit) {
  // usePlatformDefaultWidth = false lets the Surface span the whole window instead of the
  // platform's dialog width.
  Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
    Surface(Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
      SettingsScreen(onDismiss)
    }
  }
}

/** The bar over the places screen, with the way to the settings. */
@Composable
fun SettingsTopBar(onClick: () -> Unit) {
  Row(Modifier.fillMaxWidth().height(48.dp).padding(start = 16.dp), verticalAlignment = Alignment.CenterVertically) {
    // weight(1f) gives the title all the space left, which pushes the settings button to the row's
    // end.
    Text(stringResource(R.string.app_name), Modifier.weight(1f), color = MaterialTheme.colorScheme.onPrimary, style = MaterialTheme.typography.titleMedium)
    IconButton(onClick = onClick) {
      Icon(Icons.Filled.Settings, contentDescription = stringResource(R.string.settings), tint = MaterialTheme.colorScheme.onPrimary)
    }
  }
}

/** The settings pages: the main page, the options of one setting, notifications and the legal texts. */
@Composable
@Suppress("UNCHECKED_CAST")
fun SettingsScreen(onClose: () -> Unit) {
  val context = LocalContext.current
  // viewModel() returns the instance held by the current ViewModelStoreOwner, so reopening the
  // dialog reuses the same view models instead of making new ones.
  val viewModel: SettingsViewModel = viewModel()
  val placesViewModel: PlacesViewModel = viewModel()
  val navController = rememberNavController()
  val scrollState = rememberScrollState()
  val scope = rememberCoroutineScope()
  val showUpgrade = remember { mutableStateOf(false) }
  val askLocationPermission = remember { mutableStateOf(false) }
  // Keyed on viewModel, the load runs once per view model instance, not on every recomposition.
  // Until it fills the flows, the pages show whatever the flows hold.
  LaunchedEffect(viewModel) { AppSettingsRepository(context).loadSettings(viewModel) }
  // permission holds a PurchaseState. The graph gets true only for a ProProduct, so EmptyState and
  // NoneState both count as not Pro.
  val purchase = placesViewModel.permission.collectAsState()
  val timeUnit = viewModel.timeFormat.collectAsState()
  val startWeekMonday = viewModel.startWeekMonday.collectAsState()
  val temperatureUnit = viewModel.temperatureUnit.collectAsState()
  val speedUnit = viewModel.speedUnit.collectAsState()
  val pressureUnit = viewModel.pressureUnit.collectAsState()
  val distanceUnit = viewModel.distanceUnit.collectAsState()
  val locationMode = viewModel.location.collectAsState()
  val datum = viewModel.altitudeRef.collectAsState()
  // SettingsNavGraph's arguments are positional, so their order must match its constructor. The
  // unchecked cast requires it to be a one-argument function taking the NavGraphBuilder.
  NavHost(
    navController = navController,
    startDestination = "settings",
    builder = SettingsNavGraph(
      scrollState, purchase.value is ProProduct, onClose, showUpgrade, viewModel, navController, scope, context,
      timeUnit, startWeekMonday, temperatureUnit, speedUnit, pressureUnit, distanceUnit,
      placesViewModel, locationMode, askLocationPermission, datum,
    ) as NavGraphBuilder.() -> Unit,
  )
  // The Pro card's button opens the Pro screen.
  if (showUpgrade.value) PremiumDialog { showUpgrade.value = false }
}

/** The options of the setting that [viewModel]'s editedSetting names; choosing one saves it and goes back. */
@Composable
fun OptionsScreen(navController: NavHostController, viewModel: SettingsViewModel) {
  val context = LocalContext.current
  // selected is the int value of the current choice, and -1 when no setting is being edited, so no
  // option is marked then. Each branch collects only the edited setting's flow. REFRESH_INTERVAL
  // reads timeFormat and FORECAST_RANGE reads notifyBefore, matching the titles from settingTitle.
  val selected = when (viewModel.editedSetting) {
    SettingType.NONE -> -1
    SettingType.REFRESH_INTERVAL -> viewModel.timeFormat.collectAsState().value.value
    SettingType.SPEED_UNIT -> viewModel.speedUnit.collectAsState().value.value
    SettingType.TEMPERATURE_UNIT -> viewModel.temperatureUnit.collectAsState().value.value
    SettingType.PRESSURE_UNIT -> viewModel.pressureUnit.collectAsState().value.value
    SettingType.DISTANCE_UNIT -> viewModel.distanceUnit.collectAsState().value.value
    SettingType.ALTITUDE_REFERENCE -> viewModel.altitudeRef.collectAsState().value.value
    SettingType.FORECAST_RANGE -> viewModel.notifyBefore.collectAsState().value.value
  }
  Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
    PageTitle(settingTitle(viewModel.editedSetting)) { navController.popBackStack() }
    Card(Modifier.fillMaxWidth().padding(15.dp, 5.dp), colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primaryContainer)) {
      OptionList(viewModel, selected) { value ->
        // The page leaves at once, so the save runs in the view model's scope, not the page's.
        viewModel.viewModelScope.launch { viewModel.saveOption(context, value) }
        // The page pops right after launching the save, without waiting for it to finish.
        navController.popBackStack()
      }
    }
  }
}

/**
 * Maps a setting to its title string resource. NONE falls back to the time_format title, so every
 * case yields a title.
 */
private fun settingTitle(type: SettingType): Int =
  when (type) {
    SettingType.NONE, SettingType.REFRESH_INTERVAL -> R.string.time_format
    SettingType.SPEED_UNIT -> R.string.wind_speed
    SettingType.TEMPERATURE_UNIT -> R.string.temp
    SettingType.PRESSURE_UNIT -> R.string.pressure
    SettingType.DISTANCE_UNIT -> R.string.distance
    SettingType.ALTITUDE_REFERENCE -> R.string.tide_datum
    SettingType.FORECAST_RANGE -> R.string.notify_before
  }

@Composable
private fun PageTitle(title: Int, onBack: () -> Unit) {
  // Shared header of the inner pages: a back arrow that calls onBack, then the title resolved from
  // the string resource id.
  Row(Modifier.fillMaxWidth().height(56.dp), verticalAlignment = Alignment.CenterVertically) {
    IconButton(onClick = onBack) {
      Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = MaterialTheme.colorScheme.onPrimary)
    }
    Text(stringResource(title), color = MaterialTheme.colorScheme.onPrimary, style = MaterialTheme.typography.titleLarge)
  }
}

/** The close button of the settings page. */
@Composable
fun ActionButton(onClick: () -> Unit) {
  IconButton(onClick = onClick) {
    Icon(Icons.Filled.Close, contentDescription = null, tint = MaterialTheme.colorScheme.onPrimary)
  }
}

/** The Pro card: the upgrade offer, or the thanks once Pro is owned. */
@Composable
@Suppress("UNCHECKED_CAST")
fun HighlightedCard(isPro: Boolean, onClick: () -> Unit) {
  // Two ProUpgradeLambda objects are made, with their arguments in opposite orders, and cast to
  // different function types. Inside composed, one yields the card's Modifier under the element's
  // composer with changed mask 0. The other draws the card's column content. Each unchecked cast
  // throws when invoked if the object does not have that arity.
  Card(
    modifier = Modifier.fillMaxWidth().padding(15.dp, 10.dp).composed {
      (ProUpgradeLambda(onClick, isPro) as (Modifier, Composer, Int) -> Modifier)(this, currentComposer, 0)
    },
    colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primaryContainer),
  ) {
    (ProUpgradeLambda(isPro, onClick) as (ColumnScope, Composer, Int) -> Unit)(this, currentComposer, 0)
  }
}

/** A row that opens a page; shown only when [visible]. */
@Composable
fun ConditionalSection(visible: Boolean, titleRes: Int, onClick: () -> Unit) {
  // Returning before Text emits nothing, so a hidden row takes no space.
  if (!visible) return
  Text(
    stringResource(titleRes),
    Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp),
    color = MaterialTheme.colorScheme.onPrimary,
    style = MaterialTheme.typography.bodyLarge,
  )
}

/** A switch row with a title and a description. */
@Composable
fun SettingRow(title: String, desc: String, checked: Boolean, enabled: Boolean, onChange: (Boolean) -> Unit) {
  Row(Modifier.fillMaxWidth().padding(16.dp, 8.dp), verticalAlignment = Alignment.CenterVertically) {
    Column(Modifier.weight(1f)) {
      Text(title, color = MaterialTheme.colorScheme.onPrimary, style = MaterialTheme.typography.bodyLarge)
      Text(desc, color = MaterialTheme.colorScheme.onSecondary, style = MaterialTheme.typography.bodySmall)
    }
    Switch(checked = checked, onCheckedChange = onChange, enabled = enabled)
  }
}

/** A row showing a setting and its chosen option; a click opens the options. */
@Composable
fun TextActionRow(kind: SettingType, option: Int, onClick: () -> Unit) {
  // option is the setting's stored int, and fromValue turns it into the enum whose labelRes names
  // the choice. For NONE the row shows only the title, with no label.
  val label = when (kind) {
    SettingType.NONE -> null
    SettingType.REFRESH_INTERVAL -> TimeFormat.fromValue(option).labelRes
    SettingType.SPEED_UNIT -> SpeedUnit.fromValue(option).labelRes
    SettingType.TEMPERATURE_UNIT -> TemperatureUnit.fromValue(option).labelRes
    SettingType.PRESSURE_UNIT -> PressureUnit.fromValue(option).labelRes
    SettingType.DISTANCE_UNIT -> DistanceUnit.fromValue(option).labelRes
    SettingType.ALTITUDE_REFERENCE -> AltitudeReference.fromValue(option).labelRes
    SettingType.FORECAST_RANGE -> NotifyBefore.fromValue(option).labelRes
  }
  Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
    Text(stringResource(settingTitle(kind)), Modifier.weight(1f), color = MaterialTheme.colorScheme.onPrimary, style = MaterialTheme.typography.bodyLarge)
    if (label != null) Text(stringResource(label), color = MaterialTheme.colorScheme.onSecondary, style = MaterialTheme.typography.bodyLarge)
  }
}

/** A legal text, read from the app's assets. */
@Composable
fun AssetTextPage(document: LegalTextFile, onBack: () -> Unit) {
  val context = LocalContext.current
  // The asset is read in full once per document and kept across recompositions. use closes the
  // reader after readText.
  val text = remember(document) { context.assets.open(document.fileName).bufferedReader().use { it.readText() } }
  Column(Modifier.fillMaxSize()) {
    PageTitle(document.titleRes, onBack)
    Text(
      text,
      Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp),
      color = MaterialTheme.colorScheme.onPrimary,
      style = MaterialTheme.typography.bodyMedium,
    )
  }
}

/** The monthly notification: on or off, and how many days before the full moon it comes. */
@Composable
fun NotificationsSection(onBack: () -> Unit) {
  val context = LocalContext.current
  val viewModel: SettingsViewModel = viewModel()
  val scope = rememberCoroutineScope()
  val enabled = viewModel.notificationsEnabled.collectAsState()
  val notifyBefore = viewModel.notifyBefore.collectAsState()
  // turnOn is remembered per view model, so the switch and the permission callback both call the
  // same handler. It is always invoked with true.
  val turnOn = remember(viewModel) { StartWeekToggleHandler(scope, viewModel, context, 1) }
  // The launcher is registered during composition. When the permission is granted it turns
  // notifications on. When it is denied nothing is saved, so the switch keeps showing
  // enabled.value.
  val permission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
    if (granted) turnOn(true)
  }
  Column(Modifier.fillMaxSize()) {
    PageTitle(R.string.notifications, onBack)
    Card(Modifier.fillMaxWidth().padding(15.dp, 5.dp), colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primaryContainer)) {
      // The switch is always enabled. checked follows the stored flag, not the tap, so the switch
      // moves only when the notificationsEnabled flow changes.
      SettingRow(stringResource(R.string.notifications), stringResource(R.string.notifications_desc), enabled.value, true) { on ->
        when {
          // Turning notifications off needs no permission, so the change is saved at once.
          !on -> scope.launch { viewModel.setToggle(SettingToggle.NOTIFICATIONS, false, context) }
          // From API 33 posting notifications is a runtime permission, asked for before turning on.
          Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED ->
            permission.launch(Manifest.permission.POST_NOTIFICATIONS)
          else -> turnOn(true)
        }
      }
    }
    Text(
      stringResource(R.string.notify_before),
      Modifier.padding(30.dp, 10.dp, 0.dp, 0.dp),
      color = MaterialTheme.colorScheme.onSecondary,
      style = MaterialTheme.typography.labelMedium,
    )
    Card(Modifier.fillMaxWidth().padding(15.dp, 5.dp), colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primaryContainer)) {
      // editedSetting is set before OptionList is composed, so the view model names FORECAST_RANGE
      // as the edited setting while this list is built.
      viewModel.editedSetting = SettingType.FORECAST_RANGE
      // Unlike OptionsScreen, the save runs in the page's own scope and the page stays open.
      OptionList(viewModel, notifyBefore.value.value) { value ->
        scope.launch { viewModel.saveOption(context, value) }
      }
    }
  }
}

/** The coloured mark at the start of the Pro card's header. */
@Composable
@JvmName("AccentBar")
fun AccentBar(color: Color) {
  // A 3dp corner radius on a 6dp width makes both ends fully round.
  Box(Modifier.width(6.dp).height(48.dp).background(color, RoundedCornerShape(3.dp)))
}

/** The app's picture in the Pro card. */
@Composable
fun AppImage() {
  Image(painterResource(R.drawable.fhst_rounded), contentDescription = null, modifier = Modifier.size(48.dp))
}

/** A slanted PRO ribbon. */
@Composable
fun RotatedBanner(modifier: Modifier) {
  // rotate(-30f) tilts the ribbon 30 degrees counterclockwise. Because rotate comes before
  // background, the background turns together with the text.
  Text(
    stringResource(R.string.pro),
    modifier.rotate(-30f).background(MaterialTheme.colorScheme.tertiary).padding(8.dp, 2.dp),
    color = MaterialTheme.colorScheme.onPrimary,
    style = MaterialTheme.typography.labelSmall,
  )
}

/** The label of the Pro card's upgrade button. */
@JvmField
val upgradeButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.continue_button)) }
