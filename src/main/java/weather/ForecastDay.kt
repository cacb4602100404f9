/*
 * Gson-mapped forecast day holding its date as text and as epoch, nested Day and Astro objects,
 * and its Hour entries.
 */
package weather

import com.google.gson.annotations.SerializedName

data class ForecastDay(
    @SerializedName("date")
    val date: String?,
    @SerializedName("date_epoch")
    val dateEpoch: Long?,
    @SerializedName("day")
    val day: Day?,
    @SerializedName("astro")
    val astro: Astro?,
    @SerializedName("hour")
    val hour: List<Hour>?
)
