package app.ui3;

import android.content.Context;

import app.location.LocationMode;
import app.map.compose.ChannelFlowMapper;
import com.google.android.gms.internal.measurement.x3_2;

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
    public static final f5.a_2 settingsDataStore = f8.a_2.I("AppSettingsData", null, null, 14);
    /**
     * Stored values are filed under these names. Renaming a key leaves values already saved under
     * the old name unread.
     */
    public static final g5.d_2 appLocationModeKey = new g5.d_2("app_location_mode");
    public static final g5.d_2 defaultLocationIdKey = new g5.d_2("default_location_id");
    public static final g5.d_2 mapTypeKey = new g5.d_2("map_type");
    public static final g5.d_2 settingsTimeKey = new g5.d_2("settings_time");
    public static final g5.d_2 settingsSpeedKey = new g5.d_2("settings_speed");
    public static final g5.d_2 settingsTempKey = new g5.d_2("settings_temp");
    public static final g5.d_2 settingsPressureKey = new g5.d_2("settings_pressure");
    public static final g5.d_2 settingsDistanceKey = new g5.d_2("settings_distance");
    public static final g5.d_2 startWeekMondayKey = new g5.d_2("settings_start_week_monday");
    public static final g5.d_2 datumKey = new g5.d_2("settings_datum");
    public static final g5.d_2 legacyDbMigratedKey = new g5.d_2("settings_legacy_db_migrated");
    public static final g5.d_2 notificationsKey = new g5.d_2("settings_notifications");
    public static final g5.d_2 notifyBeforeKey = new g5.d_2("settings_notify_before");

    public AppSettingsRepository(Context context) {
        this.context = context;
        // Each flow calls getData() on its own, but always on the same store. The second
        // ChannelFlowMapper argument is what tells the flows apart, and 1 to 13 are each used
        // once. They do not follow field order: datum through notify-before take 1 to 4.
        vg.h_2 data = AppSettingsCompanion.getDataStore(companion, context).getData();
        this.locationModeFlow = new ChannelFlowMapper(data, 5);
        vg.h_2 data2 = AppSettingsCompanion.getDataStore(companion, context).getData();
        this.defaultLocationIdFlow = new ChannelFlowMapper(data2, 6);
        vg.h_2 data3 = AppSettingsCompanion.getDataStore(companion, context).getData();
        this.mapTypeFlow = new ChannelFlowMapper(data3, 7);
        vg.h_2 data4 = AppSettingsCompanion.getDataStore(companion, context).getData();
        this.timeUnitFlow = new ChannelFlowMapper(data4, 8);
        vg.h_2 data5 = AppSettingsCompanion.getDataStore(companion, context).getData();
        this.speedUnitFlow = new ChannelFlowMapper(data5, 9);
        vg.h_2 data6 = AppSettingsCompanion.getDataStore(companion, context).getData();
        this.temperatureUnitFlow = new ChannelFlowMapper(data6, 10);
        vg.h_2 data7 = AppSettingsCompanion.getDataStore(companion, context).getData();
        this.pressureUnitFlow = new ChannelFlowMapper(data7, 11);
        vg.h_2 data8 = AppSettingsCompanion.getDataStore(companion, context).getData();
        this.distanceUnitFlow = new ChannelFlowMapper(data8, 12);
        vg.h_2 data9 = AppSettingsCompanion.getDataStore(companion, context).getData();
        this.startWeekMondayFlow = new ChannelFlowMapper(data9, 13);
        vg.h_2 data10 = AppSettingsCompanion.getDataStore(companion, context).getData();
        this.datumFlow = new ChannelFlowMapper(data10, 1);
        vg.h_2 data11 = AppSettingsCompanion.getDataStore(companion, context).getData();
        this.legacyMigratedFlow = new ChannelFlowMapper(data11, 2);
        vg.h_2 data12 = AppSettingsCompanion.getDataStore(companion, context).getData();
        this.notificationsFlow = new ChannelFlowMapper(data12, 3);
        vg.h_2 data13 = AppSettingsCompanion.getDataStore(companion, context).getData();
        this.notifyBeforeFlow = new ChannelFlowMapper(data13, 4);
    }

    public final Object setLocationMode(LocationMode locationMode, yf.c_2 completion) {
        // The edit block carries the new mode. Only this one setting has a setter here.
        Object result = x3_2.h(AppSettingsCompanion.getDataStore(companion, context), new androidx.lifecycle.r_2(locationMode, null, 12), completion);
        // The suspend marker is passed through unchanged so the caller suspends. Any other result
        // means the edit finished, and Unit is returned.
        return result == xf.a_2.COROUTINE_SUSPENDED ? result : sf.w_2.a;
    }
}
