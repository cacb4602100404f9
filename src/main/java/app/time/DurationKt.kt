/*
 * Builds and combines packed durations and instants. A Duration holds its value shifted left one
 * bit, and the low bit says whether the rest counts milliseconds (1) or nanoseconds (0).
 * durationOfLong keeps nanoseconds when the value fits and otherwise falls back to saturating
 * milliseconds. subtractWithUnit treats Long.MIN_VALUE and Long.MAX_VALUE as infinite endpoints
 * and splits overflowing sub-millisecond differences into a millisecond part plus a remainder.
 * fromSecondsAndNanos normalises a nanosecond adjustment into whole seconds and clamps the result
 * to the range Instant2 accepts.
 */
package app.time

import app.util.Logger
import com.google.android.gms.internal.measurement.b4_2
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.sign

/**
 * POWERS_OF_TEN[k] is 10^k for k from 0 to 9; Instant2.toString uses it to trim nanosecond digits.
 */
val POWERS_OF_TEN = intArrayOf(1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000, 1000000000)

/**
 * Values of ±4611686018427387903 act as infinities: a finite x with an infinite y returns y, and
 * an infinite x is returned unless y is the opposite infinity, which yields a fixed constant.
 */
fun saturatedAdd(x: Long, y: Long): Long {
    if (x != 4611686018427387903L && x != -4611686018427387903L) {
        if (y != 4611686018427387903L && y != -4611686018427387903L) {
            return b4_2.j(x + y)
        }
        return y
    }
    if (-4611686018427387903L < y && y < 4611686018427387903L || (y xor x) >= 0L) {
        return x
    }
    return 9223372036854759646L
}

/**
 * Returns the sign of the raw difference: an odd non-negative raw value gives 1 through the
 * low-bit branch, the same as compareTo would, and every other value falls through to
 * compareTo(0).
 */
fun TimePoint.compareDurations(other: TimePoint): Int {
    val d = rawMinus(other)
    if (d.rawValue >= 0L) {
        val lowBit = d.rawValue.toInt() and 1
        if (lowBit != 0) {
            val r = lowBit - (0L.toInt() and 1)
            return if (d.rawValue < 0L) -r else r
        }
    }
    return d.rawValue.compareTo(0L)
}

// the lowest bit marks a value stored in milliseconds
fun encodeMillis(value: Long): Duration = Duration((value shl 1) + 1L)

/**
 * Nanosecond form keeps the low bit 0; e.g. 5 ns encodes as raw 10, while encodeMillis(5) gives
 * 11.
 */
fun encodeNanos(value: Long): Duration = Duration(value shl 1)

/**
 * Pads 0 to 9 with a leading zero, e.g. 7 becomes "07".
 */
fun StringBuilder.appendTwoDigits(num: Int) {
    if (num < 10) {
        append('0')
    }
    append(num)
}

/**
 * Floor division keeps the nanos in 0..999999999; e.g. nanoAdjustment -1 with epochSeconds 10
 * gives tmpSeconds -1, secs 9 and finalNanos 999999999.
 */
fun fromSecondsAndNanos(nanoAdjustment: Int, epochSeconds: Long): Instant2 {
    val nanos = nanoAdjustment.toLong()
    val tmpSeconds = nanos.floorDiv(1000000000L)
    val secs = epochSeconds + tmpSeconds
    // overflow if both args have the same sign and the result's sign differs
    if ((epochSeconds xor secs) < 0L && (tmpSeconds xor epochSeconds) >= 0L) {
        return if (epochSeconds > 0L) {
            Instant2.MAX
        } else {
            Instant2.MIN
        }
    }
    // These bounds equal the seconds of Instant2.MIN and MAX, so a clamped result passes the
    // constructor's range check.
    if (secs < -31557014167219200L) {
        return Instant2.MIN
    }
    if (secs > 31556889864403199L) {
        return Instant2.MAX
    }
    val finalNanos: Int = nanos.mod(1000000000L).toInt()
    return Instant2(finalNanos, secs)
}

fun Long.subtractWithUnit(other: Long, unit: DurationUnit): Duration {
    return when {
        (other - 1L) or 1L == Long.MAX_VALUE    // other == MIN or MAX
        -> when {
            // Equal infinities cancel to zero; an infinite subtrahend otherwise gives the opposite
            // infinity.
            this == other -> Duration.ZERO
            other < 0L    // other == MIN
            -> -Duration.NEG_INFINITE

            else          // other == MAX
            -> -Duration.INFINITE
        }

        (this - 1L) or 1L == Long.MAX_VALUE
        -> when {  // minuend == MIN or MAX
            this < 0L    // minuend == MIN
            -> Duration.NEG_INFINITE

            else
            -> Duration.INFINITE
        }

        else -> {
            val diff = this - other
            // overflow
            if (((diff xor this) and (diff xor other).inv()) < 0L) {
                // Below milliseconds, both operands are split into whole milliseconds and a
                // remainder in unit, so neither partial difference overflows; e.g. in microseconds
                // (unitInMs 1000), 2500 − 700 becomes 2 − 0 ms plus 500 − 700 µs, i.e. 1800 µs. At
                // milliseconds or coarser, the result saturates to an infinity of the true sign,
                // since a wrapped negative diff means the real difference was positive.
                when {
                    unit < DurationUnit.MILLISECONDS
                    -> {
                        val unitInMs = unit.timeUnit.convert(1L, TimeUnit.MILLISECONDS)
                        val diffInMs = this / unitInMs - other / unitInMs
                        val diffRem = this % unitInMs - other % unitInMs
                        durationOfLong(diffInMs, DurationUnit.MILLISECONDS) + durationOfLong(diffRem, unit)
                    }

                    else                      -> {
                        -(if (diff < 0L) Duration.NEG_INFINITE else Duration.INFINITE)
                    }
                }
            } else {
                durationOfLong(diff, unit)
            }
        }
    }
}

/**
 * At seconds or finer, any Int converted to nanoseconds fits: Int.MAX_VALUE seconds is about
 * 2.1e18 ns.
 */
fun durationOfInt(value: Int, unit: DurationUnit): Duration {
    if (unit <= DurationUnit.SECONDS) {
        val valueInNs = TimeUnit.NANOSECONDS.convert(value.toLong(), unit.timeUnit)
        return encodeNanos(valueInNs)
    }
    return durationOfLong(value.toLong(), unit)
}

fun durationOfLong(value: Long, unit: DurationUnit): Duration {
    // The nanosecond limit expressed in unit; values within it are stored exactly in nanosecond
    // form.
    val maxNsInUnit = unit.timeUnit.convert(4611686018426999999L, TimeUnit.NANOSECONDS)
    if (value in -maxNsInUnit..maxNsInUnit) {
        // value doesn't overflow when converted to nanoseconds
        return encodeNanos(TimeUnit.NANOSECONDS.convert(value, unit.timeUnit))
    }
    // Too large for nanoseconds at milliseconds or coarser: the magnitude is multiplied by a
    // per-ordinal millisecond factor and saturated.
    if (unit >= DurationUnit.MILLISECONDS) {
        val sign = value.sign.toLong()
        // coerceAtLeast(-Long.MAX_VALUE) keeps abs from overflowing on Long.MIN_VALUE.
        val magnitude = abs(value.coerceAtLeast(-Long.MAX_VALUE))
        val millisMultiplier = when (unit.ordinal) {
            2 -> 1L
            3 -> 1000L
            4 -> 60000L
            5 -> 3600000L
            6 -> 86400000L
            else -> {
                Logger.failWith(unit, "Wrong unit for millisMultiplier: ")
                return Duration.ZERO
            }
        }
        // multiply, saturating at the largest millisecond value
        val product = if (magnitude == 0L) {
            0L
        } else if (magnitude == 1L) {
            if (millisMultiplier <= 4611686018427387903L) millisMultiplier else 4611686018427387903L
        } else if (millisMultiplier == 1L) {
            if (magnitude > 4611686018427387903L) 4611686018427387903L else magnitude
        } else {
            // bits bounds the product's bit length from the leading zeros: below 63 the product
            // fits, at 63 it is clamped, and above 63 it saturates. E.g. magnitude 2^40 with
            // multiplier 86400000 gives bits = 128 − 23 − 37 = 68.
            val bits = 128 - magnitude.countLeadingZeroBits() - millisMultiplier.countLeadingZeroBits()
            if (bits < 63) {
                magnitude * millisMultiplier
            } else if (bits <= 63) {
                val result = magnitude * millisMultiplier
                if (result > 4611686018427387903L) 4611686018427387903L else result
            } else {
                4611686018427387903L
            }
        }
        return encodeMillis(sign * product)
    }
    // Finer than milliseconds but too big for nanoseconds: the value is converted to milliseconds,
    // truncating toward zero, before encoding.
    return encodeMillis(b4_2.j(TimeUnit.MILLISECONDS.convert(value, unit.timeUnit)))
}
