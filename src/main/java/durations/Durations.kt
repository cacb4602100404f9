/*
 * Gives Java callers Duration members under plain static names. Each JvmName keeps the
 * Java-visible name fixed.
 */
package durations

import kotlin.time.Duration

/** Forwarder for Java code: members of kotlin.time.Duration, whose JVM names are not writable in Java; a duration comes as its raw long. */
object Durations {
  /**
   * Returns Kotlin's own text form, such as "1h 30m".
   */
  @JvmStatic @JvmName("toString") fun toString(duration: Duration): String = duration.toString()

  @JvmStatic @JvmName("inWholeMilliseconds") fun inWholeMilliseconds(duration: Duration): Long = duration.inWholeMilliseconds
}
