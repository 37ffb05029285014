/*
 * Shows a URL in a WebView below a text header and returns a WebViewExitDataObject to the caller
 * when the user leaves. onCreateWithData inflates the layout and calls confViews, which sets up
 * the header listener and WebViewClient, enables JavaScript, stores the WebView and loads the URL.
 * After that the WebView is registered with DatadogUtils, and a notification event is reported if
 * requested. The client finishes the activity as soon as a page URL carries a payment_success
 * flag, and hands market and mailto links to other apps. Back presses step through the WebView
 * history before finishing.
 */
package net.quamera.customer.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseControllerActivity
import net.quamera.customer.analytics.features.customernotification.CustomerNotificationEventAction
import net.quamera.customer.analytics.features.customernotification.CustomerNotificationScreenName
import net.quamera.customer.basic.logic.navigation.WebViewEntryDataObject
import net.quamera.customer.basic.logic.navigation.WebViewExitDataObject
import net.quamera.customer.databinding.ActivityWebViewBinding
import net.quamera.customer.utils.PushNotificationsUtils
import net.quamera.customer.utils.datadog.DatadogUtils
import net.quamera.customer.utils.extensions.DataBindingUtils
import net.quamera.customer.views.header.TextHeaderView

class WebViewActivity : BaseControllerActivity<WebViewEntryDataObject>() {

    /**
     * Set in confViews and read by backPressed. It is null until onCreateWithData has run.
     */
    private var webView: WebView? = null

    private val webViewClient: WebViewClient = object : WebViewClient() {

        override fun onPageFinished(view: WebView?, url: String?) {
            Log.d(TAG, "onPageFinished")
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            // check if payment was finished
            when {
                // This is a substring match, so it only catches the flag when it is the first
                // query parameter. The result is marked ok.
                url?.contains("?payment_success=1") == true -> {
                    finishWithResult(WebViewExitDataObject().applyResultOk())
                }

                // The caller gets a default exit object, without applyResultOk.
                url?.contains("?payment_success=0") == true -> {
                    finishWithResult(WebViewExitDataObject())
                }
            }
        }

        // Returning true stops the WebView from loading the URL itself. Returning false lets it
        // load normally.
        override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
            if (url == null) return false
            // Market links are consumed even when no app can open them, so the WebView never tries
            // to load them.
            if (url.startsWith("market://")) {
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    startActivity(intent)
                    return true
                } catch (e: ActivityNotFoundException) {
                    Log.w(TAG, "No activity found to handle market link: $url", e)
                    return true
                }
            } else if (url.startsWith("mailto:")) {
                // If no app handles ACTION_SENDTO, success stays false and the WebView falls back
                // to loading the mailto URL itself.
                var success = false
                try {
                    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse(url))
                    startActivity(intent)
                    success = true
                } catch (e: ActivityNotFoundException) {
                    Log.w(TAG, "No activity found to handle mailto link: $url", e)
                    e.printStackTrace()
                }
                return success
            }
            // In other case continue with default behaviour
            return false
        }
    }

    private val onHeaderStatusListener = object : TextHeaderView.OnHeaderStatusListener {
        override fun onLeftObjClicked() {
            finishWithResult(WebViewExitDataObject())
        }

        override fun onRightObjClicked() {
            // do nothing - unused
        }
    }

    override fun onCreateWithData(data: WebViewEntryDataObject, savedInstanceState: Bundle?) {
        val binding = DataBindingUtils.inflateActivity<ActivityWebViewBinding>(this, R.layout.activity_web_view).apply {
            setContentView(root)
        }

        confViews(binding, title = data.title, url = data.url)

        // Registration happens after confViews has already started loading the URL.
        binding.webView.also {
            DatadogUtils.trackWebView(it, cacheResolver)
        }

        // If entry data has been set to send Iterable event, send it
        if (data.sendIterableOpenUrlEvent) {
            analyticsResolver.reportCustomerNotificationAction(
                eventAction = CustomerNotificationEventAction.CLICKED,
                taskType = CustomerNotificationScreenName.TaskType(
                    taskType = PushNotificationsUtils.CustomTaskType.ITERABLE_OPEN_URL.value,
                ),
            )
        }
    }

    override fun backPressed() {
        // Copied to a local so that the null check smart-casts for canGoBack and goBack.
        val webView = this.webView
        // backwards goes always one page before when user is able
        if ((webView != null) && webView.canGoBack()) {
            webView.goBack()
            return
        }

        // if user can't go back, close activity
        finishWithResult(WebViewExitDataObject())
    }

    private fun confViews(binding: ActivityWebViewBinding, title: String?, url: String) {
        binding.header.setOnHeaderStatusListener(onHeaderStatusListener)

        binding.webView.also {
            it.webViewClient = webViewClient
            it.settings.javaScriptEnabled = true
            webView = it
        }

        if (title != null) {
            binding.header.setText(title)
        } else {
            // With no title the whole header is hidden, including the left control that finishes
            // the activity.
            binding.header.visibility = View.GONE
        }

        Log.d(TAG, "Loading URL: $url")
        binding.webView.loadUrl(url)
    }

    companion object {
        private const val TAG = "WebViewActivity"
    }
}
