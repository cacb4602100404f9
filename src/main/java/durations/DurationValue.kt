package durations

import kotlin.time.Duration

/** Forwarder for Java code: kotlin.time.Duration, whose members are not writable in Java; a duration comes as its raw long. */
object DurationValue {
  @JvmField val companion = Duration.Companion

  @JvmStatic @JvmName("format") fun format(duration: Duration): String = duration.toString()

  @JvmStatic @JvmName("millis") fun millis(duration: Duration): Long = duration.inWholeMilliseconds
}
