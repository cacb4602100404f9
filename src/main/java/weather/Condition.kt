package weather

import com.google.gson.annotations.SerializedName

/** A weather condition: its text and its code (1000-1282). */
data class Condition(
    @SerializedName("text")
    val text: String?,
    @SerializedName("code")
    val code: Int?
)
