/*
 * Touch listener that turns pointer positions near a view's edges into signed per-axis velocities.
 * On down and move events it stores both velocities in the shared ScrollAnimation. If the list can
 * still move in the vertical direction, it then starts a ScrollTask: the first start after
 * ACTION_DOWN is posted with a tap-timeout delay, and later starts run at once. Up and cancel
 * events call updateScroll, which records elapsed time and the blend factor on the
 * ScrollAnimation. Depth into an edge zone comes from computeEdgeFraction, is shaped by an
 * accelerate interpolator and is bounded by the velocity limits set in the constructor.
 */
package app.scroll;

import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;

import java.util.WeakHashMap;

import ab.ScrollTask;

import n.ScrollableListView;

import r4.ViewHelper;

public final class EdgeAutoScroller implements View.OnTouchListener {
   /**
    * Read once when the class loads; the constructor copies it into delayMillis.
    */
   public static final int TAP_TIMEOUT = ViewConfiguration.getTapTimeout();
   public final int delayMillis;
   /**
    * Created on first use in onTouch and reused afterwards.
    */
   public ScrollTask scrollTask;
   public final ScrollableListView listView;
   public final ScrollableListView scrollableView;
   public boolean running;
   public final int edgeMode;
   /**
    * Every per-axis array uses index 0 for the horizontal axis and 1 for the vertical one,
    * matching the axis argument of computeTargetVelocity.
    */
   public final float[] edgeRatio = new float[]{0.0F, 0.0F};
   public final float[] maxEdgeSize = new float[]{Float.MAX_VALUE, Float.MAX_VALUE};
   public final float[] acceleration = new float[]{0.0F, 0.0F};
   public final float[] minVelocity = new float[]{0.0F, 0.0F};
   public final float[] maxVelocity = new float[]{Float.MAX_VALUE, Float.MAX_VALUE};
   public final ScrollAnimation scroller = new ScrollAnimation();
   public final AccelerateInterpolator interpolator = new AccelerateInterpolator();
   /**
    * Defaults to false, and while it is false onTouch ignores every event.
    */
   public boolean enabled;
   public boolean touching;
   /**
    * Set when a task starts and cleared by updateScroll. While it is set, onTouch starts no new
    * task, and computeEdgeFraction counts a pointer beyond an edge as fully inside the zone.
    */
   public boolean edgeReached;
   /**
    * Cleared on ACTION_DOWN; once it is set, later starts in the same gesture run the task
    * directly instead of posting it.
    */
   public boolean delayed;

   public EdgeAutoScroller(ScrollableListView view) {
      this.scroller.startTime = Long.MIN_VALUE;
      this.scroller.lastUpdate = -1L;
      this.scroller.stopTime = 0L;
      this.listView = view;
      // The limits scale with density and are rounded before dividing by 1000. At density 2, max
      // is (int)(3150 + 0.5) / 1000 = 3.15 and min is (int)(630 + 0.5) / 1000 = 0.63.
      float density = Resources.getSystem().getDisplayMetrics().density;
      float scaled = 0.5F + density * 1575.0F;
      int rounded = (int)scaled;
      float roundedValue = (float)rounded;
      float maxSpeed = roundedValue / 1000.0F;
      this.maxVelocity[0] = maxSpeed;
      this.maxVelocity[1] = maxSpeed;
      scaled = 0.5F + density * 315.0F;
      rounded = (int)scaled;
      roundedValue = (float)rounded;
      roundedValue /= 1000.0F;
      this.minVelocity[0] = roundedValue;
      this.minVelocity[1] = roundedValue;
      // Mode 1 gives a 0 to 1 fraction inside the edge zone, and a pointer past the edge counts as
      // 1 once edgeReached is set.
      this.edgeMode = 1;
      this.maxEdgeSize[0] = Float.MAX_VALUE;
      this.maxEdgeSize[1] = Float.MAX_VALUE;
      // Each edge zone covers 20% of its dimension, with no absolute cap because maxEdgeSize stays
      // at Float.MAX_VALUE.
      this.edgeRatio[0] = 0.2F;
      this.edgeRatio[1] = 0.2F;
      // The base speed is 0.001 times the target view's size on that axis, before min/max
      // clamping.
      this.acceleration[0] = 0.001F;
      this.acceleration[1] = 0.001F;
      this.delayMillis = TAP_TIMEOUT;
      ScrollAnimation animation = this.scroller;
      animation.rampUpDuration = 500;
      animation.duration = 500;
      this.scrollableView = this.listView;
   }

   /**
    * Returns a negative velocity near the leading edge, a positive one near the trailing edge, and
    * 0 in between. Example with size and targetSize 1000 at density 2: the edge zone is 200, so
    * position 50 gives leading 0.75 and trailing 0, and value is -0.75. The interpolator squares
    * this to -0.5625, and the magnitude 0.5625 is raised to the minimum 0.63, so the result is
    * -0.63.
    */
   public final float computeTargetVelocity(float position, float size, float targetSize, int axis) {
      float edgeSize = size * this.edgeRatio[axis];
      float maxEdge = this.maxEdgeSize[axis];
      float direction = 0.0F;
      edgeSize = clamp(edgeSize, 0.0F, maxEdge);
      float leading = this.computeEdgeFraction(position, edgeSize);
      float value = this.computeEdgeFraction(size - position, edgeSize);
      value -= leading;
      float interpolated;
      if (value < 0.0F) {
         interpolated = -this.interpolator.getInterpolation(-value);
         direction = clamp(interpolated, -1.0F, 1.0F);
      } else if (value > 0.0F) {
         interpolated = this.interpolator.getInterpolation(value);
         direction = clamp(interpolated, -1.0F, 1.0F);
      }

      // Outside both zones the result is 0, and the minimum velocity is not applied.
      if (direction == 0.0F) {
         return 0.0F;
      } else {
         float velocity = this.acceleration[axis] * targetSize;
         float min = this.minVelocity[axis];
         float max = this.maxVelocity[axis];
         if (direction > 0.0F) {
            return clamp(direction * velocity, min, max);
         } else {
            return -clamp(-direction * velocity, min, max);
         }
      }
   }

   /**
    * Gives how deep distance lies inside an edge zone of width edgeSize: distance 0 gives 1, and
    * distance edgeSize or more gives 0. For example, 50 inside a zone of 200 gives 0.75. A zero
    * edgeSize returns 0 without dividing.
    */
   public final float computeEdgeFraction(float distance, float edgeSize) {
      if (edgeSize != 0.0F) {
         int mode = this.edgeMode;
         if (mode != 0 && mode != 1) {
            // Mode 2 counts only distances past the edge, and the result exceeds 1 once the
            // pointer is more than edgeSize beyond it.
            if (mode == 2 && distance < 0.0F) {
               return distance / -edgeSize;
            }
         } else if (distance < edgeSize) {
            if (distance >= 0.0F) {
               return 1.0F - distance / edgeSize;
            }

            // A negative distance means the pointer is beyond this edge.
            if (this.edgeReached && mode == 1) {
               return 1.0F;
            }
         }
      }

      return 0.0F;
   }

   /**
    * While running is set, it only clears edgeReached. Otherwise it caps the time since startTime
    * to the range 0 to duration and stores it in elapsed before calling interpolate, which reads
    * it. It overwrites lastUpdate only after that call, so interpolate still sees the previous
    * update time.
    */
   public final void updateScroll() {
      if (this.running) {
         this.edgeReached = false;
         return;
      }

      long now = AnimationUtils.currentAnimationTimeMillis();
      ScrollAnimation animation = this.scroller;
      int elapsed = (int)(now - animation.startTime);
      int duration = animation.duration;
      if (elapsed > duration) {
         elapsed = duration;
      } else if (elapsed < 0) {
         elapsed = 0;
      }

      animation.elapsed = elapsed;
      animation.blend = animation.interpolate(now);
      animation.lastUpdate = now;
   }

   /**
    * Only the vertical velocity is checked. Moving down needs items past the last visible child,
    * or a last child that extends below the view's height. Moving up needs a first visible
    * position above 0, or a first child whose top is above 0. An empty list gives false.
    */
   public final boolean canScrollFurther() {
      ScrollAnimation animation = this.scroller;
      float velocityY = animation.velocityY;
      // Gives -1 or 1. For a zero velocity the division yields NaN, which casts to 0, so the
      // method returns false.
      int direction = (int)(velocityY / Math.abs(velocityY));
      Math.abs(animation.velocityX);
      if (direction != 0) {
         ScrollableListView view = this.scrollableView;
         int count = view.getCount();
         if (count != 0) {
            int childCount = view.getChildCount();
            int firstVisible = view.getFirstVisiblePosition();
            if (direction > 0) {
               if (firstVisible + childCount < count || view.getChildAt(childCount - 1).getBottom() > view.getHeight()) {
                  return true;
               }
            } else if (direction < 0 && (firstVisible > 0 || view.getChildAt(0).getTop() < 0)) {
               return true;
            }
         }
      }

      return false;
   }

   /**
    * max is tested first, so if min is greater than max, values above max give max and all others
    * give min.
    */
   public static float clamp(float value, float min, float max) {
      if (value > max) {
         return max;
      } else {
         return value < min ? min : value;
      }
   }

   /**
    * Always returns false, so the event still reaches the view's own handling.
    */
   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      if (!this.enabled) {
         return false;
      } else {
         int action = event.getActionMasked();
         switch(action) {
            // ACTION_DOWN marks touching and clears delayed, then falls through into the
            // ACTION_MOVE handling.
            case 0:
               this.touching = true;
               this.delayed = false;
            case 2:
               // The pointer is measured against the touched view's size, while the velocity scale
               // uses listView's size.
               float velocityX = this.computeTargetVelocity(event.getX(), (float)view.getWidth(), (float)this.listView.getWidth(), 0);
               float velocityY = this.computeTargetVelocity(event.getY(), (float)view.getHeight(), (float)this.listView.getHeight(), 1);
               ScrollAnimation animation = this.scroller;
               animation.velocityX = velocityX;
               animation.velocityY = velocityY;
               // edgeReached blocks a restart until updateScroll clears it.
               if (!this.edgeReached && this.canScrollFurther()) {
                  if (this.scrollTask == null) {
                     this.scrollTask = new ScrollTask(this, 27);
                  }

                  this.edgeReached = true;
                  this.running = true;
                  boolean posted = false;
                  // With a zero delay, or on any start after the first, the task runs
                  // synchronously.
                  if (!this.delayed) {
                     int delay = this.delayMillis;
                     if (delay > 0) {
                        WeakHashMap viewMap = ViewHelper.viewMap;
                        this.listView.postOnAnimationDelayed(this.scrollTask, (long)delay);
                        posted = true;
                     }
                  }

                  if (!posted) {
                     this.scrollTask.run();
                  }

                  this.delayed = true;
               }

               return false;
            // ACTION_UP and ACTION_CANCEL update the animation timing, then fall through to return
            // false.
            case 1:
            case 3:
               this.updateScroll();
            default:
               return false;
         }
      }
   }
}
