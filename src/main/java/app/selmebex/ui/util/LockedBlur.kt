package app.selmebex.ui.util

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.unit.dp

/** Blurs what it modifies while it is locked, so a locked value keeps its place but cannot be read. */
fun Modifier.lockedBlur(locked: Boolean): Modifier = if (locked) blur(8.dp) else this
