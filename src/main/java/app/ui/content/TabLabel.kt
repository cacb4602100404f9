/*
 * Draws a bottom-bar tab's label as plain Text, resolved from the string resource item.label.
 */
package app.ui.content

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.navigation.BottomNavItem

/** The label of a bottom-bar tab. */
class TabLabel(val item: BottomNavItem, val kind: Int) {
  @Composable
  operator fun invoke() {
    Text(stringResource(item.label))
  }
}
