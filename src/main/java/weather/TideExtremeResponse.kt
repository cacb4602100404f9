package weather

import com.google.gson.annotations.SerializedName as Name

/**
 * Both data and meta are nullable; callers must handle absent sections.
 */
data class TideExtremeResponse(
    @Name("data")
    val data: List<TideExtreme>?,
    @Name("meta")
    val meta: Meta?
)
