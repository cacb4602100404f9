package app.tides

import android.text.SpannableString

/** The tides screen's state while a fetch runs. */
object TideLoading

/** The tides screen's state after a failed fetch. */
data class TideError(val message: String)

/** The tides screen's state with data for the selected day. */
data class TideReady(val data: TidesData)

/** An info card: two icon resources, the two values beside them, and the card's title. */
data class TideCardInfo(
    val icons: Pair<Int, Int>,
    val values: Pair<SpannableString, SpannableString>,
    val title: String
)
