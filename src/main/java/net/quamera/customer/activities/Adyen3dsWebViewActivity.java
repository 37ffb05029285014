/*
 * Loads a page in a WebView by sending the intent's "body" bytes as a POST to its "url", then
 * watches where the page goes. A request for the term URL locks the back button. A navigation
 * whose URL contains one of two markers finishes the activity with result 101 or 102. onCreate
 * must inflate the binding and run initData before confViews, which posts with those fields.
 */
package net.quamera.customer.activities;

import android.os.Bundle;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.quamera.customer.activities.base.BaseActivity;
import net.quamera.customer.databinding.ActivityAdyen3dsWebViewBinding;
import net.quamera.customer.utils.NavigationUtilsOld;

/**
 * Posts a form body to the given url in a WebView and ends with result 101 or 102 when the
 * page navigates to a 3DS1 success or failure URL.
 */
public class Adyen3dsWebViewActivity extends BaseActivity {

	private ActivityAdyen3dsWebViewBinding binding;

	private String url;
	private byte[] body;
	/**
	 * Read from the "is_for_post" extra; while it is null the back-lock check in
	 * shouldInterceptRequest never matches.
	 */
	private String termUrl;
	/**
	 * Starts true and is only ever set to false, so once the term URL has been requested, every
	 * later back press is ignored.
	 */
	private boolean shouldAllowGoingBack = true;

	private WebViewClient mWebViewClient = new WebViewClient() {
		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			// Exact string match, so a URL that differs only in a query string or a trailing slash
			// leaves going back allowed.
			if (termUrl != null && termUrl.equals(url)) {
				shouldAllowGoingBack = false;
			}

			return super.shouldInterceptRequest(view, url);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (url == null) {
				return false;
			}

			// Both checks are substring tests and success is tested first, so a URL holding both
			// markers gives 101; returning true stops the WebView from loading it.
			if (url.contains("3ds1success")) {
				NavigationUtilsOld.finishWithResult(Adyen3dsWebViewActivity.this, 101, null);
				return true;
			}
			if (url.contains("3ds1failure")) {
				NavigationUtilsOld.finishWithResult(Adyen3dsWebViewActivity.this, 102, null);
				return true;
			}

			// Every other URL is loaded by the WebView itself.
			return false;
		}
	};

	private void confViews() {
		binding.webView.setWebViewClient(mWebViewClient);

		WebSettings webSettings = binding.webView.getSettings();
		webSettings.setJavaScriptEnabled(true);

		binding.webView.postUrl(url, body);
	}

	private void initData() {
		url = getIntent().getStringExtra("url");

		body = getIntent().getByteArrayExtra("body");
		termUrl = getIntent().getStringExtra("is_for_post");
	}

	@Override
	public void onBackPressedAction() {
		if (shouldAllowGoingBack) {
			super.onBackPressedAction();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = ActivityAdyen3dsWebViewBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		initData();
		confViews();
	}
}
