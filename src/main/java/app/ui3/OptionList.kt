/*
 * Renders the choices for whichever setting the settings view model is editing, as a column of
 * radio-style rows. The setting type picks an enum, and its entries become (label resource, value)
 * pairs in declaration order. Each row is compared against selectedValue and reports its value
 * through onSelect, so callers work only in option values, never row positions. Rows are separated
 * by half-transparent dividers.
 */
package app.ui3

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import model.AltitudeReference
import model.DistanceUnit
import model.NotifyBefore
import model.PressureUnit
import model.TimeFormat
import model.SettingType
import model.SpeedUnit
import model.TemperatureUnit

/**
 * Draws one single-choice row per option of the setting in viewModel.editedSetting. A row shows as
 * selected when its option value equals selectedValue. Clicking a row passes that option value, not
 * its index, to onSelect.
 */
@Composable
fun ColumnScope.OptionList(
    viewModel: SettingsViewModel,
    selectedValue: Int,
    onSelect: (Int) -> Unit
) {
    // Pairs of (label resource, option value) for the setting being edited
    val options = ArrayList<Pair<Int, Int>>()

    // Reordering an enum's entries reorders the rows, but selection and onSelect stay tied to each
    // entry's value.
    when (viewModel.editedSetting) {
        // NONE adds no options, so nothing is drawn, not even a divider.
        SettingType.NONE -> {}
        SettingType.REFRESH_INTERVAL ->
            TimeFormat.entries.toTypedArray()
                .forEach { options.add(Pair(it.labelRes, it.value)) }
        SettingType.SPEED_UNIT ->
            SpeedUnit.entries.toTypedArray()
                .forEach { options.add(Pair(it.labelRes, it.value)) }
        SettingType.TEMPERATURE_UNIT ->
            TemperatureUnit.entries.toTypedArray()
                .forEach { options.add(Pair(it.labelRes, it.value)) }
        SettingType.PRESSURE_UNIT ->
            PressureUnit.entries.toTypedArray()
                .forEach { options.add(Pair(it.labelRes, it.value)) }
        SettingType.DISTANCE_UNIT ->
            DistanceUnit.entries.toTypedArray()
                .forEach { options.add(Pair(it.labelRes, it.value)) }
        SettingType.ALTITUDE_REFERENCE ->
            AltitudeReference.entries.toTypedArray()
                .forEach { options.add(Pair(it.labelRes, it.value)) }
        SettingType.FORECAST_RANGE ->
            NotifyBefore.entries.toTypedArray()
                .forEach { options.add(Pair(it.labelRes, it.value)) }
    }

    // With values 0, 1, 2 and selectedValue 1 only the middle row is selected; a value matching
    // none leaves every row unselected, and duplicate values would select each row carrying that
    // value. The radio button is disabled, so only the row's selectable handler ever fires, and
    // all four of its colours are onPrimary so it looks the same as an enabled one.
    options.forEachIndexed { i, option ->
        val isSelected = option.second == selectedValue
        // The selectable modifier makes the whole row the click target and reports its selected
        // state for accessibility.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .selectable(selected = isSelected) {
                    // Pass the option value rather than the index, so callers receive the same
                    // value they compare against selectedValue.
                    onSelect(option.second)
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The row handles clicks; the button only shows the selection
            RadioButton(
                selected = option.second == selectedValue,
                onClick = {
                    onSelect(option.second)
                },
                enabled = false,
                colors = RadioButtonColors(
                    MaterialTheme.colorScheme.onPrimary,
                    MaterialTheme.colorScheme.onPrimary,
                    MaterialTheme.colorScheme.onPrimary,
                    MaterialTheme.colorScheme.onPrimary
                )
            )
            // The label is resolved from the option's string resource, with start padding
            // separating it from the radio button.
            Text(
                text = stringResource(option.first),
                modifier = Modifier.padding(start = 5.dp),
                color = MaterialTheme.colorScheme.onPrimary,
                style = MaterialTheme.typography.bodyLarge
            )
        }
        // Dividers go only between rows. Three options give two dividers, and the last row has
        // none.
        if (i != options.size - 1) {
            // A single option draws no divider, and an empty option list draws nothing at all.
            HorizontalDivider(
                modifier = Modifier.alpha(0.5f)
            )
        }
    }
}
