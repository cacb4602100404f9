/*
 * Restart lambda for WeatherUiKt.DetailItem. It captures the arguments of one composition, and
 * when the runtime invokes it with a composer, it calls DetailItem again with them so that the
 * scope can recompose.
 */
package app.forecast;

import functions.Function2;

import kotlin.Unit;

import runtime.Composer;
import runtime.ComposerKt;

import ui.Modifier;

public final class DetailItemBlock implements Function2 {
    public final Modifier modifier;
    public final String title;
    public final String subtitle;
    public final boolean isNight;
    public final Integer code;
    public final int changedFlags;

    public DetailItemBlock(Modifier modifier, String title, String subtitle, boolean isNight, Integer code, int changed, int changedFlags) {
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.isNight = isNight;
        this.code = code;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object $composer, Object $force) {
        // The changed mask is built from the constant 1, while changedFlags is passed through
        // unchanged as DetailItem's last argument.
        int changed = ComposerKt.updateChangedFlags(1);
        WeatherUiKt.DetailItem(this.modifier, this.title, this.subtitle, this.isNight, this.code, (Composer) $composer, changed, this.changedFlags);
        return Unit.INSTANCE;
    }
}
