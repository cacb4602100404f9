@file:JvmName("SizeKt")

package app.foundation.layout

import androidx.compose.foundation.layout.height as heightDp
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Forwarder for Java callers: foundation's height takes a Dp, which Java cannot write. */
fun height(modifier: Modifier, height: Int): Modifier = modifier.heightDp(height.dp)
