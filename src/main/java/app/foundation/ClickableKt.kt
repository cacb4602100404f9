@file:JvmName("ClickableKt")

package app.foundation

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

/** Forwarder for Java callers: foundation's clickable has a JVM name that Java cannot write. */
fun clickable(modifier: Modifier, onClick: () -> Unit): Modifier = modifier.clickable(onClick = onClick)
