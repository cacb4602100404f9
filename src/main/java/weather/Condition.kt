package weather

import com.google.gson.annotations.SerializedName as Name

/** A weather condition: its text and its code (1000-1282). */
data class Condition(
    @Name("text")
    val text: String?,
    @Name("code")
    val code: Int?
)
