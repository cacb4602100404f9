@file:JvmName("ZoneIdHolder")

package selmebex

import java.time.ZoneId

/** The zone of a place's time-zone id, such as "America/New_York" or "UTC". */
@JvmName("zoneOf")
fun zoneIdOf(id: String): ZoneId = ZoneId.of(id)
