/*
 * Holds one packed colour, built once when the class loads, through the Compose Color factory.
 */
package app.theme;

import androidx.compose.ui.graphics.ColorKt;

/** Colours the screens use beside the theme's scheme, packed as Compose stores them. */
public final class ThemeValues {
    private ThemeValues() {}

    /** Amber: the bars of the activity chart. */
    public static final long highlight = ColorKt.Color(0xFFF2B84B);
}
