package weather

import java.time.ZonedDateTime
import com.google.gson.annotations.SerializedName as Name

/**
 * Unlike other time fields here, time is typed ZonedDateTime, not String.
 */
data class TideExtreme(
    @Name("height")
    val height: Double?,
    @Name("time")
    val time: ZonedDateTime?,
    @Name("type")
    val type: String?
)
