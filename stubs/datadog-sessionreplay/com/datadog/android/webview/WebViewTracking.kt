// Stand-in for Datadog WebView tracking (not served): remembers which hosts each WebView may report from; forwards nothing.
package com.datadog.android.webview

import android.webkit.WebView
import java.util.WeakHashMap

object WebViewTracking {

    private val trackedHosts = WeakHashMap<WebView, List<String>>()

    @JvmStatic
    fun enable(webView: WebView, allowedHosts: List<String>) {
        synchronized(trackedHosts) { trackedHosts[webView] = allowedHosts.toList() }
    }

    @JvmStatic
    fun allowedHosts(webView: WebView): List<String> = synchronized(trackedHosts) { trackedHosts[webView].orEmpty() }
}
