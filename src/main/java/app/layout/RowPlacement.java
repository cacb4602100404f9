/*
 * Places measured children when called with a placement scope. Two children go at (0, 0). One is
 * centered horizontally using the padding values. One is aligned to the bottom by its own w. An
 * optional child goes at position.a when position is non-null.
 */
package app.layout;

public final class RowPlacement implements gg.l_2 {
    public final s2.g1 firstPlaceable;
    public final s2.g1 secondPlaceable;
    public final s2.g1 centeredPlaceable;
    public final int width;
    public final f0.j2_2 padding;
    public final s2.r1_2 measureScope;
    public final int height;
    public final int centeredBottomOffset;
    public final s2.g1 bottomPlaceable;
    public final com.google.android.gms.internal.ads.x2 position;
    public final s2.g1 positionedPlaceable;
    public final Integer positionedOffset;

    public RowPlacement(s2.g1 firstPlaceable, s2.g1 secondPlaceable, s2.g1 centeredPlaceable, int width,
            f0.j2_2 padding, s2.r1_2 measureScope, int height, int centeredBottomOffset, s2.g1 bottomPlaceable,
            com.google.android.gms.internal.ads.x2 position, s2.g1 positionedPlaceable, Integer positionedOffset) {
        this.firstPlaceable = firstPlaceable;
        this.secondPlaceable = secondPlaceable;
        this.centeredPlaceable = centeredPlaceable;
        this.width = width;
        this.padding = padding;
        this.measureScope = measureScope;
        this.height = height;
        this.centeredBottomOffset = centeredBottomOffset;
        this.bottomPlaceable = bottomPlaceable;
        this.position = position;
        this.positionedPlaceable = positionedPlaceable;
        this.positionedOffset = positionedOffset;
    }

	@Override
	public final Object invoke(Object p0) {
        s2.f1_2 f1_2 = (s2.f1_2) p0;
        s2.f1_2.g(f1_2, this.firstPlaceable, 0, 0);
        s2.f1_2.g(f1_2, this.secondPlaceable, 0, 0);
        // Example: width 300, q 100, padding.c 16 and padding.a 8 give (16 + 200 - 8) / 2 = 104 as
        // the x of the centered child.
        int i = this.width - this.centeredPlaceable.q;
        s2.p_2 density = this.measureScope;
        r3.m_2 layoutDirection = density.getLayoutDirection();
        int a2 = (this.padding.c(density, layoutDirection) + i - this.padding.a(density, density.getLayoutDirection())) / 2;
        int i2 = this.height;
        // Its y is height minus the centeredBottomOffset passed in, not a value read from the
        // child.
        s2.f1_2.g(f1_2, this.centeredPlaceable, a2, i2 - this.centeredBottomOffset);
        s2.f1_2.g(f1_2, this.bottomPlaceable, 0, i2 - this.bottomPlaceable.w);

        // positionedOffset must be non-null whenever position is, because it is unboxed here.
        if (this.position != null) {
            int i_1 = this.position.a;
            Integer num = this.positionedOffset;
            s2.f1_2.g(f1_2, this.positionedPlaceable, i_1, i2 - num.intValue());
        }
		return sf.w_2.a;
	}
}
