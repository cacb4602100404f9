/*
 * Wraps content in MaterialTheme with one fixed dark scheme. From a SideEffect, which runs after
 * each applied composition, it also makes the activity window's status and navigation bars match
 * that scheme's background.
 */
package app.theme

import android.app.Activity
import android.os.Build
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

/** Night-blue colours: the screens draw onPrimary/onSecondary text straight on the background. */
private val AppColors = darkColorScheme(
  primary = Color(0xFF2F6FAE),
  onPrimary = Color(0xFFFFFFFF),
  primaryContainer = Color(0xFF1B3F66),
  onPrimaryContainer = Color(0xFFFFFFFF),
  secondary = Color(0xFF8FB3D9),
  onSecondary = Color(0xFFC4D3E3),
  tertiary = Color(0xFFF2B84B),
  tertiaryContainer = Color(0xFF0B2440),
  onTertiaryContainer = Color(0xFFFFFFFF),
  background = Color(0xFF10304F),
  onBackground = Color(0xFFFFFFFF),
  surface = Color(0xFF143A5E),
  onSurface = Color(0xFFFFFFFF),
  surfaceContainerLow = Color(0xFF143A5E),
  onSurfaceVariant = Color(0xFFC4D3E3),
)

@Composable
fun AppTheme(darkTheme: Boolean, content: @Composable () -> Unit) {
  val view = LocalView.current
  // In edit mode, as in layout previews, the window work is skipped and only the MaterialTheme
  // below applies.
  if (!view.isInEditMode) {
    SideEffect {
      // The as? cast gives null when the view's context is not itself an Activity, and then the
      // bars are left unchanged.
      val window = (view.context as? Activity)?.window
      val barColor = AppColors.background
      if (window != null) {
        val insetsController = WindowInsetsControllerCompat(window, view)
        // Below API 35 the bar colours are set directly. From 35 on, only the icon appearance
        // flags below are set.
        if (Build.VERSION.SDK_INT < 35) {
          // Turning off decor fitting lets the content extend under the bars, which then show the
          // background colour set next.
          WindowCompat.setDecorFitsSystemWindows(window, false)
          // toArgb packs the Compose colour into the Android colour int that Window expects.
          window.statusBarColor = barColor.toArgb()
          window.navigationBarColor = barColor.toArgb()
        }
        // Luminance above 0.5 asks for dark icons on a light bar: white at 1.0 gives true, while
        // exactly 0.5 gives false.
        insetsController.isAppearanceLightStatusBars = barColor.luminance() > 0.5f
        insetsController.isAppearanceLightNavigationBars = barColor.luminance() > 0.5f
      }
    }
  }
  MaterialTheme(colorScheme = AppColors, content = content)
}
