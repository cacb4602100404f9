/*
 * Wraps a list of TideExtreme entries with a Meta object; both are nullable.
 */
package weather

import com.google.gson.annotations.SerializedName

data class TideExtremeResponse(
    @SerializedName("data")
    val data: List<TideExtreme>?,
    @SerializedName("meta")
    val meta: Meta?
)
