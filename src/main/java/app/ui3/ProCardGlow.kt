/*
 * Paints the Pro card's background only while isPro is false, and draws nothing once Pro is owned.
 * The packed Long colour is read as ULong bits, so the same 64 bits give the colour. It fades from
 * 12% alpha at the top to transparent at the bottom.
 */
package app.ui3

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/** Draws behind the Pro card: a soft glow of the content colour that invites the upgrade until Pro is owned. */
class ProCardGlow(private val contentColor: Long, private val onClick: () -> Any?, private val isPro: Boolean) : (DrawScope) -> Unit {
  override fun invoke(scope: DrawScope) {
    if (isPro) return
    val color = Color(contentColor.toULong())
    scope.drawRect(Brush.verticalGradient(listOf(color.copy(alpha = 0.12f), Color.Transparent)))
  }
}
