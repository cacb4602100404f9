/*
 * Gives the placeholder library's Material 3 modifier the app's look: while visible is true, a
 * primaryContainer block with a shimmer hides the element.
 */
package helpers

import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import io.github.fornewid.placeholder.foundation.PlaceholderHighlight
import io.github.fornewid.placeholder.material3.placeholder
import io.github.fornewid.placeholder.material3.shimmer

/** A shimmering placeholder over the content while it is loading. */
fun Modifier.loadingPlaceholder(visible: Boolean): Modifier = composed {
  // composed is needed because the colour is read from MaterialTheme, which only a composition can
  // do.
  placeholder(visible = visible, color = MaterialTheme.colorScheme.primaryContainer, highlight = PlaceholderHighlight.shimmer())
}
