/*
 * One tide extreme parsed by Gson, with a nullable height, its time as a ZonedDateTime and a type
 * string.
 */
package weather

import java.time.ZonedDateTime
import com.google.gson.annotations.SerializedName

data class TideExtreme(
    @SerializedName("height")
    val height: Double?,
    @SerializedName("time")
    val time: ZonedDateTime?,
    @SerializedName("type")
    val type: String?
)
