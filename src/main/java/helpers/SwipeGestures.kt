package helpers

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput

/** Calls [onSwipeLeft] or [onSwipeRight] when a horizontal drag ends past a short distance. */
fun Modifier.swipeGestures(onSwipeLeft: () -> Unit, onSwipeRight: () -> Unit): Modifier =
  pointerInput(onSwipeLeft, onSwipeRight) {
    var distance = 0f
    detectHorizontalDragGestures(
      onDragStart = { distance = 0f },
      onDragEnd = {
        val threshold = 48 * density
        if (distance < -threshold) onSwipeLeft() else if (distance > threshold) onSwipeRight()
      },
    ) { _, dragAmount -> distance += dragAmount }
  }
