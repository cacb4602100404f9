/*
 * Provides the content of the places menu's add item as a function object that code holding a
 * Composer can call, with kind choosing what it draws. Any kind other than 1 draws the add icon
 * with no content description. When enabled is false, the PRO string follows the label after a
 * space.
 */
package app.layout

import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import com.antonnikitin.solunarforecast.R

/**
 * The "add a place" item of the places menu: kind 1 its label, which says PRO while the free
 * places are used up, kind 2 its icon.
 */
class ToggleItemContent(private val kind: Int, private val enabled: Boolean) : (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, changed: Int) {
    compose(composer, changed) {
      if (kind == 1) {
        Row {
          Text(stringResource(R.string.places_add))
          if (!enabled) Text(" " + stringResource(R.string.pro))
        }
      } else {
        Icon(Icons.Filled.Add, contentDescription = null)
      }
    }
  }
}
