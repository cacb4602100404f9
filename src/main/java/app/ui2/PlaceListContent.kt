/*
 * Renders Compose content from untyped captured values, choosing what to draw by mode. Each field
 * is cast to the type its mode expects only when invoked, so the caller must supply matching
 * objects or composition fails with ClassCastException.
 */
package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.model.DisplaySettings
import app.place.PlacesViewModel
import app.selmebex.ui.MainViewModel
import app.selmebex.ui.SunMoonContent
import com.antonnikitin.solunarforecast.Place

// Mode 0 draws one row of the place list (with a divider between rows); any other mode shows the sun/moon screen.
class PlaceListContent(
    val items: Any?,
    val selectedId: Any?,
    val onSelect: Any?,
    val mode: Int,
) {

    @Composable
    operator fun invoke(p1: Any?, p2: Any?) {
        // p1 is never read; p2 is used only in mode 0.
        when (mode) {
            0 -> {
                val index = p2 as Int
                val itemList = items as List<Place>
                val currentSelectedId = selectedId as String?
                val currentOnSelect = onSelect as (Place) -> Unit

                // The index must lie within 0 until size, or the list lookup throws.
                val item = itemList[index]
                val selected = item.id == currentSelectedId

                val clickableModifier = Modifier.clickable(
                    onClick = remember(currentOnSelect, itemList, index) {
                        ItemCallback(currentOnSelect, itemList, index)
                    }::invoke,
                )

                PlaceItem(item, selected, clickableModifier)

                // The last row gets no divider: with three places, rows 0 and 1 get one and row 2
                // does not.
                if (index < itemList.size - 1) {
                    HorizontalDivider(
                        modifier = Modifier.padding(top = 12.dp),
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.2f),
                    )
                }
            }

            else -> SunMoonContent(
                state = items as DisplaySettings,
                viewModel = selectedId as PlacesViewModel,
                mainViewModel = onSelect as MainViewModel,
            )
        }
    }
}
