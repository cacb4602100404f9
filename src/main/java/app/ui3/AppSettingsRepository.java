/*
 * Keeps the app's settings in a Preferences DataStore file named "AppSettingsData" and exposes
 * each setting as its own flow. The constructor asks the companion's getDataStore for the store of
 * the given context. It wraps that store's data flow in a ChannelFlowMapper once per setting,
 * giving thirteen flows with mode numbers 1 to 13, each used once. The static keys name the stored
 * entries, and setLocationMode hands the write of the location mode to saveLocationMode.
 */
package app.ui3;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.PreferenceDataStoreDelegateKt;
import androidx.datastore.preferences.core.Preferences;
import app.location.LocationMode;
import app.map.compose.ChannelFlowMapper;
import kotlin.coroutines.Continuation;
import kotlin.properties.ReadOnlyProperty;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public final class AppSettingsRepository {
    public final Context context;
    public final ChannelFlowMapper locationModeFlow;
    public final ChannelFlowMapper defaultLocationIdFlow;
    public final ChannelFlowMapper mapTypeFlow;
    public final ChannelFlowMapper timeUnitFlow;
    public final ChannelFlowMapper speedUnitFlow;
    public final ChannelFlowMapper temperatureUnitFlow;
    public final ChannelFlowMapper pressureUnitFlow;
    public final ChannelFlowMapper distanceUnitFlow;
    public final ChannelFlowMapper startWeekMondayFlow;
    public final ChannelFlowMapper datumFlow;
    public final ChannelFlowMapper legacyMigratedFlow;
    public final ChannelFlowMapper notificationsFlow;
    public final ChannelFlowMapper notifyBeforeFlow;

    public static final AppSettingsCompanion companion = new AppSettingsCompanion();
    /**
     * The preferencesDataStore delegate gets no corruption handler (null) and a migrations
     * producer that always returns an empty list, so nothing is imported into the file on first
     * use. Its scope runs on the IO dispatcher with a SupervisorJob, so a failing child job does
     * not cancel the scope the store runs in.
     */
    public static final ReadOnlyProperty<Context, DataStore<Preferences>> settingsDataStore = PreferenceDataStoreDelegateKt.preferencesDataStore("AppSettingsData", null, context -> CollectionsKt.emptyList(), CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null))));
    /**
     * The key names are what is written to disk, so renaming one leaves values saved under the old
     * name unread. Integer keys hold option numbers, Boolean keys hold switches, and
     * default_location_id is the only String key.
     */
    public static final Preferences.Key<Integer> appLocationModeKey = new Preferences.Key<>("app_location_mode");
    public static final Preferences.Key<String> defaultLocationIdKey = new Preferences.Key<>("default_location_id");
    public static final Preferences.Key<Integer> mapTypeKey = new Preferences.Key<>("map_type");
    public static final Preferences.Key<Integer> settingsTimeKey = new Preferences.Key<>("settings_time");
    public static final Preferences.Key<Integer> settingsSpeedKey = new Preferences.Key<>("settings_speed");
    public static final Preferences.Key<Integer> settingsTempKey = new Preferences.Key<>("settings_temp");
    public static final Preferences.Key<Integer> settingsPressureKey = new Preferences.Key<>("settings_pressure");
    public static final Preferences.Key<Integer> settingsDistanceKey = new Preferences.Key<>("settings_distance");
    public static final Preferences.Key<Boolean> startWeekMondayKey = new Preferences.Key<>("settings_start_week_monday");
    public static final Preferences.Key<Integer> datumKey = new Preferences.Key<>("settings_datum");
    public static final Preferences.Key<Boolean> legacyDbMigratedKey = new Preferences.Key<>("settings_legacy_db_migrated");
    public static final Preferences.Key<Boolean> notificationsKey = new Preferences.Key<>("settings_notifications");
    public static final Preferences.Key<Integer> notifyBeforeKey = new Preferences.Key<>("settings_notify_before");

    public AppSettingsRepository(Context context) {
        this.context = context;
        // Each flow calls getData() on its own, but always on the same store. The second
        // ChannelFlowMapper argument is what tells the flows apart: each mode reads the key of the
        // field it is stored in (see ChannelFlowMapper's mode table and CoroutineSwitchCollector).
        this.locationModeFlow = new ChannelFlowMapper(AppSettingsCompanion.getDataStore(companion, context).getData(), 6);
        this.defaultLocationIdFlow = new ChannelFlowMapper(AppSettingsCompanion.getDataStore(companion, context).getData(), 7);
        this.mapTypeFlow = new ChannelFlowMapper(AppSettingsCompanion.getDataStore(companion, context).getData(), 8);
        this.timeUnitFlow = new ChannelFlowMapper(AppSettingsCompanion.getDataStore(companion, context).getData(), 9);
        this.speedUnitFlow = new ChannelFlowMapper(AppSettingsCompanion.getDataStore(companion, context).getData(), 13);
        // Mode numbers do not follow field order. Temperature, pressure, distance, datum and
        // legacy-migrated take 1 to 5, location mode starts at 6 and speed takes 13, so a mode
        // must be matched to its field, never inferred from position.
        this.temperatureUnitFlow = new ChannelFlowMapper(AppSettingsCompanion.getDataStore(companion, context).getData(), 1);
        this.pressureUnitFlow = new ChannelFlowMapper(AppSettingsCompanion.getDataStore(companion, context).getData(), 2);
        this.distanceUnitFlow = new ChannelFlowMapper(AppSettingsCompanion.getDataStore(companion, context).getData(), 3);
        this.startWeekMondayFlow = new ChannelFlowMapper(AppSettingsCompanion.getDataStore(companion, context).getData(), 10);
        this.datumFlow = new ChannelFlowMapper(AppSettingsCompanion.getDataStore(companion, context).getData(), 4);
        this.legacyMigratedFlow = new ChannelFlowMapper(AppSettingsCompanion.getDataStore(companion, context).getData(), 5);
        this.notificationsFlow = new ChannelFlowMapper(AppSettingsCompanion.getDataStore(companion, context).getData(), 11);
        this.notifyBeforeFlow = new ChannelFlowMapper(AppSettingsCompanion.getDataStore(companion, context).getData(), 12);
    }

    /**
     * Follows the Kotlin suspend calling convention: the caller's continuation is passed through
     * unchanged, and the Object returned is whatever saveLocationMode returns, which this
     * repository neither inspects nor wraps.
     */
    public final Object setLocationMode(LocationMode locationMode, Continuation completion) {
        return AppSettingsCompanionKt.saveLocationMode(this, locationMode, completion);
    }
}
