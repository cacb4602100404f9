/*
 * Fills the About card of the settings with clickable rows. The notifications row comes first,
 * then one row per legal document in a fixed order. Each row navigates to its own route through
 * the shared controller.
 */
package app.ui3

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavHostController
import app.layout.compose
import com.antonnikitin.solunarforecast.R

/** The rows of the settings' About card: notifications, then the legal pages. */
class AboutRows(
  private val kind: Int,
  private val context: Context,
  private val navController: NavHostController,
  private val isPro: Boolean,
) : (ColumnScope, Composer, Int) -> Unit {
  override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) = compose(composer) {
    // Always shown; opens the "notifications" route.
    ConditionalSection(true, R.string.notifications) { navController.navigate("notifications") }
    // The list fixes the order: privacy policy, terms of service, then data vendors, each titled
    // and routed by its own LegalTextFile entry.
    for (document in listOf(LegalTextFile.PRIVACY_POLICY, LegalTextFile.TERMS_OF_SERVICE, LegalTextFile.ABOUT_DATA_VENDORS)) {
      ConditionalSection(true, document.titleRes) { navController.navigate(document.route) }
    }
  }
}
