// Temporary, for the tides branch only: stands for AdBanner of ForecastScreenKt.kt (no ad loads
// there either) while that file is not joined yet. Delete this file when ForecastScreenKt.kt joins.
package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun AdBanner(modifier: Modifier) {}
