/*
 * Adds a pointer-input handler that sums the horizontal drag distance of each gesture and picks a
 * callback when the drag ends. The handler restarts when either callback changes.
 */
package app.layout

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp

/**
 * A horizontal swipe of at least 48 dp: to the left calls onSwipeLeft (the next day), to the right
 * onSwipeRight (the day before).
 */
fun Modifier.swipeGestures(onSwipeLeft: () -> Unit, onSwipeRight: () -> Unit): Modifier =
  pointerInput(onSwipeLeft, onSwipeRight) {
    // Shared by the callbacks and reset when each drag starts; negative means leftward. For
    // example, drags of -30 and -25 px at density 1 sum to -55, past -48, so onSwipeLeft runs.
    var total = 0f
    detectHorizontalDragGestures(
      onDragStart = { total = 0f },
      onDragEnd = {
        if (total <= -48.dp.toPx()) onSwipeLeft() else if (total >= 48.dp.toPx()) onSwipeRight()
      },
    ) { _, dragAmount -> total += dragAmount }
  }
