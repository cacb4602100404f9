/*
 * Loads the stored places, keeps the place the screens show, and exposes settings, purchase, date
 * and device location as state flows for the UI. At start, init imports rows from a legacy SQLite
 * file on IO, then loadOnce runs load: ensureDemoPlace reads every place (storing a demo place
 * when there are none) and picks the current one, refreshLocation applies the stored location
 * mode, and in AUTO mode the device location is fetched. The shown place lives in
 * currentLocationState and currentNameState, which setCurrentPlace, ensureDemoPlace,
 * refreshLocation and the UseCurrentLocationAction branch of onEvent write. selectedId carries the
 * default place id between loadLocationSettings, refreshLocation and ensureDemoPlace, and onEvent
 * turns UI actions into repository writes, settings changes and reloads.
 */
package app.place

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.widget.Toast
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.AddressResolver
import app.data.PlaceInput
import app.dispatch.createPlace
import app.model.DisplaySettings
import app.model.LocationData
import app.location.LocationFailure
import app.location.LocationMode as LocationSource
import app.location.LocationRepository
import app.location.LocationSuccess
import app.repository.PlaceRepository
import app.ui3.AppSettingsRepository
import app.ui3.clearDefaultLocation
import app.ui3.setLegacyMigrated
import app.timezone.TimeZoneLookup
import billing.EmptyState
import billing.ProProduct
import billing.PurchaseState
import com.antonnikitin.solunarforecast.Place
import com.google.android.gms.maps.model.LatLng
import java.time.LocalDate
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PlacesViewModel(
  context: Context,
  val repository: PlaceRepository,
) : ViewModel() {
  /**
   * Settings store; its flows feed state and promptState, and load, importLegacyPlaces and
   * loadLocationSettings read single values from them with first().
   */
  val localSource: AppSettingsRepository = AppSettingsRepository(context)

  private val loadingState: MutableStateFlow<Boolean> = MutableStateFlow(false)
  val loading: StateFlow<Boolean> = loadingState.asStateFlow()

  /**
   * Starts at today; forecast turns false for any other date unless the purchase is a ProProduct.
   */
  private val selectedDateState: MutableStateFlow<LocalDate> = MutableStateFlow(LocalDate.now())
  val selectedDate: StateFlow<LocalDate> = selectedDateState.asStateFlow()

  // Raw value of the stored location mode
  val step: MutableIntState = mutableIntStateOf(0)

  /**
   * Values are read by their position in the list, so the indices in the lambda must follow the
   * order of the flows; a flow emitting another type makes its cast throw. combine emits only
   * after every flow has emitted once, so until then readers see the defaults of
   * DisplaySettings().
   */
  val state: StateFlow<DisplaySettings> =
    combine(
      listOf(
        localSource.locationModeFlow,
        localSource.defaultLocationIdFlow,
        localSource.mapTypeFlow,
        localSource.timeUnitFlow,
        localSource.speedUnitFlow,
        localSource.temperatureUnitFlow,
        localSource.pressureUnitFlow,
        localSource.distanceUnitFlow,
        localSource.startWeekMondayFlow,
        localSource.datumFlow,
        localSource.legacyMigratedFlow,
        localSource.notificationsFlow,
        localSource.notifyBeforeFlow,
      )
    ) { values ->
      val legacyMigratedValue = values[10] as Boolean
      val notificationsValue = values[11] as Boolean
      val notifyBeforeValue = values[12] as Int
      DisplaySettings(
        locationMode = values[0] as Int,
        defaultLocationId = values[1] as String,
        mapType = values[2] as Int,
        timeUnit = values[3] as Int,
        speedUnit = values[4] as Int,
        temperatureUnit = values[5] as Int,
        pressureUnit = values[6] as Int,
        distanceUnit = values[7] as Int,
        startWeekMonday = values[8] as Boolean,
        datum = values[9] as Int,
        legacyMigrated = legacyMigratedValue,
        notifications = notificationsValue,
        notifyBefore = notifyBeforeValue,
      )
    }
      .stateIn(
        scope = CoroutineScope(viewModelScope.coroutineContext + Dispatchers.IO),
        started = SharingStarted.Eagerly,
        initialValue = DisplaySettings(),
      )

  /**
   * The place the screens show; it stays NoLocation until ensureDemoPlace, refreshLocation,
   * setCurrentPlace or UseCurrentLocationAction writes it.
   */
  private val currentLocationState: MutableStateFlow<LocationState> = MutableStateFlow(NoLocation)
  val currentLocation: StateFlow<LocationState> = currentLocationState.asStateFlow()

  /**
   * Written in this class only by useDeviceLocation, with placeId "device";
   * UseCurrentLocationAction copies it into currentLocationState.
   */
  val lastKnownLocationState: MutableStateFlow<LocationState> = MutableStateFlow(NoLocation)
  val lastKnownLocation: StateFlow<LocationState> = lastKnownLocationState.asStateFlow()

  val currentNameState: MutableStateFlow<PlacesState> = MutableStateFlow(IdleState)
  val currentName: StateFlow<PlacesState> = currentNameState.asStateFlow()

  /**
   * Holds the resolved address of the device location, which UseCurrentLocationAction copies into
   * currentNameState.
   */
  val selectedNameState: MutableStateFlow<PlacesState> = MutableStateFlow(IdleState)
  val selectedName: StateFlow<PlacesState> = selectedNameState.asStateFlow()

  /**
   * Within this class it is only read; a ProProduct here unlocks other dates in forecast and the
   * place lookup in refreshLocation and loadLocationSettings.
   */
  val permissionState: MutableStateFlow<PurchaseState> = MutableStateFlow(EmptyState.INSTANCE)
  val permission: StateFlow<PurchaseState> = permissionState.asStateFlow()

  val placesState: MutableStateFlow<List<Place>> = MutableStateFlow(emptyList())
  val places: StateFlow<List<Place>> = placesState

  /**
   * Id of the default place, set from the stored default by loadLocationSettings and by the
   * callback of createPlace in ensureDemoPlace.
   */
  var selectedId: String = ""

  /**
   * For example, with EmptyState and tomorrow selected this gives false, while today gives true
   * for any purchase; the upstream stops 5 seconds after the last collector leaves.
   */
  val forecast: StateFlow<Boolean> =
    combine(permissionState, selectedDateState) { purchase, date ->
      purchase is ProProduct || date == LocalDate.now()
    }.stateIn(
      scope = viewModelScope,
      started = SharingStarted.WhileSubscribed(5000),
      initialValue = true,
    )

  var initialized: Boolean = false
  /**
   * While true, refreshLocation still applies a matching place but skips the fallback to the
   * stored location mode.
   */
  var isPaused: Boolean = false

  private val pageIndexState: MutableStateFlow<Int> = MutableStateFlow(0)
  val pageIndex: StateFlow<Int> = pageIndexState.asStateFlow()

  /**
   * Built with a fresh random id each time the view model is created and never added to the
   * repository, so its id differs from the demo place createPlace stores.
   */
  private val demoPlace =
    Place.newBuilder()
      .apply {
        setId(UUID.randomUUID().toString())
        setName("Port Canaveral (Demo location)")
        setDesc("Demo location")
        setLatitude(28.412667)
        setLongitude(-80.615712)
        setTimezone("America/New_York")
      }
      .build()
  /**
   * Reset to Resolving by onPermissionResult; loadLocationSettings and a successful
   * useDeviceLocation set Resolved, though some of their branches leave it unchanged.
   */
  private val locationModeState: MutableStateFlow<LocationMode> =
    MutableStateFlow(LocationMode.Resolving)
  val locationMode: StateFlow<LocationMode> = locationModeState

  /** True once the places are loaded; the splash screen stays until then. */
  val ready: MutableStateFlow<Boolean> = MutableStateFlow(false)

  /**
   * Set only by syncState and never cleared here, so once dismissed the prompt stays hidden for
   * the life of the view model.
   */
  private val promptDismissed: MutableStateFlow<Boolean> = MutableStateFlow(false)

  /** True while "Use my location" of the location prompt asks for the location permission. */
  val locationRequest: MutableStateFlow<Boolean> = MutableStateFlow(false)

  /** The location prompt shows while no location mode is stored, until it is put off. */
  val promptState: StateFlow<PromptState> =
    combine(localSource.locationModeFlow, promptDismissed) { mode, dismissed ->
      if (!dismissed && LocationSource.fromValue(mode as Int) == LocationSource.NONE) PromptShown else PromptHidden
    }.stateIn(viewModelScope, SharingStarted.Eagerly, PromptHidden)

  val placeCount: MutableStateFlow<Int> = MutableStateFlow(0)

  /**
   * The legacy import runs first, so the demo-place check that follows sees the imported places.
   */
  init {
    // The import runs on IO, while loadOnce runs on the dispatcher of viewModelScope after the
    // import has finished.
    viewModelScope.launch {
      withContext(Dispatchers.IO) {
        importLegacyPlaces(context)
      }
      loadOnce(context)
    }
  }

  /** Loads the places once and marks them ready. */
  private suspend fun loadOnce(context: Context) {
    // The flag is set before load, so a second call never loads again, even if the first load
    // throws.
    if (initialized) return
    initialized = true
    load(context)
    ready.value = true
  }

  private suspend fun load(context: Context) {
    // Fills placesState before refreshLocation looks selectedId up in it.
    ensureDemoPlace()
    // The pro status is passed as the permission argument and checked again inside, so only the
    // purchase decides whether the stored place is looked up.
    refreshLocation(context, permissionState.value is ProProduct)
    // With the location mode AUTO the place shown is where the device is.
    if (LocationSource.fromValue(localSource.locationModeFlow.first() as Int) == LocationSource.AUTO) {
      // Launched on its own, so load returns and ready becomes true without waiting for the
      // location fetch.
      viewModelScope.launch { useDeviceLocation(context) }
    }
  }

  /**
   * The device location becomes the shown place, named by the address it resolves to and in the
   * zone it lies in; when there is none, the message of the failure shows.
   */
  private suspend fun useDeviceLocation(context: Context) {
    when (val result = LocationRepository(context).fetchLocation()) {
      is LocationSuccess -> {
        val point = result.point
        // The zone name is looked up in the table by the index zoneIndexAt gives for the point as
        // floats.
        val zone = TimeZoneLookup.zoneIds[TimeZoneLookup.zoneIndexAt(point.latitude.toFloat(), point.longitude.toFloat())]
        // Resolving the address runs on IO.
        val name = withContext(Dispatchers.IO) { AddressResolver(context).getAddress(point) }
        lastKnownLocationState.value = LocationInfo(point.latitude, point.longitude, zone, "device")
        selectedNameState.value = ReadyState(name)
        // Runs after lastKnownLocationState and selectedNameState are set, so the copy made by
        // onEvent sees the new point and name.
        onEvent(UseCurrentLocationAction, context)
        locationModeState.value = LocationMode.Resolved
      }
      is LocationFailure -> Toast.makeText(context, result.message, Toast.LENGTH_LONG).show()
    }
  }

  /** Puts the location prompt off and applies the stored location mode again. */
  suspend fun syncState() {
    // promptState combines this flag, so the prompt hides at once, before the settings are
    // applied.
    promptDismissed.value = true
    loadLocationSettings()
  }

  // Copies the places of the old SQLite database into the repository.
  private suspend fun importLegacyPlaces(context: Context) {
    // Returns early when the legacy file is absent, was imported before, or holds no rows.
    val dbFile = context.getDatabasePath("selmebex.db")
    if (!dbFile.exists()) return
    // The flag is set after a full import, so later starts skip the file.
    if (localSource.legacyMigratedFlow.first() as Boolean) return
    val legacyPlaces = readLegacyLocations(context)
    // An empty file returns before the flag is set, so it is read again on the next start.
    if (legacyPlaces.isEmpty()) return
    for (legacyLocation in legacyPlaces) {
      // A comma decimal separator is accepted, so "28,41" parses as 28.41; a row whose coordinates
      // do not parse is skipped.
      val lat = legacyLocation.lat.replace(",", ".").trim().toDoubleOrNull()
      val lon = legacyLocation.lon.replace(",", ".").trim().toDoubleOrNull()
      if (lat == null || lon == null) continue
      // Coordinates outside the valid latitude and longitude ranges skip the row.
      if (lat !in -90.0..90.0 || lon !in -180.0..180.0) continue
      val place =
        Place.newBuilder()
          .apply {
            setId(UUID.randomUUID().toString())
            setName(legacyLocation.name)
            setDesc(legacyLocation.description)
            setLatitude(lat)
            setLongitude(lon)
            setTimezone(TimeZoneLookup.zoneIds[TimeZoneLookup.zoneIndexAt(lat.toFloat(), lon.toFloat())])
          }
          .build()
      // Each imported row gets a new random id.
      repository.add(place)
    }
    localSource.setLegacyMigrated()
  }

  private fun readLegacyLocations(context: Context): List<LocationData> {
    val dbFile = context.getDatabasePath("selmebex.db")
    if (!dbFile.exists()) return emptyList()
    val list = mutableListOf<LocationData>()
    try {
      // Opened read-only; use closes the database and, below, the cursor, also when a read throws.
      SQLiteDatabase.openDatabase(dbFile.absolutePath, null, SQLiteDatabase.OPEN_READONLY).use { db ->
        val query = """
          SELECT 
              _id,
              name,
              "desc",
              lat,
              lon
          FROM locations
        """.trimIndent()
        
        db.rawQuery(query, null).use { cursor ->
            while (cursor.moveToNext()) {
                // getColumnIndexOrThrow throws when a column is absent, and the catch below then
                // leaves the rows read so far in the list.
                list.add(
                    LocationData(
                        _id = cursor.getInt(cursor.getColumnIndexOrThrow("_id")),
                        name = cursor.getString(cursor.getColumnIndexOrThrow("name")),
                        description = cursor.getString(cursor.getColumnIndexOrThrow("desc")),
                        lat = cursor.getString(cursor.getColumnIndexOrThrow("lat")),
                        lon = cursor.getString(cursor.getColumnIndexOrThrow("lon"))
                    )
                )
            }
        }
      }
    } catch (e: Exception) {
        e.toString()
    }
    return list
  }

  private suspend fun loadLocationSettings() {
    val hadPurchase = permissionState.value is ProProduct
    // The stored mode and default id are read once each, so later changes need another call.
    step.intValue = localSource.locationModeFlow.first() as Int
    selectedId = localSource.defaultLocationIdFlow.first() as String
    // Branches follow the ordinals of LocationSource
    if (!hadPurchase) {
      // Without a purchase, ordinals 0, 1 and 3 only mark the mode resolved, while 2 shows the
      // in-memory demo place and leaves locationModeState as it was.
      when (LocationSource.fromValue(step.intValue).ordinal) {
        0, 1, 3 -> {}
        2 -> {
          setCurrentPlace(demoPlace)
          return
        }
        else -> throw NoWhenBranchMatchedException()
      }
      locationModeState.value = LocationMode.Resolved
      return
    }
    // With a purchase, 0 stores AUTO without fetching a location, 1 marks the mode resolved, 2
    // shows the stored default, else the first place, else the demo place, and 3 changes nothing.
    when (LocationSource.fromValue(step.intValue).ordinal) {
      0 -> {
        localSource.setLocationMode(LocationSource.AUTO)
        locationModeState.value = LocationMode.Resolved
      }
      1 -> locationModeState.value = LocationMode.Resolved
      2 -> {
        val place = findPlaceById(selectedId) ?: placesState.value.firstOrNull() ?: demoPlace
        setCurrentPlace(place)
      }
    }
  }

  /**
   * Searches the list as currently loaded, so it gives null before ensureDemoPlace has filled
   * placesState.
   */
  fun findPlaceById(id: String): Place? {
    val current = placesState.value
    return current.firstOrNull { it.id == id }
  }

  fun refreshLocation(context: Context, permissionGranted: Boolean) {
    // Both the argument and a ProProduct purchase are needed for the stored place to be looked up.
    val hasPermission = permissionGranted && permissionState.value is ProProduct
    var hasMatch =
      if (hasPermission) {
        val place = findPlaceById(selectedId)
        if (place != null) {
          currentLocationState.value =
            LocationInfo(
              latitude = place.latitude,
              longitude = place.longitude,
              timezone = place.timezone,
              placeId = place.id,
            )
          currentNameState.value = ReadyState(place.name)
          true
        } else {
          false
        }
      } else {
        false
      }
    if (isPaused) return
    // Without a matching place the stored location mode decides the shown place, later in a
    // coroutine.
    viewModelScope.launch {
      if (!hasMatch) {
        loadLocationSettings()
      }
    }
  }

  /** Reads the stored places again (RefreshCoroutine 2 also keeps placeCount). */
  @Suppress("UNCHECKED_CAST")
  suspend fun reloadPlaces() {
    (RefreshCoroutine(this, null, 2) as suspend CoroutineScope.() -> Unit)(viewModelScope)
  }

  /**
   * Re-reading the places also picks the shown place again.
   */
  fun refreshPlaces() {
    viewModelScope.launch { ensureDemoPlace() }
  }

  fun setSelectedDate(date: LocalDate) {
    selectedDateState.value = date
  }

  fun setCurrentPlace(place: Place) {
    currentLocationState.value =
      LocationInfo(
        latitude = place.latitude,
        longitude = place.longitude,
        timezone = place.timezone,
        placeId = place.id,
      )
    currentNameState.value = ReadyState(place.name)
  }

  suspend fun ensureDemoPlace() {
    withContext(Dispatchers.IO) {
      // The read runs on IO; the later steps use the list it stores.
      placesState.value = repository.getAll()
    }
    if (placesState.value.isEmpty()) {
      val result =
        createPlace(
          PlaceInput(
            LatLng(28.412667, -80.615712),
            "Port Canaveral (Demo location)",
            "Automatically added demo location",
          ),
          repository,
        ) { place -> selectedId = place.id }
      // When storing the demo place fails, a fixed demo location with placeId "demo" is shown and
      // placesState stays empty.
      if (result.exceptionOrNull() != null) {
        currentLocationState.value =
          LocationInfo(
            latitude = 28.412667,
            longitude = -80.615712,
            timezone = "America/New_York",
            placeId = "demo",
          )
        currentNameState.value = ReadyState("Port Canaveral (Demo location)")
        return
      }
      // The stored list now holds the created place, whose id is selectedId.
      placesState.value = repository.getAll()
    }
    // The fallback runs from the selected id to the first place, then to the in-memory demo.
    val id = selectedId
    val current = placesState.value
    // For example, with selectedId matching no place in [A, B] the shown place is A, and with an
    // empty list it is demoPlace.
    val place = current.firstOrNull { it.id == id } ?: if (current.isEmpty()) demoPlace else current.first()
    setCurrentPlace(place)
  }

  /**
   * Granted fetches the device location; Denied and Unavailable apply the stored location mode
   * instead.
   */
  fun onPermissionResult(context: Context, result: PermissionResult) {
    locationModeState.value = LocationMode.Resolving
    when (result) {
      PermissionResult.Granted -> viewModelScope.launch { useDeviceLocation(context) }
      PermissionResult.Denied, PermissionResult.Unavailable -> {
        viewModelScope.launch { loadLocationSettings() }
      }
    }
  }

  fun onEvent(action: PlacesAction, context: Context) {
    when (action) {
      is UseCurrentLocationAction -> {
        // The current location changes only when lastKnownLocationState holds a location.
        val lastKnown = lastKnownLocationState.value.locationOrNull()
        if (lastKnown != null) {
          currentLocationState.value =
            LocationInfo(
              latitude = lastKnown.latitude,
              longitude = lastKnown.longitude,
              timezone = lastKnown.timezone,
              placeId = lastKnown.placeId,
            )
        }
        // The name is copied only when selectedNameState holds a ReadyState, so a location can
        // change while the old name stays.
        val selected = selectedNameState.value as? ReadyState
        if (selected != null) {
          currentNameState.value = ReadyState(selected.name)
        }
      }
      is SetCurrentPlaceAction -> {
        setCurrentPlace(action.place)
      }
      is PlacesAction.RefreshLocations -> {
        // Only AUTO is stored here, on the Default dispatcher; no location is fetched, and the
        // stored mode reaches state and promptState through the settings flows.
        val settings = AppSettingsRepository(context)
        viewModelScope.launch(Dispatchers.Default) {
          settings.setLocationMode(LocationSource.AUTO)
        }
      }
      is SelectPlaceAction -> {
        val index = action.index
        viewModelScope.launch {
          pageIndexState.value = index
        }
      }
      is Edit -> {
        val draft = action.draft
        viewModelScope.launch {
          // draft.index is a position in placesState as the list stands when this coroutine runs,
          // and the reload then shows the new name and note.
          repository.update(placesState.value[draft.index].id, draft.name, draft.note)
          reloadPlaces()
        }
      }
      is DeletePlaceAction -> {
        val placeId = action.place.id
        val settings = AppSettingsRepository(context)
        viewModelScope.launch(Dispatchers.Default) {
          // The place is removed and the stored default is cleared before the reload, so the
          // reloaded list no longer holds it.
          repository.remove(placeId)
          settings.clearDefaultLocation(placeId)
          reloadPlaces()
        }
      }
      is ShowOnMapAction -> {
      }
    }
  }
}
