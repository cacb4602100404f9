/*
 * Provides two stateless pieces for the tides screen. The first is a card that pads any content on
 * the primary-container colour. The second is a row that shows one date and, when an arrow is
 * tapped, reports the date next to it. The caller owns the date, and the shown day changes only
 * when the caller composes again with the value it was given.
 */
package app.tides

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/** A card holding a message, such as the hint to choose a place. */
@Composable
fun MessageCard(modifier: Modifier, content: @Composable () -> Unit) {
    // The card always fills the width on top of whatever the caller's modifier sets, and it takes
    // its colour from the current theme's scheme.
    Card(
        modifier = modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primaryContainer)
    ) {
        // The 16 dp padding sits inside the card, so the card colour shows around the content.
        Box(Modifier.padding(16.dp)) { content() }
    }
}

/**
 * The shown day between arrows to the day before and after; [dateColor] for the day, [arrowColor]
 * for the arrows, which work only while [enabled]. [highlighted] draws the day in bold.
 */
@Composable
fun DateSelector(
    date: LocalDate,
    modifier: Modifier,
    dateColor: Color,
    arrowColor: Color,
    enabled: Boolean,
    highlighted: Boolean,
    onDateChanged: (LocalDate) -> Unit
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only reports the day before; minusDays carries over month and year ends by itself.
        IconButton(onClick = { onDateChanged(date.minusDays(1)) }, enabled = enabled) {
            Icon(Icons.AutoMirrored.Filled.KeyboardArrowLeft, contentDescription = null, tint = arrowColor)
        }
        // EEE gives the short weekday and MMM d the short month and day of month, with no year, in
        // the device's default locale. The formatter is built again on every recomposition.
        Text(
            text = date.format(DateTimeFormatter.ofPattern("EEE, MMM d", Locale.getDefault())),
            color = dateColor,
            fontWeight = if (highlighted) FontWeight.Bold else FontWeight.Normal,
            style = MaterialTheme.typography.titleMedium
        )
        // Both arrows share the enabled flag, so either both respond or neither does.
        IconButton(onClick = { onDateChanged(date.plusDays(1)) }, enabled = enabled) {
            Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null, tint = arrowColor)
        }
    }
}
