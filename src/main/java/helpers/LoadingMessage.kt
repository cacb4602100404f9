package helpers

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

/** A centred line that says data is being fetched. */
@Composable
fun LoadingMessage(@StringRes text: Int, color: Color) {
  Text(
    text = stringResource(text),
    modifier = Modifier.fillMaxWidth(),
    color = color,
    textAlign = TextAlign.Center,
    style = MaterialTheme.typography.bodyLarge,
  )
}
