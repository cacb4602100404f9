/*
 * Holds the location-permission flow and the display formatters. LocationPermissionRequest asks
 * for fine location once on entering composition, routes the answer to granted, denied or a
 * blocked dialog, and after a trip to the app settings uses observeLocationPermission to check
 * again on return. createPlace builds and stores a saved place with a looked-up time zone. The
 * formatters turn optional weather values into text in the chosen units, with "--" for missing
 * data, joining number and unit label with a hair space and shrinking and raising the label.
 */
package app.dispatch

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.text.style.SuperscriptSpan
import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.antonnikitin.solunarforecast.Place
import com.antonnikitin.solunarforecast.R
import app.data.PlaceInput
import app.model.DisplaySettings
import app.repository.PlaceRepository
import app.timezone.TimeZoneLookup
import java.util.Locale
import java.util.UUID
import kotlin.math.roundToInt
import model.DistanceUnit
import model.PressureUnit
import model.SpeedUnit

/**
 * Calls onGranted only on a resume that follows a stop, so the first resume after the observer is
 * attached does nothing, while coming back from another full-screen activity, such as system
 * settings, triggers it.
 */
@Composable
internal fun observeLocationPermission(onGranted: () -> Unit) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Remembered, so the flag survives recomposition between the stop and the resume.
    val shouldRefreshOnResume = remember { mutableStateOf(false) }

    // Keyed on the lifecycle owner, so a new owner drops the old observer and attaches a fresh
    // one.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_STOP -> shouldRefreshOnResume.value = true
                Lifecycle.Event.ON_RESUME -> if (shouldRefreshOnResume.value) {
                    shouldRefreshOnResume.value = false
                    onGranted()
                }
                else -> {}
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer on dispose keeps onGranted from firing after this leaves
        // composition.
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
}

/**
 * Callbacks: granted when fine or coarse location is held, denied when the user refused and a
 * rationale is due, blocked when refused with no rationale due, and onClose when the blocked
 * dialog is dismissed or a settings trip ends without coarse location.
 */
@Composable
internal fun LocationPermissionRequest(
    onPermissionGranted: () -> Unit,
    onPermissionDenied: () -> Unit = {},
    onPermissionBlocked: () -> Unit = {},
    onClose: () -> Unit = { },
) {
    val context = LocalContext.current
    // The result callback needs this activity type for the rationale check, so nothing is composed
    // without it. It is the activity's, also where the context is a dialog's (the settings).
    val activity = LocalActivity.current as? ComponentActivity ?: return
    // Set when the user opens the app settings; while true, the lifecycle observer below is in
    // composition.
    val awaitingSettingsReturn = remember { mutableStateOf(false) }
    // Set only by the result callback's blocked branch; both dialog buttons and dismissal clear
    // it.
    val showPermissionPrompt = remember { mutableStateOf(false) }

    // The callback is remembered over its inputs, so recomposition reuses one instance until an
    // input changes.
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission(),
        remember(onPermissionGranted, context, activity, onPermissionDenied, onPermissionBlocked) {
            { granted: Boolean ->
                // A held coarse permission also counts as granted. When no rationale is due after
                // a refusal, the request is treated as blocked and the dialog pointing to app
                // settings is shown.
                if (granted) {
                    onPermissionGranted()
                } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    onPermissionGranted()
                } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    onPermissionDenied()
                } else {
                    // The dialog flag and onPermissionBlocked are set in the same callback, so the
                    // caller learns of the block while the dialog shows.
                    showPermissionPrompt.value = true
                    onPermissionBlocked()
                }
            }
        },
    )

    // Keyed on Unit, so this runs once per entry into composition; an existing fine-location grant
    // skips the system prompt.
    LaunchedEffect(Unit) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            onPermissionGranted()
        } else {
            // Only the fine permission is requested; the result callback decides what a refusal
            // means.
            launcher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    // Open settings clears this flag, sets awaitingSettingsReturn and opens this app's details
    // page in the system settings.
    if (showPermissionPrompt.value) {
        AlertDialog(
            onDismissRequest = {
                showPermissionPrompt.value = false
                onClose()
            },
            confirmButton = {
                TextButton(onClick = {
                    showPermissionPrompt.value = false
                    awaitingSettingsReturn.value = true
                    context.startActivity(
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", context.packageName, null),
                        ),
                    )
                }) {
                    Text(stringResource(R.string.open_settings), fontWeight = FontWeight.Bold)
                }
            },
            dismissButton = {
                TextButton(onClick = {
                    showPermissionPrompt.value = false
                    onClose()
                }) {
                    Text(stringResource(R.string.cancel))
                }
            },
            title = { Text(stringResource(R.string.permission_blocked_title)) },
            text = { Text(stringResource(R.string.permission_blocked_message)) },
        )
    }

    // After returning from the app settings, check the permission again, once
    if (awaitingSettingsReturn.value) {
        // Composed only while awaiting; clearing the flag on return takes the observer out of
        // composition, which removes it, so the check runs once per settings trip.
        observeLocationPermission {
            awaitingSettingsReturn.value = false
            // A coarse grant is accepted here and leads to a new fine-location request; without it
            // the flow closes.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED
            ) {
                // Example: the user allows only approximate location in settings; the fine request
                // is then refused, but the callback finds coarse location held and calls
                // onPermissionGranted.
                launcher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            } else {
                onClose()
            }
        }
    }
}

/**
 * Any exception from building, region lookup or the repository becomes a failed Result;
 * postResults runs only after addPlace returns normally.
 */
suspend fun createPlace(
    searchResult: PlaceInput,
    placeRepository: PlaceRepository,
    postResults: (Place) -> Unit,
): Result<Unit> = runCatching {
    val builder = Place.newBuilder()
    // A fresh random id per call means adding the same search result twice stores two places.
    builder.setId(UUID.randomUUID().toString())
    val latLng = searchResult.latLng
    builder.setName(searchResult.name)
    builder.setDesc(searchResult.address)
    builder.setLatitude(latLng.latitude)
    builder.setLongitude(latLng.longitude)
    // The zone is found from the coordinates narrowed to Float and stored as the place's time-zone
    // id.
    builder.setTimezone(
        TimeZoneLookup.zoneIds[TimeZoneLookup.zoneIndexAt(latLng.latitude.toFloat(), latLng.longitude.toFloat())],
    )
    val place = builder.build()
    placeRepository.add(place)
    // postResults receives the same Place value that add was given.
    postResults.invoke(place)
}

// ─── Форматирование ↓ ────────────────────────────────────────────────────────

fun getWindDirection(degrees: Int?, context: Context): String {
    // The array needs at least 16 entries. Example: 100° / 22.5 = 4.44, giving index 4; 350° gives
    // 15.56, rounds to 16, and % 16 wraps it to index 0. A null degrees throws.
    val directions = context.getResources().getStringArray(R.array.wind_directions)
    val normalized = degrees!! % 360
    // roundToInt rounds halves up: 11.25° gives exactly 0.5 and so index 1.
    val index = (normalized / 22.5).roundToInt()
    return directions[index % 16]
}

/**
 * Returns "--" only when both values are null. Ordinals 0 and 3 derive from kph: 36 / 3.6 =
 * 10.0 and 18.52 / 1.852 = 10.0; with kph null they show 0.0.
 */
fun formatSpeedSpan(kph: Float?, mph: Float?, displaySettings: DisplaySettings, context: Context): SpannableString {
    // fromValue turns the stored setting into the enum, and the when below picks by its ordinal.
    val windSpeedUnit = SpeedUnit.fromValue(displaySettings.speedUnit)
    if (kph == null && mph == null) {
        return SpannableString("--")
    }

    // Dividing km/h by 3.6 gives m/s and by 1.852 gives knots. Ordinals 1 and 2 format kph or mph
    // as given; if only the other value exists, the text is "--" followed by the label, as with
    // (null, 12.0) under ordinal 1.
    val number = when (windSpeedUnit.ordinal) {
        0 -> formatDecimalOrDash((kph ?: 0f) / 3.6f)
        1 -> formatDecimalOrDash(kph)
        2 -> formatDecimalOrDash(mph)
        3 -> formatDecimalOrDash((kph ?: 0f) / 1.852f)
        else -> throw NoWhenBranchMatchedException()
    }

    val label = context.getString(windSpeedUnit.labelRes)
    // The hair space keeps number and label apart; the spans start after it, so only the label is
    // shrunk and raised.
    val text = "$number\u200a$label"
    val spannableString = SpannableString(text)
    // The +1 skips the single hair-space character, so both spans cover exactly the label.
    val labelStart = number.length + 1
    val labelEnd = text.length
    spannableString.setSpan(RelativeSizeSpan(0.7f), labelStart, labelEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    spannableString.setSpan(SuperscriptSpan(), labelStart, labelEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return spannableString
}

/**
 * A missing value for the chosen unit gives "--" even when the other exists: (20.0, null) with
 * fahrenheit selected gives "--".
 */
fun formatOptionalValue(celsius: Float?, fahrenheit: Float?, displaySettings: DisplaySettings): String {
    // Any nonzero temperatureUnit selects fahrenheit.
    val value = if (displaySettings.temperatureUnit != 0) fahrenheit else celsius
    // Halves round upward: 21.5 gives "22", -0.5 gives "0". A NaN input throws.
    return if (value != null) value.roundToInt().toString() else "--"
}

/**
 * Locale.US keeps the '.' separator whatever the device locale.
 */
fun formatOneDecimal(value: Float?): String =
    if (value == null) "--" else String.format(Locale.US, "%.1f", value)

/**
 * A missing value counts as 0 when the other exists: (null, 40) gives "40 %".
 */
fun formatMaxPercent(rainChance: Int?, snowChance: Int?): String {
    // Example: (30, 60) gives "60 %", with a plain space before the sign.
    return if (rainChance != null || snowChance != null) {
        "${Math.max(rainChance ?: 0, snowChance ?: 0)} %"
    } else {
        "--"
    }
}

fun formatPressureSpan(hpa: Float?, inHg: Float?, displaySettings: DisplaySettings, context: Context): SpannableString {
    val pressureUnit = PressureUnit.fromValue(displaySettings.pressureUnit)
    // Ordinal 0 turns hPa into mmHg (× 0.750061) with one decimal, 1 shows inHg with two, 2 shows
    // hPa rounded to a whole number; 0 and 2 read only hpa and 1 only inHg.
    val number = when (pressureUnit.ordinal) {
        // Example: 1013.25 × 0.750061 = 760.0006, shown as "760.0".
        0 -> hpa?.let { String.format(Locale.US, "%.1f", it.toDouble() * 0.750061) }
        1 -> inHg?.let { String.format(Locale.US, "%.2f", it) }
        2 -> hpa?.let { it.roundToInt().toString() }
        else -> throw NoWhenBranchMatchedException()
    }
    // A null value for the selected unit yields "--" with no label.
    if (number == null) {
        return SpannableString("--")
    }
    val label = context.getString(pressureUnit.labelRes)
    val text = "$number\u200a$label"
    val spannableString = SpannableString(text)
    val labelStart = number.length + 1
    val labelEnd = text.length
    // The label here is shrunk to 0.6, against 0.7 in the speed and distance spans.
    spannableString.setSpan(RelativeSizeSpan(0.6f), labelStart, labelEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    spannableString.setSpan(SuperscriptSpan(), labelStart, labelEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return spannableString
}

fun formatDistanceSpan(mm: Float?, inches: Float?, displaySettings: DisplaySettings, context: Context): SpannableString {
    val distanceUnit = DistanceUnit.fromValue(displaySettings.distanceUnit)
    // Only two distance units are handled; a missing value for the chosen one returns "--" with no
    // label.
    val number = when (distanceUnit.ordinal) {
        0 -> mm?.let { String.format(Locale.US, "%.1f", it) }
        1 -> inches?.let { String.format(Locale.US, "%.2f", it) }
        else -> throw NoWhenBranchMatchedException()
    }
    if (number == null) {
        return SpannableString("--")
    }
    // The combined unit labels are replaced by the mm and inch strings; any other label is used
    // as-is.
    val label = distanceUnit.labelRes.let {
        when (it) {
            R.string.km_m_cm -> context.getString(R.string.mm)
            R.string.mile_feet_in -> context.getString(R.string.inch)
            else -> context.getString(distanceUnit.labelRes)
        }
    }
    val text = "$number\u200a$label"
    val spannableString = SpannableString(text)
    val labelStart = number.length + 1
    val labelEnd = text.length
    spannableString.setSpan(RelativeSizeSpan(0.7f), labelStart, labelEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    spannableString.setSpan(SuperscriptSpan(), labelStart, labelEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return spannableString
}

/**
 * Gives the same text as formatOneDecimal for every input; formatSpeedSpan uses this one.
 */
fun formatDecimalOrDash(value: Float?): String =
    if (value == null) "--" else String.format(Locale.US, "%.1f", value)
