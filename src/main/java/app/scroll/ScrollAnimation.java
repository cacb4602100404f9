/*
 * Mutable timing and velocity state shared with EdgeAutoScroller. Before the first update,
 * interpolate ramps from 0 to 0.5; after it, the result rises from 1 - blend to 1.
 */
package app.scroll;

public final class ScrollAnimation {
   public int rampUpDuration;
   public int duration;
   public float velocityX;
   public float velocityY;
   public long startTime;
   public long stopTime;
   public long lastUpdate;
   public float blend;
   public int elapsed;

   /**
    * Example: with rampUpDuration 500, a time 250 after startTime gives 0.25. With blend 0.25 and
    * elapsed 250, a time 125 after lastUpdate gives 0.5 × 0.25 + 0.75 = 0.875.
    */
   public final float interpolate(long time) {
      if (time < this.startTime) {
         return 0.0F;
      } else {
         long stop = this.lastUpdate;
         if (stop >= 0L && time >= stop) {
            float sinceStop = (float)(time - stop);
            float elapsedTime = (float)this.elapsed;
            return EdgeAutoScroller.clamp(sinceStop / elapsedTime, 0.0F, 1.0F) * this.blend + (1.0F - this.blend);
         } else {
            float sinceStart = (float)(time - this.startTime);
            float rampUp = (float)this.rampUpDuration;
            return EdgeAutoScroller.clamp(sinceStart / rampUp, 0.0F, 1.0F) * 0.5F;
         }
      }
   }
}
