package app.ui2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.antonnikitin.solunarforecast.R;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import kotlin.jvm.functions.Function1;

/**
 * Invoked with a Context, this builds a fixed-height ad row with four parts. It has an icon, then
 * a column holding the "AD" label with the headline and the body, then a button. Each part is
 * registered with the NativeAdView.
 */
public final class NativeAdViewFactory implements Function1 {

    public final NativeAd nativeAd;

    public final long accentColor;
    public final long textColor;

    public final long secondaryTextColor;

    public NativeAdViewFactory(NativeAd nativeAd, long accentColor, long textColor, long secondaryTextColor) {

        this.nativeAd = nativeAd;

        this.accentColor = accentColor;

        this.textColor = textColor;

        this.secondaryTextColor = secondaryTextColor;

    }

    @Override
    public final Object invoke(Object obj) {

        Context context = (Context) obj;

        NativeAdView nativeAdView = new NativeAdView(context);

        // The row is full width and fixed at 80dp. Pixel sizes here are dp times display density,
        // truncated to int; for example, 80dp at density 2.75 gives 220px.
        nativeAdView.setLayoutParams(new ViewGroup.LayoutParams(-1, (int) (80 * context.getResources().getDisplayMetrics().density)));

        nativeAdView.setBackgroundResource(android.R.color.transparent);

        LinearLayout linearLayout = new LinearLayout(context);

        linearLayout.setOrientation(0);

        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));

        linearLayout.setGravity(16);

        linearLayout.setBackgroundResource(android.R.color.transparent);

        ImageView imageView = new ImageView(context);

        imageView.setId(R.id.ad_icon);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (56 * context.getResources().getDisplayMetrics().density), (int) (56 * context.getResources().getDisplayMetrics().density));

        layoutParams.rightMargin = (int) (12 * context.getResources().getDisplayMetrics().density);

        imageView.setLayoutParams(layoutParams);

        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        NativeAd nativeAd = this.nativeAd;

        NativeAd.Image icon = nativeAd.getIcon();

        if (icon != null) {

            imageView.setImageDrawable((Drawable) icon.getDrawable());

        }

        // The icon view is GONE (8) when getIcon() returns null. It is called a second time here
        // instead of reusing icon.
        imageView.setVisibility(nativeAd.getIcon() != null ? 0 : 8);

        nativeAdView.setIconView(imageView);

        linearLayout.addView(imageView);

        LinearLayout linearLayout2 = new LinearLayout(context);

        linearLayout2.setOrientation(1);

        // Width 0 with weight 1 lets this column take all the width left after the 56dp icon, its
        // 12dp margin and the button.
        linearLayout2.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1.0f));

        LinearLayout linearLayout3 = new LinearLayout(context);

        linearLayout3.setOrientation(0);

        linearLayout3.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));

        linearLayout3.setGravity(16);

        TextView textView = new TextView(context);

        textView.setText("AD");

        // The label draws accentColor text on a textColor fill, which is the reverse of the
        // button's colors below.
        textView.setTextColor((int) (this.accentColor));

        textView.setTextSize(2, 10.0f);

        int density = (int) (3 * context.getResources().getDisplayMetrics().density);

        int density2 = (int) (2 * context.getResources().getDisplayMetrics().density);

        textView.setPadding(density, density2, density, density2);

        textView.setTypeface(textView.getTypeface(), 1);

        GradientDrawable gradientDrawable = new GradientDrawable();

        gradientDrawable.setShape(0);

        gradientDrawable.setCornerRadius(5 * context.getResources().getDisplayMetrics().density);

        gradientDrawable.setColor((int) (this.textColor));

        textView.setBackground(gradientDrawable);

        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, -2);

        layoutParams2.rightMargin = (int) (6 * context.getResources().getDisplayMetrics().density);

        textView.setLayoutParams(layoutParams2);

        // The advertiser slot is filled with the fixed text "AD", not with data from the ad.
        nativeAdView.setAdvertiserView(textView);

        linearLayout3.addView(textView);

        TextView textView2 = new TextView(context);

        textView2.setId(R.id.ad_headline);

        textView2.setText(nativeAd.getHeadline());

        textView2.setTextColor((int) (this.textColor));

        textView2.setTextSize(2, 16.0f);

        textView2.setTypeface(textView2.getTypeface(), 1);

        // The value from d() is kept to a single line and cut with an ending ellipsis instead of
        // wrapping.
        textView2.setSingleLine(true);

        textView2.setMaxLines(1);

        textView2.setPadding(0, 0, 0, (int) (2 * context.getResources().getDisplayMetrics().density));

        textView2.setEllipsize(TextUtils.TruncateAt.END);

        nativeAdView.setHeadlineView(textView2);

        linearLayout3.addView(textView2);

        linearLayout2.addView(linearLayout3);

        TextView textView3 = new TextView(context);

        textView3.setId(R.id.ad_body);

        String body = nativeAd.getBody();

        // A null from b() shows as empty text. Unlike the icon and button, the body view stays
        // visible.
        if (body == null) {

            body = "";

        }

        textView3.setText(body);

        textView3.setTextColor((int) (this.secondaryTextColor));

        textView3.setTextSize(2, 14.0f);

        textView3.setMaxLines(2);

        textView3.setEllipsize(TextUtils.TruncateAt.END);

        nativeAdView.setBodyView(textView3);

        linearLayout2.addView(textView3);

        linearLayout.addView(linearLayout2);

        Button button = new Button(context);

        button.setId(R.id.ad_call_to_action);

        String callToAction = nativeAd.getCallToAction();

        if (callToAction == null) {

            callToAction = "";

        }

        button.setText(callToAction);

        // The button is hidden when c() returns null. Its text has already been set to "" in that
        // case.
        button.setVisibility(nativeAd.getCallToAction() != null ? 0 : 8);

        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(-2, (int) (40 * context.getResources().getDisplayMetrics().density));

        layoutParams3.leftMargin = (int) (12 * context.getResources().getDisplayMetrics().density);

        button.setLayoutParams(layoutParams3);

        button.setAllCaps(false);

        // This flat color is replaced two steps later by the 20dp-rounded drawable, which also
        // uses accentColor.
        button.setBackgroundColor((int) (this.accentColor));

        button.setTextColor((int) (this.textColor));

        GradientDrawable gradientDrawable2 = new GradientDrawable();

        gradientDrawable2.setColor((int) (this.accentColor));

        gradientDrawable2.setCornerRadius(20 * context.getResources().getDisplayMetrics().density);

        button.setBackground(gradientDrawable2);

        nativeAdView.setCallToActionView(button);

        linearLayout.addView(button);

        nativeAdView.addView(linearLayout);

        // The ad is bound only after every asset view has been registered and added to the
        // hierarchy.
        nativeAdView.setNativeAd(nativeAd);

        return nativeAdView;

    }

}
