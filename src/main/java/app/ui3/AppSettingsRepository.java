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
import kotlinx.coroutines.flow.Flow;

/**
 * Holds one mapped flow per stored setting. All of them read the single "AppSettingsData" store,
 * which is obtained through the companion.
 */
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
    public static final ReadOnlyProperty<Context, DataStore<Preferences>> settingsDataStore = PreferenceDataStoreDelegateKt.preferencesDataStore("AppSettingsData", null, context -> CollectionsKt.emptyList(), CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null))));
    /**
     * Stored values are filed under these names. Renaming a key leaves values already saved under
     * the old name unread.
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
        Flow data = AppSettingsCompanion.getDataStore(companion, context).getData();
        this.locationModeFlow = new ChannelFlowMapper(data, 6);
        Flow data2 = AppSettingsCompanion.getDataStore(companion, context).getData();
        this.defaultLocationIdFlow = new ChannelFlowMapper(data2, 7);
        Flow data3 = AppSettingsCompanion.getDataStore(companion, context).getData();
        this.mapTypeFlow = new ChannelFlowMapper(data3, 8);
        Flow data4 = AppSettingsCompanion.getDataStore(companion, context).getData();
        this.timeUnitFlow = new ChannelFlowMapper(data4, 9);
        Flow data5 = AppSettingsCompanion.getDataStore(companion, context).getData();
        this.speedUnitFlow = new ChannelFlowMapper(data5, 13);
        Flow data6 = AppSettingsCompanion.getDataStore(companion, context).getData();
        this.temperatureUnitFlow = new ChannelFlowMapper(data6, 1);
        Flow data7 = AppSettingsCompanion.getDataStore(companion, context).getData();
        this.pressureUnitFlow = new ChannelFlowMapper(data7, 2);
        Flow data8 = AppSettingsCompanion.getDataStore(companion, context).getData();
        this.distanceUnitFlow = new ChannelFlowMapper(data8, 3);
        Flow data9 = AppSettingsCompanion.getDataStore(companion, context).getData();
        this.startWeekMondayFlow = new ChannelFlowMapper(data9, 10);
        Flow data10 = AppSettingsCompanion.getDataStore(companion, context).getData();
        this.datumFlow = new ChannelFlowMapper(data10, 4);
        Flow data11 = AppSettingsCompanion.getDataStore(companion, context).getData();
        this.legacyMigratedFlow = new ChannelFlowMapper(data11, 5);
        Flow data12 = AppSettingsCompanion.getDataStore(companion, context).getData();
        this.notificationsFlow = new ChannelFlowMapper(data12, 11);
        Flow data13 = AppSettingsCompanion.getDataStore(companion, context).getData();
        this.notifyBeforeFlow = new ChannelFlowMapper(data13, 12);
    }

    public final Object setLocationMode(LocationMode locationMode, Continuation completion) {
        // The edit block carries the new mode. Only this one setting has a setter here.
        return AppSettingsCompanionKt.saveLocationMode(this, locationMode, completion);
    }
}
