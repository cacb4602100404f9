package selmebex;

import graphics.PointMath;
import mapping.PointMapper;
import offsets.OffsetCodec;

/**
 * Holds a flat float array. map hands it to PointMath.transformPoint with a packed point, and
 * containsPoint reads it as x, y vertex pairs for an even-odd hit test.
 */
public final class PolygonShape implements PointMapper {
    /**
     * For containsPoint the array must hold x, y pairs of even length of at least 2, since the
     * last pair is read first.
     */
    public final float[] points;

    public PolygonShape(float[] fArr) {
        this.points = fArr;
    }

    // Packs (x, y) into one long, maps it through the points and unpacks the result.
    @Override
    public long map(float f, float f2) {
        // The point is packed with x in the high 32 bits and y in the low 32 bits. The mask keeps
        // y's sign bits out of the x half.
        long j = PointMath.transformPoint(this.points, (((long) Float.floatToRawIntBits(f2)) & 4294967295L) | (((long) Float.floatToRawIntBits(f)) << 32));
        return OffsetCodec.pack$ui_geometry_release(Float.intBitsToFloat((int) (j >> 32)), Float.intBitsToFloat((int) (j & 4294967295L)));
    }

    // Even-odd ray casting test against the polygon's edges.
    public boolean containsPoint(float f, float f2) {
        float[] fArr = this.points;
        int length = fArr.length;
        // The last vertex starts as the previous one, so the closing edge back to the first vertex
        // is also tested.
        float f3 = fArr[length - 2];
        float f4 = fArr[length - 1];
        int i = 0;
        boolean z = false;
        while (i < length) {
            float f5 = fArr[i + 1];
            float f6 = fArr[i + 0];
            int i2 = i + 2;
            boolean z3 = f6 > f;
            boolean z4 = f3 > f;
            // An edge counts when its ends lie on opposite sides of x and the point is more than
            // 0.0001 below the edge's y at that x. For the square (0,0) (10,0) (10,10) (0,10) and
            // the point (5,5), only the top edge counts, giving one flip, so the point is inside.
            // Ends that straddle x always differ in x, so the divisor is never zero.
            if (!(z3 == z4) && f2 < (((f - f6) * (f4 - f5)) / (f3 - f6)) + f5 - 0.0001f) {
                z = !z;
            }
            i = i2;
            f4 = f5;
            f3 = f6;
        }
        return z;
    }
}
