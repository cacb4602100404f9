package app.ui3;

import app.units.UnitKind;
import gg.a_2;
import sf.w_2;
import x5.p_2;

public final class UnitSelectAction implements a_2
{
    // Captured references
    public final int index;
    public final p_2 options;
    public final SettingsViewModel settings;

    // Constructor
    public UnitSelectAction(SettingsViewModel settings, p_2 options, int index) {
        this.index = index;
        this.settings = settings;
        this.options = options;
    }

    // Lambda body
    @Override
    public final Object invoke() {
        // Index picks the kind: 0 datum, 1 time, 2 temperature, 3 windspeed, 4 pressure, and any
        // other value gives distance. The kind is stored before p_2.a receives "options", the
        // destination registered in SettingsNavGraph.
        switch (this.index) {
            case 0:
                this.settings.selectedUnitKind = UnitKind.DATUM;
                p_2.a(this.options, "options");
                break;
            case 1:
                this.settings.selectedUnitKind = UnitKind.TIME;
                p_2.a(this.options, "options");
                break;
            case 2:
                this.settings.selectedUnitKind = UnitKind.TEMPERATURE;
                p_2.a(this.options, "options");
                break;
            case 3:
                this.settings.selectedUnitKind = UnitKind.WINDSPEED;
                p_2.a(this.options, "options");
                break;
            case 4:
                this.settings.selectedUnitKind = UnitKind.PRESSURE;
                p_2.a(this.options, "options");
                break;
            default:
                this.settings.selectedUnitKind = UnitKind.DISTANCE;
                p_2.a(this.options, "options");
                break;
        }
        return w_2.a;
    }
}
