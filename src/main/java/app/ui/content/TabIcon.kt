/*
 * Draws a bottom-bar tab's icon by loading the drawable resource item.icon, with no content
 * description of its own.
 */
package app.ui.content

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.navigation.NavDestination
import app.navigation.BottomNavItem

/** The icon of a bottom-bar tab. */
class TabIcon(val kind: Int, val entry: NavDestination?, val item: BottomNavItem) {
  @Composable
  operator fun invoke() {
    Icon(painterResource(item.icon), contentDescription = null)
  }
}
