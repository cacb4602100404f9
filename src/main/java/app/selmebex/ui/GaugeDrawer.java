package app.selmebex.ui;

/**
 * Draws a 260° track from 140° at 10% alpha, then the progress arc over it with the same stroke.
 */
public final class GaugeDrawer implements gg.l_2 {
    public final float sizeDp;
    public final long color;
    public final x.c_2 progress;

    public GaugeDrawer(float sizeDp, long color, x.c_2 progress) {
        this.sizeDp = sizeDp;
        this.color = color;
        this.progress = progress;
    }

    @Override
    public final Object invoke(Object scopeArg) {
        f2.d_2 drawScope = (f2.d_2) scopeArg;
        drawScope.getClass();
        float strokeWidth = drawScope.U(this.sizeDp);
        long color = this.color;
        // Faded full track, then the progress arc over it
        f2.d_2.N(drawScope, d2.r_2.b(color, 0.1f), 140.0f, 260.0f, 0L, 0L, new f2.h_2(strokeWidth, 0.0f, 1, 0, null, 26), 880);
        // The sweep is progress × 2.6, so 100 fills all 260° and 50 gives 130°.
        f2.d_2.N(drawScope, color, 140.0f, ((Number) this.progress.d()).floatValue() * 2.6f, 0L, 0L, new f2.h_2(strokeWidth, 0.0f, 1, 0, null, 26), 880);
        return sf.w_2.a;
    }
}
