package androidx.xr.scenecore

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.navigation.BottomNavItem

/** The label of a bottom-bar tab (an app lambda that the shrinker placed in this package). */
class b_2(val item: BottomNavItem, val kind: Int) {
  @Composable
  operator fun invoke() {
    Text(stringResource(item.label))
  }
}
