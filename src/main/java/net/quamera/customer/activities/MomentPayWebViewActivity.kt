/*
 * Shows a payment page in a WebView with JavaScript enabled and finishes with a result code once
 * the page navigates to a URL that carries the payment outcome.
 */
package net.quamera.customer.activities

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient

import net.quamera.customer.R
import net.quamera.customer.databinding.ActivityAdyen3dsWebViewBinding
import net.quamera.customer.utils.NavigationUtilsOld
import net.quamera.customer.utils.extensions.DataBindingUtils

class MomentPayWebViewActivity : WebViewActivity() {

    private lateinit var binding: ActivityAdyen3dsWebViewBinding
    /**
     * Gates onBackPressedAction; while it is true the base back handling runs.
     */
    private var shouldAllowGoingBack = true

    // Finishes with a result code once the payment page redirects with its outcome
    private val webViewClient = object : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            if (url != null) {
                when {
                    // Matched as plain substrings, so the flag is seen only as the first query
                    // parameter. A URL with ?payment_success=1 finishes with 101, one with
                    // ?payment_success=0 finishes with 102, and any other URL keeps loading.
                    url.contains("?payment_success=1") ->
                        NavigationUtilsOld.finishWithResult(this@MomentPayWebViewActivity, 101, null)
                    url.contains("?payment_success=0") ->
                        NavigationUtilsOld.finishWithResult(this@MomentPayWebViewActivity, 102, null)
                }
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun confViews() {
        binding.webView.run {
            // Assigned before loadUrl so the first navigation already goes through the outcome
            // check.
            webViewClient = this@MomentPayWebViewActivity.webViewClient
            settings.javaScriptEnabled = true
            loadUrl(url)
        }
    }

    override fun onBackPressedAction() {
        if (shouldAllowGoingBack) {
            super.onBackPressedAction()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtils.inflateActivity(this, R.layout.activity_adyen_3ds_web_view)
        setContentView(binding.root)

        // initData comes before confViews, which hands url to the WebView.
        initData()
        confViews()
    }
}
