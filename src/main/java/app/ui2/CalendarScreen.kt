/*
 * Lays out one month as a header with arrows, a row of weekday names and week rows of day cells.
 * Each tapped date goes to a callback. The shown month is local Compose state seeded from the view
 * model's selected date, while the highlighted date is always read live from the view model's
 * flow. CalendarDayClick is the callback the calendar tab supplies. It writes the date back to the
 * view model and then navigates to the "ForecastScreen" route.
 */
@file:JvmName("CalendarScreenKt")

package app.ui2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.place.PlacesViewModel
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale

/**
 * The calendar tab: a month of days, with arrows to the months around it, starting the week on
 * Monday when startWeekMonday is set and on Sunday otherwise. The selected date is marked and
 * today is ringed; a tapped day goes to onDayClick.
 */
@Composable
fun CalendarScreen(viewModel: PlacesViewModel, startWeekMonday: Boolean, onDayClick: (LocalDate) -> Unit) {
  // collectAsState recomposes this screen whenever the view model emits a new selected date.
  val selectedDate by viewModel.selectedDate.collectAsState()
  // remember has no key, so the month is seeded from the selected date only on first composition;
  // later date changes move the highlight but not the shown month, which only the arrows change.
  var month by remember { mutableStateOf(YearMonth.from(selectedDate)) }
  val firstDay = if (startWeekMonday) DayOfWeek.MONDAY else DayOfWeek.SUNDAY
  // Read on each recomposition, so the ring moves to a new day only when something recomposes
  // after midnight.
  val today = LocalDate.now()
  Column(Modifier.fillMaxWidth().padding(horizontal = 12.dp)) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
      // YearMonth rolls the year over: January 2024 minus one month is December 2023, and
      // plusMonths does the same forward.
      IconButton(onClick = { month = month.minusMonths(1) }) {
        Icon(Icons.AutoMirrored.Filled.KeyboardArrowLeft, contentDescription = null, tint = MaterialTheme.colorScheme.onSecondary)
      }
      // "LLLL" is the standalone full month name, so an English locale shows e.g. "March 2024".
      Text(
        text = month.format(DateTimeFormatter.ofPattern("LLLL yyyy", Locale.getDefault())),
        modifier = Modifier.weight(1f),
        color = MaterialTheme.colorScheme.onPrimary,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.titleLarge,
      )
      IconButton(onClick = { month = month.plusMonths(1) }) {
        Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null, tint = MaterialTheme.colorScheme.onSecondary)
      }
    }
    Row(Modifier.fillMaxWidth()) {
      // DayOfWeek.plus wraps around the week, so a Sunday start gives Sunday, Monday … Saturday,
      // and a Monday start ends on Sunday.
      for (i in 0 until 7) {
        Text(
          text = firstDay.plus(i.toLong()).getDisplayName(TextStyle.SHORT, Locale.getDefault()),
          modifier = Modifier.weight(1f),
          color = MaterialTheme.colorScheme.onSecondary,
          textAlign = TextAlign.Center,
          style = MaterialTheme.typography.labelMedium,
        )
      }
    }
    // Blank cells before the first of the month, so that each day falls under its weekday.
    val lead = (month.atDay(1).dayOfWeek.value - firstDay.value + 7) % 7
    // With the lead computed above, a month starting on Wednesday (value 3) gives (3 - 7 + 7) % 7
    // = 3 blank cells for a Sunday start and (3 - 1 + 7) % 7 = 2 for a Monday start; 3 + 31 days
    // makes 34 cells.
    val cells = lead + month.lengthOfMonth()
    // (cells + 6) / 7 rounds up to whole weeks: 34 cells give 40 / 7 = 5 rows, and 28 cells with
    // no lead give exactly 4.
    for (week in 0 until (cells + 6) / 7) {
      Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
        for (column in 0 until 7) {
          // Turns a grid position into a day of the month: with lead 3, week 0 column 0 gives -2
          // (blank) and column 3 gives 1.
          val day = week * 7 + column - lead + 1
          Box(Modifier.weight(1f).aspectRatio(1f).padding(2.dp), contentAlignment = Alignment.Center) {
            // Cells outside 1..length stay as empty weighted boxes, so every row keeps seven equal
            // columns.
            if (day in 1..month.lengthOfMonth()) {
              val date = month.atDay(day)
              // Dates compare by value, so the highlight follows the view model even when the
              // shown month is elsewhere.
              val selected = date == selectedDate
              Box(
                Modifier.fillMaxWidth().aspectRatio(1f)
                  .background(if (selected) MaterialTheme.colorScheme.primary else Color.Transparent, CircleShape)
                  .border(BorderStroke(1.dp, if (date == today) MaterialTheme.colorScheme.onSecondary else Color.Transparent), CircleShape)
                  .clickable { onDayClick(date) },
                contentAlignment = Alignment.Center,
              ) {
                Text(day.toString(), color = MaterialTheme.colorScheme.onPrimary, style = MaterialTheme.typography.bodyLarge)
              }
            }
          }
        }
      }
    }
  }
}

/** A day picked on the calendar: it becomes the selected date and opens on the forecast tab. */
class CalendarDayClick(private val viewModel: PlacesViewModel, private val navController: NavController) : (LocalDate) -> Unit {
  /**
   * The selected date is set first, so the state already holds the tapped date when the
   * "ForecastScreen" route is requested.
   */
  override fun invoke(date: LocalDate) {
    // The date is stored in the view model before navigation is requested.
    viewModel.setSelectedDate(date)
    navController.navigate("ForecastScreen")
  }
}
