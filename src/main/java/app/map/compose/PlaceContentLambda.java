/*
 * Restart lambda shared by four composables. Each constructor fixes mode and stores its values in
 * the generic fields, and invoke casts them back and calls PlaceDetails, SearchBar, i4_2.g or
 * TideInfoCard. The Integer second argument is only unboxed; the restart mask comes from the
 * stored flags.
 */
package app.map.compose;

import app.brush.ColorPalette;
import app.core.Unit;
import app.functions.Function2;
import app.functions.Thunk;
import app.runtime.Composer;
import app.runtime.ComposerKt;
import app.searchbar.SearchBarKt;
import app.shapes.AppShapes;
import app.tides.TideInfo;
import app.tides.TidesScreenKt;
import app.ui.Modifier;

import com.antonnikitin.solunarforecast.Place;
import com.google.android.gms.internal.measurement.i4_2;

public final class PlaceContentLambda implements Function2 {
    // Selects which composable is invoked again
    public final int mode;
    /**
     * Holds the Modifier in modes 0, 1 and 3, and the AppShapes in mode 2.
     */
    public final Object arg;
    /**
     * Boolean passed on unchanged, for example isLoading in mode 1 and isDarkTheme in mode 2.
     */
    public final boolean flag;
    /**
     * Holds the Place in mode 0, the click thunk in mode 1, the ColorPalette in mode 2 and the
     * TideInfo in mode 3.
     */
    public final Object target;
    /**
     * Holds the changed mask in modes 0 to 2, but the defaults mask in mode 3.
     */
    public final int flags;

    public PlaceContentLambda(Place place, boolean flag, Modifier modifier, int changed) {
        this.mode = 0;
        this.target = place;
        this.flag = flag;
        this.arg = modifier;
        this.flags = changed;
    }

    @Override
    public final Object invoke(Object o, Object obj2) {
        switch (this.mode) {
            case 0:
                Place place = (Place) this.target;
                Modifier modifier = (Modifier) this.arg;
                Composer composer = (Composer) o;
                ((Integer) obj2).intValue();
                // Bit 1 is added to the stored mask before updateChangedFlags turns it into the
                // mask for the re-invoked call; a stored 6 becomes the input 7.
                int changed = ComposerKt.updateChangedFlags(this.flags | 1);
                MapComposablesKt.PlaceDetails(place, this.flag, modifier, composer, changed);
                break;
            case 1:
                Modifier modifier2 = (Modifier) this.arg;
                Thunk onClick = (Thunk) this.target;
                Composer composer2 = (Composer) o;
                ((Integer) obj2).intValue();
                int changed2 = ComposerKt.updateChangedFlags(this.flags | 1);
                SearchBarKt.SearchBar(modifier2, onClick, this.flag, composer2, changed2);
                break;
            case 2:
                ColorPalette colorScheme = (ColorPalette) this.target;
                AppShapes appShapes = (AppShapes) this.arg;
                Composer composer3 = (Composer) o;
                ((Integer) obj2).intValue();
                int changed3 = ComposerKt.updateChangedFlags(this.flags | 1);
                i4_2.g(this.flag, colorScheme, appShapes, composer3, changed3);
                break;
            // Every mode other than 0 to 2 lands here, and only the mode 3 constructor sets such a
            // value.
            default:
                TideInfo tide = (TideInfo) this.target;
                Modifier modifier3 = (Modifier) this.arg;
                Composer composer4 = (Composer) o;
                ((Integer) obj2).intValue();
                // Mode 3 rebuilds changed from 1 alone and passes the stored mask in the defaults
                // position.
                int changed4 = ComposerKt.updateChangedFlags(1);
                TidesScreenKt.TideInfoCard(tide, modifier3, this.flag, composer4, changed4, this.flags);
                break;
        }
        return Unit.INSTANCE;
    }

    public PlaceContentLambda(Modifier modifier, Thunk onClick, boolean isLoading, int changed) {
        this.mode = 1;
        this.arg = modifier;
        this.target = onClick;
        this.flag = isLoading;
        this.flags = changed;
    }

    public PlaceContentLambda(TideInfo tide, Modifier modifier, boolean showSnackBar, int changed, int defaults) {
        this.mode = 3;
        this.target = tide;
        this.arg = modifier;
        this.flag = showSnackBar;
        this.flags = defaults;
    }

    public PlaceContentLambda(boolean isDarkTheme, ColorPalette colorScheme, AppShapes appShapes, int changed) {
        this.mode = 2;
        this.flag = isDarkTheme;
        this.target = colorScheme;
        this.arg = appShapes;
        this.flags = changed;
    }
}
