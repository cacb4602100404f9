/*
 * Builds radial layouts from a list of seed points, each a packed float pair plus an o5.b_2 value,
 * around the fixed center (0.5, 0.5). The rotated mode repeats the seeds as rotated copies. The
 * mirrored mode fills 2*i equal angular segments and walks odd segments backwards. The points are
 * then split into an interleaved x, y float array and a list of o5.b_2 values, and both are passed
 * with the center to ac.g_2.c. getDefaultLayout builds one such layout once and keeps it in a
 * static field of RadialDefaults.
 */
package app.layout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CircularLayout {
	/**
	 * Builds the layout on first use and returns the stored RadialDefaults.defaultLayout
	 * afterwards. i2 = 12 has the 8 bit set, so the two seeds take the rotated branch with i = 10,
	 * giving 20 points 36 degrees apart.
	 */
	public final o5.p_2 getDefaultLayout() {
		o5.p_2 cached = RadialDefaults.defaultLayout;
		if (cached == null) {
			return RadialDefaults.defaultLayout = layoutPoints$default(this,
					ac.g_2.B(new LayoutPoint[]{new LayoutPoint((long) Float.floatToRawIntBits(0.193F) << 32
					| Float.floatToRawIntBits(0.277F) & 0xffffffffL, new o5.b_2(0.053F, 2)),
					new LayoutPoint((long) Float.floatToRawIntBits(0.176F) << 32
					| Float.floatToRawIntBits(0.055F) & 0xffffffffL, new o5.b_2(0.053F, 2))}), 10, 12).b();
		}
		return cached;
	}

	public static o5.p_2 layoutPoints$default(CircularLayout circularLayout, List list, int i, int i2) {
		// packed center point, both coordinates 0.5
		long center = (long) Float.floatToRawIntBits(0.5F) << 32 | Float.floatToRawIntBits(0.5F) & 0xffffffffL;
		List sortedPoints;
		// When the bit of value 8 in i2 is clear, the mirrored branch runs; when it is set, the
		// rotated branch runs.
		if ((i2 & 8) == 0) {
			// mirrored mode: every odd segment walks the points backwards
			uf.b_2 builder = ac.g_2.p();
			ArrayList arrayList = new ArrayList<>(list.size());
			int size = list.size();
			for (int i3 = 0; i3 < size; i3++) {
				LayoutPoint point = (LayoutPoint) list.get(i3);
				long d = c2.b_2.d(point.center, center);
				// Takes atan2 of the low 32 bits (y) over the high 32 bits (x) of the pair from
				// c2.b_2.d and turns radians into degrees.
				arrayList.add(Float.valueOf((float) Math.atan2(Float.intBitsToFloat((int) (d & 0xffffffffL)),
						Float.intBitsToFloat((int) (d >> 32))) * 180.0F / 3.1415927F));
			}
			ArrayList arrayList2 = new ArrayList<>(list.size());
			int size1 = list.size();
			for (int i6 = 0; i6 < size1; i6++) {
				arrayList2.add(Float.valueOf(c2.b_2.c(c2.b_2.d(((LayoutPoint) list.get(i6)).center, center))));
			}
			int i8 = i * 2;
			// For example, i = 4 gives 8 segments of 45 degrees each.
			float f = 360.0F / i8;
			for (int i9 = 0; i9 < i8; i9++) {
				Iterator iterator = ac.g_2.s(list).iterator();
				while (((mg.d_2) iterator).x) {
					int i11 = ((tf.u_2) iterator).nextInt();
					int parity = i9 % 2;
					if (parity != 0) {
						// Odd segments visit the indices in reverse order and skip the reversed
						// index 0.
						i11 = list.size() - 1 - i11;
					}
					if (i11 > 0 || parity == 0) {
						float f2 = f * i9;
						float floatValue;
						if (parity == 0) {
							floatValue = ((Number) arrayList.get(i11)).floatValue();
						} else {
							float offset = f - ((Number) arrayList.get(i11)).floatValue();
							// Because 2*a0 + f - a is a reflected about a0 + f/2, odd segments
							// mirror the even-segment angles.
							floatValue = ((Number) arrayList.get(0)).floatValue() * 2 + offset;
						}
						double d2 = (f2 + floatValue) / 360.0F * 2 * 3.1415927F;
						float cos = (float) Math.cos(d2);
						float sin = (float) Math.sin(d2);
						long c = c2.b_2.e(c2.b_2.f((long) Float.floatToRawIntBits(cos) << 32
								| Float.floatToRawIntBits(sin) & 0xffffffffL, ((Number) arrayList2.get(i11)).floatValue()),
								center);
						builder.add(new LayoutPoint(c, ((LayoutPoint) list.get(i11)).angle));
					}
				}
			}
			sortedPoints = ac.g_2.j(builder);
		} else {
			// rotated copies of the given points around the center
			int size = list.size();
			mg.c_2 until = com.google.android.gms.internal.measurement.b4_2.y(0, size * i);
			ArrayList items = new ArrayList<>(tf.k.M(until, 10));
			Iterator iterator = until.iterator();
			while (((mg.d_2) iterator).x) {
				int index = ((tf.u_2) iterator).nextInt();
				int i13 = index % size;
				long point = ((LayoutPoint) list.get(i13)).center;
				// index / size is integer division and gives the copy number. With 2 seeds and i =
				// 10, index 13 is seed 1 in copy 6, so it is turned 216 degrees, converted here to
				// radians.
				float f3 = index / size * 360.0F / i / 360.0F * 2 * 3.1415927F;
				long d5 = c2.b_2.d(point, center);
				int xBits = (int) (d5 >> 32);
				float x = Float.intBitsToFloat(xBits);
				double d4 = f3;
				float rotatedX = x * (float) Math.cos(d4);
				int yBits = (int) (d5 & 0xffffffffL);
				float newX = rotatedX - Float.intBitsToFloat(yBits) * (float) Math.sin(d4);
				float rotatedY = Float.intBitsToFloat(xBits) * (float) Math.sin(d4);
				// Standard 2D rotation of the pair by f3 before c2.b_2.e combines it with center.
				float newY = Float.intBitsToFloat(yBits) * (float) Math.cos(d4) + rotatedY;
				long rotated = c2.b_2.e((long) Float.floatToRawIntBits(newX) << 32 | Float.floatToRawIntBits(newY) & 0xffffffffL,
						center);
				items.add(new LayoutPoint(rotated, ((LayoutPoint) list.get(i13)).angle));
			}
			sortedPoints = items;
		}
		int length = sortedPoints.size() * 2;
		float[] fArr = new float[length];
		for (int i14 = 0; i14 < length; i14++) {
			long point = ((LayoutPoint) sortedPoints.get(i14 / 2)).center;
			// Even slots take the high 32 bits (x) of a point and odd slots take the low 32 bits
			// (y).
			fArr[i14] = Float.intBitsToFloat((int) (i14 % 2 == 0 ? point >> 32 : point & 0xffffffffL));
		}
		uf.b_2 angles = ac.g_2.p();
		for (LayoutPoint point : (List<LayoutPoint>) sortedPoints) {
			angles.add(point.angle);
		}
		uf.b_2 angleList = ac.g_2.j(angles);
		float centerX = Float.intBitsToFloat((int) (center >> 32));
		float centerY = Float.intBitsToFloat((int) (center & 0xffffffffL));
		return ac.g_2.c(fArr, o5.b_2.b, angleList, centerX, centerY);
	}
}
