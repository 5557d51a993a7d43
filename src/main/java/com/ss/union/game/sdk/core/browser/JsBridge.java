/*
 * Built through Builder with a WebView and, optionally, the fragment that close() dismisses. The
 * constructor makes the JSInterface, but the page can reach it only after init runs.
 */
package com.ss.union.game.sdk.core.browser;

import android.webkit.WebView;

import com.ss.union.game.sdk.common.dialog.BaseFragment;

/**
 * Registers a JSInterface on a WebView under the name "lgsdk".
 */
public class JsBridge {
    private final WebView webView;
    private final JSInterface jsInterface;

    private JsBridge(Builder builder) {
        webView = builder.webView;
        // Made at build time, so getJsInterface works before init and returns the same object the
        // page later sees.
        jsInterface = new JSInterface(builder.fragment, builder.webView);
    }

    public JsBridge init() {
        // The lgsdk object becomes visible to pages loaded after this call.
        webView.addJavascriptInterface(jsInterface, "lgsdk");
        return this;
    }

    public JSInterface getJsInterface() {
        return jsInterface;
    }

    public static class Builder {
        private final WebView webView;
        private BaseFragment fragment;

        public Builder(WebView webView) {
            this.webView = webView;
        }

        public Builder setFragment(BaseFragment fragment) {
            this.fragment = fragment;
            return this;
        }

        public JsBridge build() {
            return new JsBridge(this);
        }
    }
}
