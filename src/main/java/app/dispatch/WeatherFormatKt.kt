@file:JvmName("WeatherFormatKt")

package app.dispatch

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.text.SpannableString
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

@Composable
internal fun PlaceSearchContent(
    onPermissionGranted: () -> Unit,
    onPermissionDenied: () -> Unit = {},
    onPermissionBlocked: () -> Unit = {},
    onClose: () -> Unit = { },
) {
    val context = LocalContext.current
    // The result callback needs this activity type for the rationale check, so nothing is composed
    // without it. It is the activity's, also where the context is a dialog's (the settings).
    val activity = LocalActivity.current as? ComponentActivity ?: return
    val awaitingSettingsReturn = remember { mutableStateOf(false) }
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
                } else if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
                    onPermissionGranted()
                } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.ACCESS_FINE_LOCATION")) {
                    onPermissionDenied()
                } else {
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
            launcher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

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
        observeLocationPermission {
            awaitingSettingsReturn.value = false
            // A coarse grant is accepted here and leads to a new fine-location request; without it
            // the flow closes.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED
            ) {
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
    builder.setTimezone(
        TimeZoneLookup.zoneIds[TimeZoneLookup.zoneIndexAt(latLng.latitude.toFloat(), latLng.longitude.toFloat())],
    )
    val place = builder.build() as Place
    placeRepository.add(place)
    postResults.invoke(place)
}

// ─── Форматирование ↓ ────────────────────────────────────────────────────────

fun getWindDirection(degrees: Int?, context: Context): String {
    // The array needs at least 16 entries. Example: 100° / 22.5 = 4.44, giving index 4; 350° gives
    // 15.56, rounds to 16, and % 16 wraps it to index 0. A null degrees throws.
    val array = context.getResources().getStringArray(R.array.wind_directions)
    val windDirection = (degrees!!.toInt()) % 360
    val round = (windDirection / 22.5).roundToInt()
    return array[round % 16]
}

/**
 * Returns "--" only when both values are null. Ordinals 0 and 3 derive from knotsVal: 36 / 3.6 =
 * 10.0 and 18.52 / 1.852 = 10.0; with knotsVal null they show 0.0.
 */
fun formatSpeedSpan(knotsVal: Float?, windVal: Float?, displaySettings: DisplaySettings, context: Context): SpannableString {
    val windSpeedUnit = SpeedUnit.fromValue(displaySettings.speedUnit)
    if (knotsVal == null && windVal == null) {
        return SpannableString("--")
    }

    val str = when (windSpeedUnit.ordinal) {
        0 -> formatDecimalOrDash((knotsVal?.toFloat() ?: 0f) / 3.6f)
        1 -> formatDecimalOrDash(knotsVal)
        2 -> formatDecimalOrDash(windVal)
        3 -> formatDecimalOrDash((knotsVal?.toFloat() ?: 0f) / 1.852f)
        else -> throw NoWhenBranchMatchedException()
    }

    val str2 = context.getString(windSpeedUnit.labelRes)
    // The hair space keeps number and label apart; the spans start after it, so only the label is
    // shrunk and raised.
    val str3 = "$str\u200a$str2"
    val spannableString = SpannableString(str3)
    val length = str.length + 1
    val length2 = str3.length
    // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
    spannableString.setSpan(RelativeSizeSpan(0.7f), length, length2, 33)
    spannableString.setSpan(SuperscriptSpan(), length, length2, 33)
    return spannableString
}

fun formatOptionalValue(f: Float?, f2: Float?, displaySettings: DisplaySettings): String {
    // Any nonzero temperatureUnit selects f2.
    val f3 = if (displaySettings.temperatureUnit != 0) f2 else f
    // Halves round upward: 21.5 gives "22", -0.5 gives "0". A NaN input throws.
    return if (f3 != null) f3.roundToInt().toString() else "--"
}

/**
 * Locale.US keeps the '.' separator whatever the device locale.
 */
fun formatOneDecimal(f: Float?): String =
    if (f == null) "--" else String.format(Locale.US, "%.1f", f)

/**
 * A missing value counts as 0 when the other exists: (null, 40) gives "40 %".
 */
fun formatMaxPercent(num: Int?, num2: Int?): String {
    return if (num != null || num2 != null) {
        "${Math.max(num ?: 0, num2 ?: 0)} %"
    } else {
        "--"
    }
}

fun formatPressureSpan(hpaVal: Float?, mgrtVal: Float?, displaySettings: DisplaySettings, context: Context): SpannableString {
    val pressureUnit = PressureUnit.fromValue(displaySettings.pressureUnit)
    val str = when (pressureUnit.ordinal) {
        // Example: 1013.25 × 0.750061 = 760.0006, shown as "760.0".
        0 -> hpaVal?.let { String.format(Locale.US, "%.1f", it.toDouble() * 0.750061) }
        1 -> mgrtVal?.let { String.format(Locale.US, "%.2f", it) }
        2 -> hpaVal?.let { it.roundToInt().toString() }
        else -> throw NoWhenBranchMatchedException()
    }
    // A null value for the selected unit yields "--" with no label.
    if (str == null) {
        return SpannableString("--")
    }
    val str2 = context.getString(pressureUnit.labelRes)
    val str3 = "$str\u200a$str2"
    val spannableString = SpannableString(str3)
    val length = str.length + 1
    val length2 = str3.length
    spannableString.setSpan(RelativeSizeSpan(0.6f), length, length2, 33)
    spannableString.setSpan(SuperscriptSpan(), length, length2, 33)
    return spannableString
}

fun formatDistanceSpan(mVal: Float?, kmVal: Float?, displaySettings: DisplaySettings, context: Context): SpannableString {
    val distanceUnit = DistanceUnit.fromValue(displaySettings.distanceUnit)
    val str = when (distanceUnit.ordinal) {
        0 -> mVal?.let { String.format(Locale.US, "%.1f", it) }
        1 -> kmVal?.let { String.format(Locale.US, "%.2f", it) }
        else -> throw NoWhenBranchMatchedException()
    }
    if (str == null) {
        return SpannableString("--")
    }
    // The combined unit labels are replaced by the mm and inch strings; any other label is used
    // as-is.
    val str4 = distanceUnit.labelRes.let {
        when (it) {
            R.string.km_m_cm -> context.getString(R.string.mm)
            R.string.mile_feet_in -> context.getString(R.string.inch)
            else -> context.getString(distanceUnit.labelRes)
        }
    }
    val str5 = "$str\u200a$str4"
    val spannableString = SpannableString(str5)
    val length = str.length + 1
    val length2 = str5.length
    spannableString.setSpan(RelativeSizeSpan(0.7f), length, length2, 33)
    spannableString.setSpan(SuperscriptSpan(), length, length2, 33)
    return spannableString
}

fun formatDecimalOrDash(f: Float?): String =
    if (f == null) "--" else String.format(Locale.US, "%.1f", f)
