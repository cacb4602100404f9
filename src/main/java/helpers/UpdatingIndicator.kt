/*
 * Draws a full-width row that centres a spinner and a string resource's text next to each other, 8
 * dp apart, both in the given colour.
 */
package helpers

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/** A small spinner with a message, shown while data loads. */
@Composable
fun UpdatingIndicator(@StringRes text: Int, color: Color) {
    // fillMaxWidth with a centred spacedBy keeps the pair in the middle of whatever width the
    // parent gives.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The 2 dp stroke is sized for the 16 dp circle. With no progress value, the indicator
        // spins without end.
        CircularProgressIndicator(modifier = Modifier.size(16.dp), color = color, strokeWidth = 2.dp)
        Text(stringResource(text), color = color)
    }
}
