/*
 * Lazily yields the elements of two ascending sequences in one ascending order, pulling one
 * element at a time from whichever side currently has the smaller head, then draining the other
 * side once one runs out.
 */
package app.merge

import app.common.nextOrNull

suspend fun <T : Comparable<T>> SequenceScope<T>.mergeSorted(left: Sequence<T>, right: Sequence<T>) {
    val leftIterator = left.iterator()
    val rightIterator = right.iterator()

    var leftValue = leftIterator.nextOrNull()
    var rightValue = rightIterator.nextOrNull()

    // A null head marks that side as exhausted, so the loop ends only when both sides are.
    while (leftValue != null || rightValue != null) {
        val currentLeft = leftValue
        val currentRight = rightValue
        when {
            currentLeft != null && currentRight != null -> {
                // Ties take the left element first, so equal values keep left-before-right order;
                // e.g. left 1,3 and right 1,2 yield left 1, right 1, 2, 3.
                if (currentLeft <= currentRight) {
                    yield(currentLeft)
                    leftValue = leftIterator.nextOrNull()
                } else {
                    yield(currentRight)
                    rightValue = rightIterator.nextOrNull()
                }
            }

            currentRight != null -> {
                yield(currentRight)
                rightValue = rightIterator.nextOrNull()
            }

            currentLeft != null -> {
                yield(currentLeft)
                leftValue = leftIterator.nextOrNull()
            }
        }
    }
}
