package weather

import com.google.gson.annotations.SerializedName as Name

data class ForecastDay(
    @Name("date")
    val date: String?,
    @Name("date_epoch")
    val dateEpoch: Long?,
    @Name("day")
    val day: Day?,
    @Name("astro")
    val astro: Astro?,
    @Name("hour")
    val hour: List<Hour>?
)
