/*
 * Lets callers reach AppTheme through a plain static method, passing the composer and change flags
 * through unchanged.
 */
package app.theme;

import androidx.compose.runtime.Composer;
import app.theme.AppThemeKt;
import kotlin.jvm.functions.Function2;

/** Forwarder for Kotlin code that holds a Composer: the app theme. */
public final class ThemeKt {
    private ThemeKt() {}

    public static void AppTheme(boolean darkTheme, Function2 content, Composer composer, int changed) {
        AppThemeKt.AppTheme(darkTheme, content, composer, changed);
    }
}
