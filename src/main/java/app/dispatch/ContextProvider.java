/*
 * Wraps a Context and serves several roles picked by an index. It is a model loader factory whose
 * build returns a resource or context loader, a resource opener typed for Drawables, and a
 * supplier of the ConnectivityManager. It also offers package manager lookups and a check whether
 * the binder caller is an instant app. It builds a Typeface from a resource font with its
 * variation axes and the system font weight adjustment applied. The two-argument constructor
 * stores the application context for index 1; the three-argument one keeps the context it is
 * given.
 */
package app.dispatch;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.net.ConnectivityManager;
import android.os.Binder;

import com.google.android.gms.internal.measurement.b4_2;
import com.google.android.gms.internal.measurement.x3_2;

import concat.StringJoiner;

import density.StringCase;

import font.PaintCache;
import font.ResourceFont;
import font.VariationSettings;

import fonts.FontLoader;

import geo.GeoPoint;

import instantapps.InstantApps;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import joining.Transforms;

import loaders.ContextModelLoader;
import loaders.DirectResourceLoader;
import loaders.ModelLoader;
import loaders.ModelLoaderFactory;
import loaders.MultiModelLoaderFactory;
import loaders.ResourceOpener;

import strings.StringUtils;

import suppliers.Supplier;

import text.DensityFunction;

import units.Density;

public final class ContextProvider
        implements ModelLoaderFactory, ResourceOpener, Supplier {
    /**
     * Selects the loader that build returns, and in the two-argument constructor whether the
     * application context is stored.
     */
    public final int index;
    public final Context context;

    public ContextProvider(Context context, int i) {
        this.index = i;
        switch (i) {
            case 1:
                this.context = context.getApplicationContext();
                break;
            default:
                // getClass throws NullPointerException on a null context, so this path rejects
                // null before storing it.
                context.getClass();
                this.context = context;
        }
    }

    @Override
    public Object open(int resId, Resources.Theme theme, Resources resources) {
        // Serves the loaders that take this object as their opener; getDataClass declares the
        // result type as Drawable.
        return x3_2.l(this.context, this.context, resId, theme);
    }

    @Override
    public Class getDataClass() {
        return Drawable.class;
    }

    /**
     * Takes the flags first and the package name second, the reverse of the PackageManager call; a
     * missing package throws NameNotFoundException.
     */
    public ApplicationInfo getApplicationInfo2(int i, String str) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getApplicationInfo(str, i);
    }

    @Override
    public ModelLoader build(MultiModelLoaderFactory modelLoaderRegistry) {
        // Index 2 wraps this opener and 3 builds a ContextModelLoader with 0. Index 4 wraps the
        // registry's Integer to AssetFileDescriptor loader. Any other index, 0 and 1 included,
        // builds a ContextModelLoader with 2.
        switch (this.index) {
            case 2:
                return new DirectResourceLoader(this.context, this);
            case 3:
                return new ContextModelLoader(this.context, 0);
            case 4:
                ModelLoader assetLoader = modelLoaderRegistry.build(Integer.class, AssetFileDescriptor.class);
                return new DirectResourceLoader(this.context, assetLoader);
            default:
                return new ContextModelLoader(this.context, 2);
        }
    }

    public PackageInfo getPackageInfo2(int i, String str) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(str, i);
    }

    @Override
    public Object get() {
        return (ConnectivityManager) this.context.getSystemService("connectivity");
    }

    /**
     * The boolean is ignored; unlike the two-argument constructor, this one keeps the given
     * context even for index 1.
     */
    public ContextProvider(Context context, int i, boolean z) {
        this.index = i;
        this.context = context;
    }

    @Override
    public void close(Object obj) {
        Drawable drawable = (Drawable) obj;
    }

    public boolean isCallerInstantApp() {
        int callingUid = Binder.getCallingUid();
        int myUid = android.os.Process.myUid();
        // A call from this process's own uid is judged by this app's context; any other caller is
        // judged by the package name of its uid.
        if (callingUid == myUid) {
            return InstantApps.isInstantApp(this.context);
        }
        String nameForUid = this.context.getPackageManager().getNameForUid(Binder.getCallingUid());
        if (nameForUid != null) {
            return this.context.getPackageManager().isInstantApp(nameForUid);
        }
        // A uid with no package name counts as not an instant app.
        return false;
    }

    public Typeface createTypeface(ResourceFont font) {
        // Also false for null, in which case the method returns null.
        boolean isResourceFont = font instanceof ResourceFont;
        Typeface typeface = null;
        if (isResourceFont) {
            int resId = font.resId;
            Typeface base = FontLoader.load(this.context, resId);
            base.getClass();
            VariationSettings variationSettings = font.variationSettings;
            ThreadLocal paintCache = PaintCache.PAINT;
            if (base != null) {
                ArrayList axesList = variationSettings.settings;
                // Without variation axes, the loaded typeface is returned unchanged and no Paint
                // is touched.
                if (axesList.isEmpty()) {
                    typeface = base;
                } else {
                    ThreadLocal<Paint> threadLocal = PaintCache.PAINT;
                    // One Paint per thread is reused across calls.
                    Paint paint = (Paint) threadLocal.get();
                    if (paint == null) {
                        paint = new Paint();
                        threadLocal.set(paint);
                    }

                    // Clears any variation settings left by an earlier call on this thread before
                    // the new base typeface is set.
                    paint.setFontVariationSettings((String) null);
                    paint.setTypeface(base);

                    Density fontDensity = StringCase.fromContext(this.context);
                    int weightAdjustment;
                    // Integer.MAX_VALUE is the configuration's undefined value, treated as no
                    // adjustment.
                    if (this.context.getResources().getConfiguration().fontWeightAdjustment == Integer.MAX_VALUE) {
                        weightAdjustment = 0;
                    } else {
                        weightAdjustment = this.context.getResources().getConfiguration().fontWeightAdjustment;
                    }

                    String variationString;
                    if (weightAdjustment == 0) {
                        variationString = Transforms.joinToString(axesList, null, new DensityFunction(fontDensity, 20), 31);
                    } else {
                        // Apply the system font weight adjustment to the default weight of 400
                        float adjustedWeight = b4_2.h(400.0f + weightAdjustment, 1.0f, 1000.0f);
                        // For example, an adjustment of 300 passes 400 + 300 = 700 to b4_2.h with
                        // bounds 1 and 1000. The font's own axes come first.
                        StringBuilder sb = new StringBuilder(Transforms.joinToString(axesList, null, new DensityFunction(fontDensity, 20), 31));
                        if (!axesList.isEmpty()) {
                            sb.append(",");
                        }
                        // The float is appended in Java's float text form, so a result of 700
                        // reads "'wght' 700.0".
                        sb.append("'wght' ").append(adjustedWeight);
                        variationString = sb.toString();
                    }

                    paint.setFontVariationSettings(variationString);
                    // Paint applies the settings string to its typeface, so this returns the
                    // varied typeface instead of base.
                    typeface = paint.getTypeface();
                }
            }
        }
        return typeface;
    }
}
