/*
 * Sets expanded to false before calling action, so the menu is closed even when the action throws.
 */
package app.dispatch

import androidx.compose.runtime.MutableState

/** A click on an item of the places menu: closes the menu, then runs the item's action. */
class MenuClickAction(
  private val action: () -> Unit,
  private val expanded: MutableState<Boolean>,
  @Suppress("unused") private val code: Int,
) : () -> Unit {
  override fun invoke() {
    expanded.value = false
    action()
  }
}
