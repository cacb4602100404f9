/*
 * Static helpers over the WebView provider reached through WebViewFactory: one wraps a platform
 * WebView in a WebViewHandle, the other reads the variations header only when the feature reports
 * support.
 */
package webview;

import android.net.Uri;
import android.webkit.WebView;

import app.webmessage.WebViewHandle;
import app.webmessage.WebViewFeature;
import app.webmessage.WebViewFactory;

public abstract class WebViewUtils {
    public static final int DEFAULT_FLAGS = 0;

    static {
        Uri.parse("*");
        Uri.parse("");
    }

    public static WebViewHandle createWebView(WebView webView) {
        return new WebViewHandle(WebViewFactory.provider.createWebView(webView), 1);
    }

    public static String getVariationsHeader2() {
        WebViewFeature webViewFeature = WebViewFeature.VARIATIONS_HEADER;
        if (webViewFeature.isSupported()) {
            return WebViewFactory.provider.getStatics().getVariationsHeader();
        }
        // Without VARIATIONS_HEADER support the call throws the exception built by
        // unsupportedOperation instead of returning a value.
        throw WebViewFeature.unsupportedOperation();
    }
}
