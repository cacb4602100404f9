/*
 * Holds every argument of one IconGlyphs.drawWeatherIcon call, including its changed and defaults
 * flags, so that the same call can be run again later with whatever composer is supplied then.
 */
package app.forecast;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restart lambda of IconGlyphs.drawWeatherIcon. */
public final class WeatherIconBlock implements Function2<Composer, Integer, Unit> {
    private final int code;
    private final Modifier modifier;
    private final boolean isDay;
    private final int size;
    private final long color;
    private final int changed;
    private final int defaults;

    public WeatherIconBlock(int code, Modifier modifier, boolean isDay, int size, long color, int changed, int defaults) {
        this.code = code;
        this.modifier = modifier;
        this.isDay = isDay;
        this.size = size;
        this.color = color;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Unit invoke(Composer composer, Integer ignored) {
        // Each invoke repeats the glyph with the code, size and color captured at construction;
        // the Integer argument plays no part.
        IconGlyphs.drawWeatherIcon(code, modifier, isDay, size, color, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
