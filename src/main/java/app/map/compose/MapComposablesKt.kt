/*
 * Builds the Places tab in Compose. MapScreen collects the PlacesViewModel and
 * PlaceSearchViewModel flows, then shows either SavedPlacesList or the map with a panel under it.
 * The screen's shared state (view mode, panel ScreenState, tapped point, zoom, map properties,
 * dialog flags) lives in remembered MutableStates. The same state objects go to the handler
 * classes and to both MapScreenContent variants, so a write in one place shows everywhere on the
 * next recomposition. The panel state decides what sits under the map: map types, a place card or
 * the search. The remaining composables are leaf views driven by callbacks and own only local UI
 * state, such as a panel's expansion or the edit dialog's fields.
 */
@file:JvmName("MapComposablesKt")
@file:OptIn(ExperimentalMaterial3Api::class)
@file:Suppress("UNCHECKED_CAST")

package app.map.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Place
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import app.model.DisplaySettings
import app.place.Edit
import app.place.LocationState
import app.place.PlaceDraft
import app.place.PlacesAction
import app.place.PlacesState
import app.place.PlacesViewModel
import app.place.ReadyState
import app.place.UseCurrentLocationAction
import billing.ProProduct
import com.antonnikitin.solunarforecast.Place
import com.antonnikitin.solunarforecast.R
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapType
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.rememberCameraPositionState
import confirmdialog.ConfirmDialog
import helpers.loadingPlaceholder
import kotlinx.coroutines.flow.asStateFlow
import noticedialog.NoticeDialog

/**
 * The Places tab: the saved places as a list, or the map, where a tap names the point and a place
 * can be saved, the map type chosen and a place searched.
 */
@Composable
fun MapScreen(settings: DisplaySettings, viewModel: PlacesViewModel, navController: NavHostController) {
  // The context is captured here because it is passed on to the Places client, the action handler
  // and the map content, which use it from callbacks and coroutines.
  val context = LocalContext.current
  val scope = rememberCoroutineScope()
  // viewModel() returns the PlaceSearchViewModel already kept by the current ViewModelStoreOwner,
  // so the factory matters only on first creation; remembering it on viewModel avoids building a
  // new factory on every recomposition.
  val searchViewModel: PlaceSearchViewModel = viewModel(
    factory = remember(viewModel) { PlaceSearchViewModelFactory(ChannelFlowMapper(viewModel.permission, 0), viewModel.placeCount.asStateFlow()) }
  )
  // remember is used for its side effect: the client is created and assigned once per search view
  // model instance, not on every recomposition.
  remember(searchViewModel) { searchViewModel.placesClient = Places.createClient(context) }
  // The list and the count of saved places that the free-tier check reads are read again once the
  // places are ready (the demo place may have been added since).
  val ready by viewModel.ready.collectAsState()
  // The effect runs on first composition and again each time ready changes, so reloadPlaces is
  // called at least once even if ready never changes.
  LaunchedEffect(ready) { viewModel.reloadPlaces() }

  val places by viewModel.places.collectAsState()
  val permission by viewModel.permission.collectAsState()
  val location by viewModel.currentLocation.collectAsState()
  val name by viewModel.currentName.collectAsState()
  val canAddPlace by searchViewModel.canAddPlace.collectAsState()
  val selected = searchViewModel.selectedLocation.collectAsState()

  // The screen opens on the list; viewMode drives both the body below and the selected chip in the
  // top bar.
  val viewMode = remember { mutableStateOf(ViewMode.LIST) }
  val isMapMode = remember { mutableStateOf(false) }
  // The panel under the map. Null and EmptyState both leave it blank, because MapScreenContent
  // variant 0 draws nothing for a state that is none of its three panel types.
  val panel = remember { mutableStateOf<ScreenState?>(EmptyState.INSTANCE) }
  // The last tapped map point. MapClickHandler sets it, a tap on a saved marker or openOnMap
  // clears it, and PlaceMarkers draws a marker there while it is set.
  val tapped = remember { mutableStateOf<LatLng?>(null) }
  // 10f is only the camera's starting zoom. After that, the effect below copies the camera's zoom
  // here, and tap and marker moves reuse it so they keep the user's zoom level.
  val zoom = remember { mutableFloatStateOf(10f) }
  val mapLoaded = remember { mutableStateOf(false) }
  val menuExpanded = remember { mutableStateOf(false) }
  val showConfirm = remember { mutableStateOf(false) }
  val showNotice = remember { mutableStateOf(false) }
  // Choosing a place for the forecast needs Pro (PlacesActionHandler reads this gate).
  val proGate = remember { mutableStateOf(false) }.apply { value = permission is ProProduct }
  // Same pattern: PlaceMarkers keeps this one state object and reads the latest list from it,
  // while the collected list is a new value on each emission.
  val placesState = remember { mutableStateOf(places) }.apply { value = places }
  // Keyed on the stored index, so a change in settings rebuilds the properties; until then a type
  // picked through MapTypeChange lives only in this state. An index outside MapType.entries, such
  // as -1, falls back to NORMAL.
  val properties = remember(settings.mapType) {
    mutableStateOf(MapProperties(MapType.entries.getOrElse(settings.mapType) { MapType.NORMAL }))
  }
  val uiSettings = remember { mutableStateOf(MapUiSettings(zoomControlsEnabled = false)) }
  // Without a known location the camera starts at latitude 0, longitude 0. The
  // rememberCameraPositionState initializer runs only when the state is first created, so later
  // location or zoom values here do not move the camera.
  val target = location.locationOrNull()?.let { LatLng(it.latitude, it.longitude) } ?: LatLng(0.0, 0.0)
  val cameraState = rememberCameraPositionState {
    // Tilt and bearing are reset to 0 on every move.
    position = CameraPosition(target, zoom.floatValue, 0.0f, 0.0f)
  }
  // Keyed on the zoom value, so every camera zoom change, from gestures or animations, restarts
  // the effect and stores the new zoom.
  LaunchedEffect(cameraState.position.zoom) { zoom.floatValue = cameraState.position.zoom }

  // The handler holds MutableState objects, not their values, so it is rebuilt only when one of
  // the four keyed objects changes. The cast gives it the (PlacesAction) -> Unit type used by the
  // list and the menu.
  val onAction = remember(viewModel, navController, searchViewModel, cameraState) {
    PlacesActionHandler(viewModel, context, navController, searchViewModel, cameraState, proGate, showConfirm, tapped, viewMode, panel, zoom)
  } as (PlacesAction) -> Unit
  // Remembered without keys, because it only closes over two remembered states that stay the same
  // objects.
  val onModeChange: (ViewMode) -> Unit = remember {
    { mode ->
      viewMode.value = mode
      // isMapMode is kept in step with viewMode and is true only for MAP.
      isMapMode.value = mode == ViewMode.MAP
    }
  }
  // Not remembered, so it is a new lambda on each composition. It switches to MAP, clears the
  // tapped point and its marker, then shows the requested panel. For example,
  // openOnMap(SearchPanelState.INSTANCE) opens the map with the search panel.
  val openOnMap: (ScreenState) -> Unit = { state ->
    onModeChange(ViewMode.MAP)
    tapped.value = null
    panel.value = state
  }

  Scaffold(
    topBar = {
      TopAppBar(
        title = { Text(stringResource(R.string.tab_places)) },
        actions = {
          ViewMode.entries.forEach { mode ->
            FilterChip(
              selected = viewMode.value == mode,
              onClick = { onModeChange(mode) },
              label = { Text(stringResource(if (mode == ViewMode.LIST) R.string.places_list else R.string.places_map)) },
              modifier = Modifier.padding(horizontal = 2.dp),
            )
          }
          Box {
            // The menu opens on tap. onDismissRequest closes it, and the same expanded state is
            // handed to PlacesMenuContent.
            IconButton(onClick = { menuExpanded.value = true }) {
              Icon(Icons.Filled.MoreVert, contentDescription = stringResource(R.string.places_menu))
            }
            DropdownMenu(expanded = menuExpanded.value, onDismissRequest = { menuExpanded.value = false }) {
              // PlacesMenuContent is a composable function object called directly with this
              // ColumnScope, the current composer and 0 as change flags. Its arguments go by
              // position: search, empty map, canAddPlace, map types, use current location, then
              // the expanded state.
              val menu = PlacesMenuContent(
                { openOnMap(SearchPanelState.INSTANCE) },
                { openOnMap(EmptyState.INSTANCE) },
                canAddPlace,
                { openOnMap(MapTypesPanelState.INSTANCE) },
                { onAction(UseCurrentLocationAction) },
                menuExpanded,
              )
              (menu as (ColumnScope, Composer, Int) -> Unit)(this, currentComposer, 0)
            }
          }
        },
      )
    },
  ) { padding ->
    Box(Modifier.padding(padding).fillMaxSize()) {
      // Only viewMode chooses between list and map; isMapMode is not read here.
      if (viewMode.value == ViewMode.LIST) {
        // The selected id is the current location's place id, so the list can mark the place shown
        // now. The empty-list button opens the map with a blank panel.
        SavedPlacesList(
          places,
          location.locationOrNull()?.placeId ?: "",
          permission is ProProduct,
          location,
          name,
          settings,
          { openOnMap(EmptyState.INSTANCE) },
          onAction,
        )
      } else {
        // Variant 1 of MapScreenContent draws the map and its controls across the whole box. Its
        // states go in by position: properties, uiSettings, panel, zoom, tapped, mapLoaded, then
        // the places state and the selected location.
        val map = MapScreenContent(
          cameraState, scope, searchViewModel, context, properties, uiSettings, panel, zoom, tapped, mapLoaded, placesState, selected,
        )
        (map as (BoxScope, Composer, Int) -> Unit)(this, currentComposer, 0)
        // The panel column sits at the bottom over the map, on a surface background, and takes
        // only the height its content needs.
        Column(
          Modifier.align(Alignment.BottomCenter).fillMaxWidth().background(MaterialTheme.colorScheme.surface)
        ) {
          // Variant 0 draws the panel, and its positional slots differ from variant 1. The panel
          // goes in as the ScreenState to switch on, properties as the MapProperties for the type
          // selector, tapped in the third state slot, and panel again in the later slots.
          val bottomPanel = MapScreenContent(
            scope, searchViewModel, context, viewModel, selected, cameraState, panel, properties, tapped, panel, zoom, panel,
          )
          (bottomPanel as (ColumnScope, Composer, Int) -> Unit)(this, currentComposer, 0)
        }
      }
    }
  }
  // showConfirm is set from PlacesActionHandler. Dismissing only closes the dialog; confirming
  // closes it and then opens the notice.
  if (showConfirm.value) {
    ConfirmDialog(
      { showConfirm.value = false },
      {
        showConfirm.value = false
        showNotice.value = true
      },
    )
  }
  // The notice's callback only closes it; no other state changes.
  if (showNotice.value) {
    NoticeDialog { showNotice.value = false }
  }
}

/** The saved places; a tap opens the place's forecast, its details offer map, edit and delete. */
@Composable
fun SavedPlacesList(
  places: List<Place>,
  selectedId: String,
  isPro: Boolean,
  location: LocationState,
  name: PlacesState,
  @Suppress("UNUSED_PARAMETER") settings: DisplaySettings,
  onShowMap: () -> Unit,
  onAction: (PlacesAction) -> Unit,
) {
  // Every item row and EditPlaceDialog share one draft and one edit flag, so at most one edit
  // dialog is open at a time.
  val draft = remember { mutableStateOf(PlaceDraft(0, "", "")) }
  val showEdit = remember { mutableStateOf(false) }
  Column(Modifier.fillMaxSize()) {
    // The "shown now" line needs both a ReadyState name and a known location; otherwise it is left
    // out.
    val shown = (name as? ReadyState)?.name
    if (shown != null && location.locationOrNull() != null) {
      Text(
        stringResource(R.string.places_shown_now, shown),
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        style = MaterialTheme.typography.labelLarge,
      )
    }
    // With no saved places, the list is replaced by a centred message and a button that opens the
    // map.
    if (places.isEmpty()) {
      Column(
        Modifier.fillMaxSize().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
      ) {
        Text(stringResource(R.string.your_places_list_is_empty))
        Spacer(Modifier.height(12.dp))
        Button(onClick = onShowMap) { Text(stringResource(R.string.places_open_map)) }
      }
    } else {
      // Ids are used as LazyColumn keys, so they must be unique, because LazyColumn throws on a
      // repeated key. Keys also keep each row's remembered state, such as its expanded details,
      // with its place when the list changes.
      val placeIds = places.map { it.id }
      LazyColumn(Modifier.fillMaxSize()) {
        // PlaceItemContent is a composable function object called directly with the item scope and
        // index. It receives the whole list and picks its own place by index.
        items(places.size, key = { placeIds[it] }) { index ->
          val item = PlaceItemContent(places, selectedId, onAction, isPro, placeIds, draft, showEdit)
          (item as (LazyItemScope, Int, Composer, Int) -> Unit)(this, index, currentComposer, 0)
        }
      }
    }
  }
  // The dialog is composed after the column, outside the list, so it stays open even if its row
  // scrolls out and is disposed.
  if (showEdit.value) {
    EditPlaceDialog(draft, showEdit, onAction)
  }
}

/** One saved place; its details show the map, edit and delete actions. */
@Composable
fun PlaceDetailsPanel(
  place: Place,
  selected: Boolean,
  modifier: Modifier,
  isPro: Boolean,
  onShowOnMap: () -> Unit,
  onDelete: () -> Unit,
  onEdit: () -> Unit,
  onSelectPage: () -> Unit,
) {
  // A local expansion flag that starts collapsed. It is not saved, so it resets when the panel
  // leaves composition.
  var expanded by remember { mutableStateOf(false) }
  Card(modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp)) {
    Row(Modifier.padding(start = 12.dp, top = 8.dp, bottom = 8.dp), verticalAlignment = Alignment.CenterVertically) {
      Icon(painterResource(R.drawable.icon_pin), contentDescription = null, modifier = Modifier.size(20.dp))
      // weight(1f) gives the details all the width left after the icon, badge and button, which
      // keeps those at the row's end.
      PlaceDetails(place, selected, Modifier.weight(1f).padding(horizontal = 12.dp))
      // The Pro badge appears only for users without Pro.
      if (!isPro) {
        Text(stringResource(R.string.pro), style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.primary)
      }
      // Each tap flips the expansion and calls onSelectPage, whether the panel is expanding or
      // collapsing.
      IconButton(onClick = {
        expanded = !expanded
        onSelectPage()
      }) {
        Icon(
          if (expanded) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown,
          contentDescription = stringResource(R.string.places_details),
        )
      }
    }
    // The three actions appear only while expanded, and each goes straight to the caller's
    // callback.
    if (expanded) {
      Row(Modifier.fillMaxWidth().padding(bottom = 4.dp), horizontalArrangement = Arrangement.End) {
        TextButton(onClick = onShowOnMap) { Text(stringResource(R.string.places_show_on_map)) }
        TextButton(onClick = onEdit) { Text(stringResource(R.string.places_edit)) }
        TextButton(onClick = onDelete) { Text(stringResource(R.string.places_delete)) }
      }
    }
  }
}

/** Name and note of a place; the place shown now carries a check. */
@Composable
fun PlaceDetails(place: Place, selected: Boolean, modifier: Modifier) {
  Column(modifier) {
    Row(verticalAlignment = Alignment.CenterVertically) {
      // fill = false lets the name shrink to its text width, so the check sits right after it; a
      // long name is cut to one line rather than pushing the check off the row.
      Text(place.name, fontWeight = FontWeight.Bold, maxLines = 1, modifier = Modifier.weight(1f, fill = false))
      if (selected) {
        Icon(Icons.Filled.Check, contentDescription = null, modifier = Modifier.padding(start = 6.dp).size(18.dp))
      }
    }
    // An empty note shows the "none" text rather than a bare label.
    val note = if (place.desc.isEmpty()) stringResource(R.string.none) else place.desc
    // A no-break space joins the label and the note, so a line break never falls between them.
    Text(stringResource(R.string.note) + "\u00a0" + note, style = MaterialTheme.typography.labelMedium, maxLines = 2)
  }
}

/**
 * The name and note of a place being edited. Save is enabled while the name is not blank; it keeps
 * the draft's index, replaces name and note, hands Edit(draft) on and closes the dialog.
 */
@Composable
fun EditPlaceDialog(draftState: MutableState<PlaceDraft>, dialogState: MutableState<Boolean>, onSave: (PlacesAction) -> Unit) {
  // Keyed on the draft value, so the fields restart from the draft's name and note whenever
  // another place is opened. Typing changes only these local states until Save.
  val titleState = remember(draftState.value) { mutableStateOf(draftState.value.name) }
  val descriptionState = remember(draftState.value) { mutableStateOf(draftState.value.note) }
  val onSubmit: (String, String) -> Unit = { name, details ->
    // The index is kept from the current draft, so only the name and note are replaced. The draft
    // is updated before onSave runs, so the event carries the new values. The dialog is closed
    // only after onSave returns.
    draftState.value = PlaceDraft(draftState.value.index, name, details)
    onSave.invoke(Edit(draftState.value))
    dialogState.value = false
  }
  // Tapping outside or pressing Cancel closes the dialog without calling onSave, and the draft
  // keeps its old values.
  AlertDialog(
    onDismissRequest = { dialogState.value = false },
    confirmButton = {
      // The submit button is enabled only while the name is not blank.
      IconButton(
        onClick = { onSubmit(titleState.value, descriptionState.value) },
        enabled = titleState.value.isNotBlank(),
        colors = IconButtonDefaults.iconButtonColors(contentColor = MaterialTheme.colorScheme.primary),
      ) {
        Icon(Icons.Filled.Check, contentDescription = stringResource(R.string.save))
      }
    },
    dismissButton = {
      IconButton(onClick = { dialogState.value = false }) {
        Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.cancel))
      }
    },
    title = { Text(stringResource(R.string.places_edit_title)) },
    text = {
      // The title field, a 10 dp spacer, then the two-line note field; both fill the width.
      Column {
        // A single-line name field; its text also enables or disables the Save button.
        OutlinedTextField(
          titleState.value,
          { titleState.value = it },
          Modifier.fillMaxWidth(),
          label = { Text(stringResource(R.string.places_name)) },
          singleLine = true,
        )
        Spacer(Modifier.height(10.dp))
        // The note field is fixed at two lines high, with minLines and maxLines both 2.
        OutlinedTextField(
          descriptionState.value,
          { descriptionState.value = it },
          Modifier.fillMaxWidth(),
          label = { Text(stringResource(R.string.places_note)) },
          singleLine = false,
          maxLines = 2,
          minLines = 2,
        )
      }
    },
  )
}

/** The controls over the map: show my places, map types, search, zoom in and out. */
@Composable
fun MapControls(onShowPlaces: () -> Unit, onMapTypes: () -> Unit, onSearch: () -> Unit, onZoomIn: () -> Unit, onZoomOut: () -> Unit) {
  // The buttons stack at the top end, 8 dp apart, inside a box that fills the map.
  // MapScreenContent passes the five callbacks by position.
  Box(Modifier.fillMaxSize().padding(12.dp)) {
    Column(Modifier.align(Alignment.TopEnd), verticalArrangement = Arrangement.spacedBy(8.dp)) {
      SmallFloatingActionButton(onClick = onShowPlaces) {
        Icon(Icons.Filled.Place, contentDescription = stringResource(R.string.places_show_all))
      }
      SmallFloatingActionButton(onClick = onMapTypes) {
        Icon(Icons.Filled.Settings, contentDescription = stringResource(R.string.places_map_type))
      }
      SmallFloatingActionButton(onClick = onSearch) {
        Icon(Icons.Filled.Search, contentDescription = stringResource(R.string.places_search))
      }
      val zoomIn = stringResource(R.string.places_zoom_in)
      // The + and − buttons show text rather than an icon with a description, so their labels are
      // added through semantics. The string is read outside the semantics block because
      // stringResource can only be called in composition.
      SmallFloatingActionButton(onClick = onZoomIn, modifier = Modifier.semantics { contentDescription = zoomIn }) { Text("+") }
      val zoomOut = stringResource(R.string.places_zoom_out)
      SmallFloatingActionButton(onClick = onZoomOut, modifier = Modifier.semantics { contentDescription = zoomOut }) { Text("−") }
    }
  }
}

/** The map types to choose from. */
@Composable
fun MapTypeSelector(mapType: MapType, onSelect: (MapType) -> Unit) {
  // mapOf keeps insertion order, so the chips appear in this order. Only these four types are
  // offered, so any other current type leaves every chip unselected.
  val labels = mapOf(
    MapType.NORMAL to R.string.map_type_normal,
    MapType.SATELLITE to R.string.map_type_satellite,
    MapType.TERRAIN to R.string.map_type_terrain,
    MapType.HYBRID to R.string.map_type_hybrid,
  )
  // A chip click only calls onSelect; the highlight moves once the caller passes in the new
  // mapType.
  Row(Modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = Arrangement.SpaceEvenly) {
    labels.forEach { (type, label) ->
      FilterChip(selected = type == mapType, onClick = { onSelect(type) }, label = { Text(stringResource(label)) })
    }
  }
}

/** The point or place looked at; a new point can be saved as a place. */
@Composable
fun PlaceCard(item: LocationDetails, isNew: Boolean, loading: Boolean, onSave: (LocationDetails) -> Unit) {
  Column(Modifier.fillMaxWidth().padding(16.dp)) {
    // pending is true while the caller reports loading or the item's address is still resolving.
    // It swaps the address for a placeholder and disables Save, so a point is not saved before its
    // address is known.
    val pending = loading || item.resolving
    Text(
      if (pending) stringResource(R.string.places_looking_up) else item.address,
      fontWeight = FontWeight.Bold,
      modifier = Modifier.loadingPlaceholder(pending),
    )
    // String.format uses the default locale, so the decimal separator can be a comma. For example,
    // 48.8566, 2.3522 shows as 48.85660, 2.35220.
    Text(
      "%.5f, %.5f".format(item.latLng.latitude, item.latLng.longitude),
      style = MaterialTheme.typography.labelMedium,
    )
    // A null or empty description adds no line.
    if (!item.description.isNullOrEmpty()) {
      Text(item.description, style = MaterialTheme.typography.labelMedium)
    }
    // Only a new point gets a Save button. MapClickHandler opens PlaceInfoState(true) for a tapped
    // point and PlaceInfoState(false) for a saved place's marker.
    if (isNew) {
      Button(onClick = { onSave(item) }, enabled = !pending, modifier = Modifier.padding(top = 8.dp)) {
        Text(stringResource(R.string.places_save_place))
      }
    }
  }
}

/** The place search: a query, its predictions, and the found place handed to [onFound]. */
@Composable
fun PlacesSearchContent(viewModel: PlaceSearchViewModel, onFound: () -> Unit) {
  val context = LocalContext.current
  val keyboardController = LocalSoftwareKeyboardController.current
  val query by viewModel.query.collectAsState()
  val status by viewModel.searchStatus.collectAsState()
  val fetchStatus by viewModel.fetchStatus.collectAsState()
  val results by viewModel.results.collectAsState()
  // Keyed on fetchStatus, so onFound runs once per change to SUCCESS. It runs before reset, so the
  // caller acts while the search state still holds the found place.
  LaunchedEffect(fetchStatus) {
    if (fetchStatus == PlaceFetchStatus.SUCCESS) {
      onFound()
      viewModel.reset()
    }
  }
  Column(Modifier.fillMaxWidth().padding(8.dp)) {
    Row(verticalAlignment = Alignment.CenterVertically) {
      // The field writes straight into the view model's query flow; a search starts only from the
      // keyboard action or the search button.
      OutlinedTextField(
        query,
        { viewModel.query.value = it },
        Modifier.weight(1f),
        placeholder = { Text(stringResource(R.string.places_search_hint)) },
        singleLine = true,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(onSearch = {
          viewModel.search()
          keyboardController?.hide()
        }),
      )
      // Does the same as the keyboard's search action: starts the search and hides the keyboard.
      IconButton(onClick = {
        viewModel.search()
        keyboardController?.hide()
      }) {
        Icon(Icons.Filled.Search, contentDescription = stringResource(R.string.places_search))
      }
      IconButton(onClick = {
        viewModel.reset()
        // A null controller is allowed; a present one hides the keyboard after the reset.
        keyboardController?.hide()
      }) {
        Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.places_close))
      }
    }
    when {
      // The conditions are checked in order, so a running autocomplete or fetch shows the spinner
      // even if the other reports nothing found or an error. When no condition matches, no status
      // line is shown.
      status == AutocompleteStatus.SEARCHING || fetchStatus == PlaceFetchStatus.SEARCHING ->
        CircularProgressIndicator(Modifier.padding(8.dp).size(24.dp))
      status == AutocompleteStatus.NOTHING_FOUND || fetchStatus == PlaceFetchStatus.NOTHING_FOUND ->
        Text(stringResource(R.string.places_nothing_found), Modifier.padding(8.dp))
      status == AutocompleteStatus.ERROR || fetchStatus == PlaceFetchStatus.ERROR ->
        Text(stringResource(R.string.places_search_error), Modifier.padding(8.dp))
    }
    // Rows are identified by position only. PlaceListContent receives the whole results list and
    // the context, and picks its row by index.
    LazyColumn(Modifier.fillMaxWidth()) {
      items(results.size) { index ->
        val row = PlaceListContent(results, viewModel, context)
        (row as (LazyItemScope, Int, Composer, Int) -> Unit)(this, index, currentComposer, 0)
      }
    }
  }
}

/** One search result: its name over the rest of its address. */
@Composable
fun PlaceLabels(result: SearchResult, onClick: () -> Unit) {
  // clickable comes before padding, so the whole padded row responds to a tap.
  Row(
    Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 8.dp, vertical = 10.dp),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    Icon(Icons.Filled.LocationOn, contentDescription = null)
    Column(Modifier.padding(start = 8.dp)) {
      Text(result.name, fontWeight = FontWeight.Bold)
      Text(result.desc, style = MaterialTheme.typography.labelMedium)
    }
  }
}

// Labels of the location prompt's buttons (app.dispatch.ActionFunction 2 to 4).
@JvmField val useLocationButtonLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.prompt_use_location)) }
@JvmField val choosePlaceButtonLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.prompt_choose_place)) }
@JvmField val laterButtonLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.prompt_later)) }

// Labels and icons of the places menu (PlacesMenuContent).
@JvmField val searchItemLabel: @Composable () -> Unit = { Text(stringResource(R.string.places_search)) }
@JvmField val searchItemIcon: @Composable () -> Unit = { Icon(Icons.Filled.Search, contentDescription = null) }
@JvmField val mapTypeItemLabel: @Composable () -> Unit = { Text(stringResource(R.string.places_map_type)) }
@JvmField val mapTypeItemIcon: @Composable () -> Unit = { Icon(Icons.Filled.Settings, contentDescription = null) }
/**
 * The menu item reuses the location prompt's text.
 */
@JvmField val useLocationItemLabel: @Composable () -> Unit = { Text(stringResource(R.string.prompt_use_location)) }
@JvmField val useLocationItemIcon: @Composable () -> Unit = { Icon(Icons.Filled.LocationOn, contentDescription = null) }
