/*
 * Builds, from an Android Context, an 80dp-tall NativeAdView laid out as one horizontal row. The
 * row holds a 56dp icon, a text column with an "AD" label and headline above a two-line body, and
 * a call-to-action button. Each child is registered with the NativeAdView through its set...View
 * method, and the ad itself is attached with setNativeAd at the end. Colors come from the three
 * long fields cast to int, and each dp size is multiplied by the display density.
 */
package app.ui2;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.antonnikitin.solunarforecast.R;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import kotlin.jvm.functions.Function1;

public final class NativeAdViewFactory implements Function1 {

    public final NativeAd nativeAd;

    /**
     * Used as the label text color and the button fill; the (int) cast keeps only the low 32 bits
     * as the ARGB color.
     */
    public final long accentColor;
    /**
     * Serves both as headline and button text color and as the fill behind the AD label.
     */
    public final long textColor;

    /**
     * Only the body text uses this color.
     */
    public final long secondaryTextColor;

    public NativeAdViewFactory(NativeAd nativeAd, long accentColor, long textColor, long secondaryTextColor) {

        this.nativeAd = nativeAd;

        this.accentColor = accentColor;

        this.textColor = textColor;

        this.secondaryTextColor = secondaryTextColor;

    }

    @Override
    public final Object invoke(Object contextArg) {

        Context context = (Context) contextArg;

        NativeAdView nativeAdView = new NativeAdView(context);

        // Height is 80 * density truncated to int, so density 2.75 gives 220 pixels; the width
        // fills the parent.
        nativeAdView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (80 * context.getResources().getDisplayMetrics().density)));

        nativeAdView.setBackgroundResource(android.R.color.transparent);

        LinearLayout row = new LinearLayout(context);

        row.setOrientation(LinearLayout.HORIZONTAL);

        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        row.setGravity(Gravity.CENTER_VERTICAL);

        row.setBackgroundResource(android.R.color.transparent);

        ImageView iconView = new ImageView(context);

        iconView.setId(R.id.ad_icon);

        // A 56dp square: at density 2.0 that is 112 by 112 pixels, with a 12dp right margin before
        // the text.
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams((int) (56 * context.getResources().getDisplayMetrics().density), (int) (56 * context.getResources().getDisplayMetrics().density));

        iconParams.rightMargin = (int) (12 * context.getResources().getDisplayMetrics().density);

        iconView.setLayoutParams(iconParams);

        iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        NativeAd nativeAd = this.nativeAd;

        NativeAd.Image icon = nativeAd.getIcon();

        // With no icon the image stays empty; the view is still registered and added to the row,
        // only hidden below.
        if (icon != null) {

            iconView.setImageDrawable(icon.getDrawable());

        }

        // The icon view is GONE when getIcon() returns null. It is called a second time here
        // instead of reusing icon.
        iconView.setVisibility(nativeAd.getIcon() != null ? View.VISIBLE : View.GONE);

        nativeAdView.setIconView(iconView);

        row.addView(iconView);

        LinearLayout textColumn = new LinearLayout(context);

        textColumn.setOrientation(LinearLayout.VERTICAL);

        // Width 0 with weight 1.0 gives the text column all the horizontal space left after the
        // icon and button.
        textColumn.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));

        LinearLayout headlineRow = new LinearLayout(context);

        headlineRow.setOrientation(LinearLayout.HORIZONTAL);

        headlineRow.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        headlineRow.setGravity(Gravity.CENTER_VERTICAL);

        TextView adLabel = new TextView(context);

        adLabel.setText("AD");

        adLabel.setTextColor((int) (this.accentColor));

        adLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);

        // 3dp sideways and 2dp vertically; at density 3.0 that is 9 and 6 pixels.
        int labelPaddingX = (int) (3 * context.getResources().getDisplayMetrics().density);

        int labelPaddingY = (int) (2 * context.getResources().getDisplayMetrics().density);

        adLabel.setPadding(labelPaddingX, labelPaddingY, labelPaddingX, labelPaddingY);

        adLabel.setTypeface(adLabel.getTypeface(), Typeface.BOLD);

        GradientDrawable labelBackground = new GradientDrawable();

        labelBackground.setShape(GradientDrawable.RECTANGLE);

        // The radius stays a float, 5 * density, so it is not truncated like the int sizes.
        labelBackground.setCornerRadius(5 * context.getResources().getDisplayMetrics().density);

        labelBackground.setColor((int) (this.textColor));

        adLabel.setBackground(labelBackground);

        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        labelParams.rightMargin = (int) (6 * context.getResources().getDisplayMetrics().density);

        adLabel.setLayoutParams(labelParams);

        // The fixed "AD" label is what gets registered as the advertiser view; nothing here sets
        // any ad text on it.
        nativeAdView.setAdvertiserView(adLabel);

        headlineRow.addView(adLabel);

        TextView headlineView = new TextView(context);

        headlineView.setId(R.id.ad_headline);

        // Unlike body and call-to-action, the headline is passed on with no null fallback.
        headlineView.setText(nativeAd.getHeadline());

        headlineView.setTextColor((int) (this.textColor));

        headlineView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);

        headlineView.setTypeface(headlineView.getTypeface(), Typeface.BOLD);

        // The headline is kept to a single line and cut with an ending ellipsis instead of
        // wrapping.
        headlineView.setSingleLine(true);

        headlineView.setMaxLines(1);

        // A 2dp bottom padding spaces the headline from the body below it.
        headlineView.setPadding(0, 0, 0, (int) (2 * context.getResources().getDisplayMetrics().density));

        headlineView.setEllipsize(TextUtils.TruncateAt.END);

        nativeAdView.setHeadlineView(headlineView);

        headlineRow.addView(headlineView);

        textColumn.addView(headlineRow);

        TextView bodyView = new TextView(context);

        bodyView.setId(R.id.ad_body);

        String body = nativeAd.getBody();

        // A null body shows as empty text. Unlike the icon and button, the body view stays
        // visible.
        if (body == null) {

            body = "";

        }

        bodyView.setText(body);

        bodyView.setTextColor((int) (this.secondaryTextColor));

        bodyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);

        // The body wraps to at most two lines, then ends with an ellipsis.
        bodyView.setMaxLines(2);

        bodyView.setEllipsize(TextUtils.TruncateAt.END);

        nativeAdView.setBodyView(bodyView);

        textColumn.addView(bodyView);

        row.addView(textColumn);

        Button button = new Button(context);

        button.setId(R.id.ad_call_to_action);

        String callToAction = nativeAd.getCallToAction();

        if (callToAction == null) {

            callToAction = "";

        }

        button.setText(callToAction);

        // The button is hidden when getCallToAction() returns null. Its text has already been set to "" in that
        // case.
        button.setVisibility(nativeAd.getCallToAction() != null ? View.VISIBLE : View.GONE);

        // The button height is fixed at 40dp and its width wraps the text, with a 12dp gap from
        // the text column.
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (40 * context.getResources().getDisplayMetrics().density));

        buttonParams.leftMargin = (int) (12 * context.getResources().getDisplayMetrics().density);

        button.setLayoutParams(buttonParams);

        button.setAllCaps(false);

        button.setBackgroundColor((int) (this.accentColor));

        button.setTextColor((int) (this.textColor));

        GradientDrawable buttonBackground = new GradientDrawable();

        buttonBackground.setColor((int) (this.accentColor));

        // A 20dp radius on a 40dp-tall button is half the height, so both ends round fully into a
        // pill shape.
        buttonBackground.setCornerRadius(20 * context.getResources().getDisplayMetrics().density);

        button.setBackground(buttonBackground);

        nativeAdView.setCallToActionView(button);

        row.addView(button);

        // The row is the NativeAdView's only child, and every registered view sits inside it.
        nativeAdView.addView(row);

        // Called last, after every asset view has been registered with the NativeAdView.
        nativeAdView.setNativeAd(nativeAd);

        return nativeAdView;

    }

}
