/*
 * The object a page's script sees as lgsdk once JsBridge registers it. Only close is annotated, so
 * it is the one method the page can call; onActivityResult is called from Java and pushes results
 * into the page.
 */
package com.ss.union.game.sdk.core.browser;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.ss.union.game.sdk.common.dialog.BaseFragment;

import org.json.JSONObject;

/**
 * What the page may call: close() closes the dialog. Activity results are handed on to the
 * page's onActivityResult(requestCode, resultCode, data).
 */
public class JSInterface {
    private final BaseFragment fragment;
    private final WebView webView;

    JSInterface(BaseFragment fragment, WebView webView) {
        this.fragment = fragment;
        this.webView = webView;
    }

    @JavascriptInterface
    public void close() {
        // JavaScript calls arrive on a background thread, so the close is posted to the WebView's
        // UI thread.
        webView.post(fragment::close);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // A null intent and a null data URI both become an empty string.
        String dataString = data == null || data.getDataString() == null ? "" : data.getDataString();
        // JSONObject.quote turns the data into a quoted, escaped JavaScript string, and the
        // window.onActivityResult guard skips the call when the page defines no handler. For
        // example, codes 7 and -1 with no data run onActivityResult(7,-1,"").
        webView.evaluateJavascript("window.onActivityResult && onActivityResult(" + requestCode + ","
                + resultCode + "," + JSONObject.quote(dataString) + ")", null);
    }
}
