package app.ui3;

import androidx.navigation.NavHostController;
import model.SettingType;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnitSelectAction implements Function0
{
    // Captured references
    public final int index;
    public final NavHostController options;
    public final SettingsViewModel settings;

    // Constructor
    public UnitSelectAction(SettingsViewModel settings, NavHostController options, int index) {
        this.index = index;
        this.settings = settings;
        this.options = options;
    }

    // Lambda body
    @Override
    public final Object invoke() {
        // Index picks the kind: 0 datum, 1 time, 2 temperature, 3 windspeed, 4 pressure, and any
        // other value gives distance. The kind is stored before navigate receives "options", the
        // destination registered in SettingsNavGraph.
        switch (this.index) {
            case 0:
                this.settings.setStatus(SettingType.ALTITUDE_REFERENCE);
                this.options.navigate("options");
                break;
            case 1:
                this.settings.setStatus(SettingType.REFRESH_INTERVAL);
                this.options.navigate("options");
                break;
            case 2:
                this.settings.setStatus(SettingType.TEMPERATURE_UNIT);
                this.options.navigate("options");
                break;
            case 3:
                this.settings.setStatus(SettingType.SPEED_UNIT);
                this.options.navigate("options");
                break;
            case 4:
                this.settings.setStatus(SettingType.PRESSURE_UNIT);
                this.options.navigate("options");
                break;
            default:
                this.settings.setStatus(SettingType.DISTANCE_UNIT);
                this.options.navigate("options");
                break;
        }
        return Unit.INSTANCE;
    }
}
