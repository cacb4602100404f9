/*
 * Maps weather condition codes to glyphs of the weather-icons font and draws the chosen glyph as
 * composable text. The static initializer fills two lookup tables once: one holds day and night
 * variants, the other a single glyph per code. drawWeatherIcon records which arguments changed and
 * resolves defaults. It remembers the chosen glyph in the composer until the code or the day flag
 * changes, then hands it to Text with the icon font family. When the restart group ends, it
 * registers a WeatherIconBlock so the call can be repeated with the same arguments.
 */
package app.forecast;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;

import app.layout.ContentColorLocals;
import app.layout.TextKt;

import helpers.TextSizeKt;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import theme.WeatherIconsFont;

import java.util.Map;

public abstract class IconGlyphs {
    // Condition code to a single icon-font glyph
    public static final Object glyphs;
    // Condition code to a pair of (day glyph, night glyph)
    public static final Object dayNightGlyphs;

    static {
        // Codes in this table have no day or night variant, and several codes share one glyph. The
        // two tables share no code, so each code resolves through at most one of them.
        Pair[] pairs = new Pair[30];
        pairs[0] = new Pair(1006, "\uf041");
        pairs[1] = new Pair(1009, "\uf013");
        pairs[2] = new Pair(1069, "\uf0b2");
        pairs[3] = new Pair(1072, "\uf0b2");
        pairs[4] = new Pair(1117, "\uf064");
        pairs[5] = new Pair(1147, "\uf014");
        pairs[6] = new Pair(1153, "\uf01a");
        pairs[7] = new Pair(1168, "\uf017");
        pairs[8] = new Pair(1171, "\uf017");
        pairs[9] = new Pair(1183, "\uf01a");
        pairs[10] = new Pair(1186, "\uf01a");
        pairs[11] = new Pair(1189, "\uf01a");
        pairs[12] = new Pair(1192, "\uf019");
        pairs[13] = new Pair(1195, "\uf019");
        pairs[14] = new Pair(1198, "\uf017");
        pairs[15] = new Pair(1201, "\uf017");
        pairs[16] = new Pair(1213, "\uf01b");
        pairs[17] = new Pair(1219, "\uf01b");
        pairs[18] = new Pair(1225, "\uf01b");
        pairs[19] = new Pair(1237, "\uf017");
        pairs[20] = new Pair(1240, "\uf01a");
        pairs[21] = new Pair(1243, "\uf019");
        pairs[22] = new Pair(1246, "\uf019");
        pairs[23] = new Pair(1252, "\uf017");
        pairs[24] = new Pair(1255, "\uf01b");
        pairs[25] = new Pair(1258, "\uf01b");
        pairs[26] = new Pair(1261, "\uf0b5");
        pairs[27] = new Pair(1264, "\uf017");
        pairs[28] = new Pair(1276, "\uf01e");
        pairs[29] = new Pair(1282, "\uf01e");
        glyphs = MapsKt.mapOf(pairs);

        // Each value is a (day, night) pair: lookup takes the first element when isDay is true and
        // the second otherwise.
        Pair[] nightPairs = new Pair[17];
        nightPairs[0] = new Pair(1000, new Pair("\uf00d", "\uf02e"));
        nightPairs[1] = new Pair(1003, new Pair("\uf002", "\uf086"));
        nightPairs[2] = new Pair(1030, new Pair("\uf003", "\uf04a"));
        nightPairs[3] = new Pair(1063, new Pair("\uf009", "\uf037"));
        nightPairs[4] = new Pair(1066, new Pair("\uf00a", "\uf038"));
        nightPairs[5] = new Pair(1087, new Pair("\uf00e", "\uf03a"));
        nightPairs[6] = new Pair(1114, new Pair("\uf065", "\uf066"));
        nightPairs[7] = new Pair(1150, new Pair("\uf009", "\uf037"));
        nightPairs[8] = new Pair(1180, new Pair("\uf009", "\uf037"));
        nightPairs[9] = new Pair(1204, new Pair("\uf0b2", "\uf0b3"));
        nightPairs[10] = new Pair(1207, new Pair("\uf0b2", "\uf0b3"));
        nightPairs[11] = new Pair(1210, new Pair("\uf00a", "\uf02a"));
        nightPairs[12] = new Pair(1216, new Pair("\uf00a", "\uf02a"));
        nightPairs[13] = new Pair(1222, new Pair("\uf00a", "\uf02a"));
        nightPairs[14] = new Pair(1249, new Pair("\uf0b5", "\uf017"));
        nightPairs[15] = new Pair(1273, new Pair("\uf005", "\uf02c"));
        nightPairs[16] = new Pair(1279, new Pair("\uf06b", "\uf06a"));
        dayNightGlyphs = MapsKt.mapOf(nightPairs);
    }

    /**
     * Draws the glyph for code as text in the weather-icons font, size in non-scaled sp. $default
     * bits: 2 = modifier, 4 = isDay, 16 = color. size has no default bit and is never checked
     * through the composer, so its changed state comes only from the caller's $changed.
     */
    public static final void drawWeatherIcon(int code, Modifier modifier, boolean isDay, int size, long color, Composer $composer, int $changed, int $default) {
        $composer.startRestartGroup(87850281);
        // Each parameter gets a 3-bit slot in the dirty mask: code at bits 1-3, modifier at 4-6,
        // isDay at 7-9, size at 10-12 and color at 13-15. Within a slot the higher bit (4, 32,
        // 256, 16384) means changed and the lower one (2, 16, 128, 8192) means the same.
        int $dirty = $changed | ($composer.changed(code) ? 4 : 2);
        int modifierDefault = $default & 2;
        int $dirty2;
        Modifier modifier2;
        if (modifierDefault != 0) {
            $dirty2 = $dirty | 48;
            modifier2 = modifier;
        } else {
            modifier2 = modifier;
            $dirty2 = $dirty | ($composer.changed(modifier) ? 32 : 16);
        }
        int isDayDefault = $default & 4;
        int $dirty3;
        if (isDayDefault != 0) {
            $dirty3 = $dirty2 | 384;
        } else {
            $dirty3 = $dirty2 | ($composer.changed(isDay) ? 256 : 128);
        }
        int colorFlag;
        if (($default & 16) == 0 && $composer.changed(color)) {
            colorFlag = 16384;
        } else {
            colorFlag = 8192;
        }
        int $dirty4 = $dirty3 | colorFlag;
        // The mask 9363 keeps bit 0 and the low bit of every slot (2, 16, 128, 1024, 8192). The
        // body may be skipped only when the result is exactly 9362, meaning every slot reports the
        // same value and nothing forces a run. Example: a changed code puts 4 instead of 2 in its
        // slot, the masked value loses bit 1, and the body runs.
        if ($composer.shouldExecute(($dirty4 & 9363) != 9362, $dirty4 & 1)) {
            $composer.startDefaults();
            // When bit 0 of $changed is set and the defaults are still valid, the default values
            // from an earlier pass are kept and not recomputed.
            if (($changed & 1) != 0 && !$composer.getDefaultsInvalid()) {
                $composer.skipToGroupEnd();
                if (($default & 16) != 0) {
                    // Clearing bits 13-15 (~57344) drops any change claim for a color that was
                    // defaulted rather than supplied by the caller.
                    $dirty4 &= -57345;
                }
            } else {
                modifier2 = modifierDefault != 0 ? Modifier.Companion : modifier2;
                if (isDayDefault != 0) {
                    // isDay defaults to true, so a defaulted call picks the day glyph.
                    isDay = true;
                }
                if (($default & 16) != 0) {
                    color = ContentColorLocals.current($composer);
                    $dirty4 &= -57345;
                }
            }
            $composer.endDefaults();
            // The glyph is recomputed when the code or the day flag changed
            boolean invalid = (($dirty4 & 14) == 4) | (($dirty4 & 896) == 256);
            // On first composition the remembered slot is empty, which also forces the lookup.
            Object value = $composer.rememberedValue();
            if (invalid || value == Composer.Companion.getEmpty()) {
                // dayNightGlyphs is consulted first, and glyphs only when it has no entry for the
                // code.
                Pair pair = (Pair) ((Map) dayNightGlyphs).get(code);
                if (pair != null) {
                    String dayIcon = (String) pair.getFirst();
                    String nightIcon = (String) pair.getSecond();
                    if (!isDay) {
                        dayIcon = nightIcon;
                    }
                    value = dayIcon;
                } else {
                    String glyph = (String) ((Map) glyphs).get(code);
                    if (glyph == null) {
                        // Fallback glyph for codes without an entry
                        glyph = "\uf07b";
                    }
                    value = glyph;
                }
                $composer.updateRememberedValue(value);
            }
            String text = (String) value;
            // The flags pass the modifier slot as is (112), move the color slot from bits 13-15
            // down to bits 7-9 ((>> 6) & 896), and add the fixed bits 0xc00000. textSize converts
            // the integer size for Text.
            TextKt.Text(text, modifier2, color, TextSizeKt.textSize(size, $composer, 0), WeatherIconsFont.family, $composer, ($dirty4 & 112) | 0xc00000 | (($dirty4 >> 6) & 896));
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = $composer.endRestartGroup();
        if (scope != null) {
            // The recorded block captures modifier2 and the possibly defaulted isDay and color,
            // together with the original $changed and $default, so a restart repeats this call.
            scope.updateScope(new WeatherIconBlock(code, modifier2, isDay, size, color, $changed, $default));
        }
    }
}
