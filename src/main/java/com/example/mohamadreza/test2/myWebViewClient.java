/*
 * Declares one callback with WebChromeClient.onJsAlert's signature.
 */
package com.example.mohamadreza.test2;

import android.webkit.JsResult;
import android.webkit.WebView;

interface myWebViewClient
{
    boolean onJsAlert (WebView view, String url, String message, JsResult result);
}
