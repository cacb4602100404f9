/*
 * Click action for the setting rows that open a choice list: it records in the view model which
 * setting is being edited, then opens the shared "options" route. One class serves six rows:
 * LocationSettingsContent passes index 0 and UnitsSettingsContent passes 1 to 5. The options page
 * gets only the view model, so that record is how it learns what to show.
 */
package app.ui3;

import androidx.navigation.NavHostController;
import model.SettingType;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnitSelectAction implements Function0
{
    // Captured references
    public final int index;
    public final NavHostController navController;
    public final SettingsViewModel viewModel;

    // Constructor
    public UnitSelectAction(SettingsViewModel viewModel, NavHostController navController, int index) {
        // The index is fixed at construction, so a cached instance keeps its setting type until
        // the composer rebuilds it.
        this.index = index;
        this.viewModel = viewModel;
        this.navController = navController;
    }

    // Lambda body
    @Override
    public final Object invoke() {
        // Index picks the kind: 0 datum, 1 time, 2 temperature, 3 windspeed, 4 pressure, and any
        // other value gives distance. The kind is stored before navigate receives "options", the
        // destination registered in SettingsNavGraph.
        switch (this.index) {
            case 0:
                this.viewModel.setEditedSetting(SettingType.ALTITUDE_REFERENCE);
                this.navController.navigate("options");
                break;
            case 1:
                this.viewModel.setEditedSetting(SettingType.REFRESH_INTERVAL);
                this.navController.navigate("options");
                break;
            case 2:
                this.viewModel.setEditedSetting(SettingType.TEMPERATURE_UNIT);
                this.navController.navigate("options");
                break;
            case 3:
                this.viewModel.setEditedSetting(SettingType.SPEED_UNIT);
                this.navController.navigate("options");
                break;
            case 4:
                this.viewModel.setEditedSetting(SettingType.PRESSURE_UNIT);
                this.navController.navigate("options");
                break;
            // Index 5 from the distance row lands here, as would any value outside 0 to 4, such as
            // -1.
            default:
                this.viewModel.setEditedSetting(SettingType.DISTANCE_UNIT);
                this.navController.navigate("options");
                break;
        }
        return Unit.INSTANCE;
    }
}
