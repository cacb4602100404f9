/*
 * Represents an instant as seconds since the epoch plus a nanosecond part, ordered by seconds and
 * then by nanos. It renders a UTC ISO-8601-style string and converts to epoch milliseconds,
 * saturating on overflow. The constructor reports seconds outside MIN.seconds..MAX.seconds through
 * Logger.fail. Nanos are not range-checked here, though toString and toEpochMilli treat them as
 * 0..999999999.
 */
package app.time

import app.util.Logger
import java.io.Serializable
import kotlin.math.abs

class Instant2(val nanos: Int, val seconds: Long) :
    Comparable<Instant2>, Serializable {

    init {
        if (-31557014167219200L > seconds || seconds >= 31556889864403200L) {
            Logger.fail("Instant exceeds minimum or maximum instant")
        }
    }

    override fun compareTo(other: Instant2): Int {
        var cmp = seconds.compareTo(other.seconds)
        if (cmp != 0) {
            return cmp
        }
        return nanos.compareTo(other.nanos)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return (other is Instant2
                && seconds == other.seconds
                && nanos == other.nanos)
    }

    override fun hashCode(): Int {
        val hashCode = seconds.hashCode()
        // Mixes nanos into the seconds hash, so instants that are equal under equals hash alike.
        return (hashCode + 51 * nanos)
    }

    override fun toString(): String {
        val buf = StringBuilder()
        // floorDiv and mod keep secsOfDay in 0..86399 for negative seconds; e.g. seconds -1 gives
        // epochDay -1 and secsOfDay 86399, which prints as 1969-12-31T23:59:59Z.
        var epochDay: Long = seconds.floorDiv(86400L)
        val secsOfDay: Int = seconds.mod(86400L).toInt()

        // Date components
        val DAYS_PER_CYCLE = 146097
        // Five 400-year cycles minus 30 years of 365 days and 7 leap days gives 719528 days.
        val DAYS_0000_TO_1970 = DAYS_PER_CYCLE * 5 - (30 * 365 + 7)

        epochDay += DAYS_0000_TO_1970
        // Delta adjustment to change the epoch to 0000-03-01, as we need to use
        // the 400 year cycle algorithm which starts
        // from 0000-03-01 to make the Feb 29 calculations easier
        epochDay -= 60

        // Negative day counts are shifted forward by whole 400-year cycles so the estimate works
        // on a non-negative value; the cycles are added back as years afterwards.
        val adjust = if (epochDay < 0) {
            (epochDay + 1) / DAYS_PER_CYCLE - 1
        } else 0L
        epochDay += -adjust * DAYS_PER_CYCLE
        // The year estimate can be one too high, and a negative doyEst reveals that.
        var yearEst: Long = (400 * epochDay + 591) / DAYS_PER_CYCLE
        var doyEst: Long = epochDay -
                (365 * yearEst + yearEst / 4 - yearEst / 100 + yearEst / 400)
        if (doyEst < 0) {
            // fix estimate
            yearEst--
            doyEst = epochDay -
                    (365 * yearEst + yearEst / 4 - yearEst / 100 + yearEst / 400)
        }
        yearEst += adjust * 400
        val marchDoy0 = doyEst.toInt()
        // Maps the day of a March-based year to a month index, with 0 as March; e.g. doy 306 gives
        // (1530 + 2) / 153 = 10, so month 1 and dom 1.
        val marchMonth0: Int = (marchDoy0 * 5 + 2) / 153
        val month: Int = (marchMonth0 + 2) % 12 + 1
        val dom = marchDoy0 - (marchMonth0 * 306 + 5) / 10 + 1

        // Index 10 and 11 (January and February) belong to the next calendar year.
        yearEst += (marchMonth0 / 10).toLong()

        // Time Components
        val hour = secsOfDay / 3600
        val secsOfHour = secsOfDay - hour * 3600
        val min: Int = secsOfHour / 60
        val sec: Int = secsOfHour - min * 60

        val year = yearEst.toInt()
        // E.g. year 5 becomes "10005" with its first char deleted, giving "0005"; year -5 becomes
        // "-10005" with the '1' deleted, giving "-0005".
        if (abs(year) < 1000) {
            // Pad the year to four digits, keeping the sign of negative years
            val yearBuffer = StringBuilder()
            if (year >= 0) {
                yearBuffer.append(year + 10000)
                yearBuffer.deleteCharAt(0)
            } else {
                yearBuffer.append(year - 10000)
                yearBuffer.deleteCharAt(1)
            }

            buf.append(yearBuffer)
        } else {
            if (year >= 10000) {
                buf.append('+')
            }
            buf.append(year)
        }

        buf.append('-')
        buf.appendTwoDigits(month)
        buf.append('-')
        buf.appendTwoDigits(dom)
        buf.append('T')
        buf.appendTwoDigits(hour)
        buf.append(':')
        buf.appendTwoDigits(min)
        buf.append(':')
        buf.appendTwoDigits(sec)

        if (nanos != 0) {
            buf.append('.')
            // number of trailing decimal zeros of the nanoseconds
            var powIndex = 0
            // Nonzero nanos below 10^9 have at most 8 trailing zeros, so the index stays in
            // bounds.
            while (nanos % POWERS_OF_TEN[powIndex + 1] == 0) {
                powIndex++
            }
            // Trailing zeros are rounded down to a multiple of three, so the fraction prints with
            // 3, 6 or 9 digits; e.g. nanos 500000000 gives width 6 and tmp 1500, printed as "500".
            val width = powIndex - powIndex % 3
            val tmp: Int = nanos / POWERS_OF_TEN[width] + POWERS_OF_TEN[9 - width]
            val tmpStr = tmp.toString()
            buf.append(tmpStr.substring(1))
        }
        buf.append('Z')

        return buf.toString()
    }

    /**
     * Nanos are truncated to whole milliseconds.
     */
    fun toEpochMilli(): Long {
        if (seconds >= 0) {
            val r: Long = seconds * 1000L
            if (r / 1000L != seconds) {
                return Long.MAX_VALUE
            }
            val millisOfNanos: Long = (nanos / 1000000).toLong()
            val r2: Long = r + millisOfNanos
            // overflow if both args have the same sign and the result's sign differs
            if ((r xor r2) < 0 && (millisOfNanos xor r) >= 0) {
                return Long.MAX_VALUE
            }
            return r2
        } else {
            // For negative seconds the code works from seconds + 1 and adds a negative millisecond
            // part; e.g. seconds -2 with nanos 500000000 gives -1000 + (500 − 1000) = -1500.
            val secondsPlusOne: Long = seconds + 1
            val result: Long = secondsPlusOne * 1000L
            if (result / 1000L != secondsPlusOne) {
                return Long.MIN_VALUE
            }
            val decrement2: Long = (nanos / 1000000 - 1000).toLong()
            val sum: Long = result + decrement2
            // overflow if both args have the same sign and the result's sign differs
            if ((result xor sum) < 0 && (decrement2 xor result) >= 0) {
                return Long.MIN_VALUE
            }
            return sum
        }
    }

    companion object {
        /**
         * MAX carries the last nanosecond of its final second.
         */
        val MIN = Instant2(0, -31557014167219200L)

        val MAX = Instant2(999999999, 31556889864403199L)
    }
}
