/*
 * Reads MaterialTheme.colorScheme for callers that hold a Composer, by calling the getter directly
 * with that composer and 0 as the changed flags.
 */
package app.layout;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;

/** Forwarder for Kotlin code that holds a Composer: MaterialTheme.colorScheme. */
public final class MaterialThemes {
    private MaterialThemes() {}

    public static ColorScheme colorScheme(Composer composer) {
        return MaterialTheme.INSTANCE.getColorScheme(composer, 0);
    }
}
