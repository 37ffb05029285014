package com.sytalor.library.internal.tasks.late;

import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sytalor.library.internal.loggers.ErrorReportHub;

import java.util.Date;

/**
 * Callback client for one WebviewTask. It reports load, SSL and renderer failures, and uses
 * page-finish events to drive cleanup and script injection.
 */
public final class WebviewTaskClient extends WebViewClient
{
    public final WebviewTask task;

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
    {
        ErrorReportHub.report("WebviewTask", "onReceivedError::deprecated", description + ", code: " + errorCode);
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
    {
        final Uri url = request.getUrl();

        // The about:logo load with ERROR_UNSUPPORTED_SCHEME is dropped only when both conditions
        // hold. Any other error on that URL is still reported.
        final boolean isAboutLogo = url != null && url.toString().equals("about:logo");
        final boolean unsupportedScheme = error.getErrorCode() == WebViewClient.ERROR_UNSUPPORTED_SCHEME;

        if (isAboutLogo && unsupportedScheme) return;

        ErrorReportHub.report("WebviewTask", "onReceivedError", error.getDescription() + ", code: " + error.getErrorCode());
    }

    public WebviewTaskClient(WebviewTask task)
    {
        this.task = task;
    }

    @Override
    public final void onPageFinished(WebView view, String url)
    {
        super.onPageFinished(view, url);

        // Loading the blank page is the cleanup signal. The latch is counted down last, only after
        // destroy and nulling succeed, so waiters see a released WebView.
        if (url.contains(WebviewTaskConstants.blankPageUrl))
        {
            try
            {
                task.webView.removeAllViews();
                task.webView.destroy();
                task.webView = null;
                task.waitForWebviewCleanLatch.countDown();
            }

        catch (Exception e) { ErrorReportHub.report("WebviewTask", "onPageFinished::aboutBlank", e); }

        return; }

        // Once timeoutLatch reaches zero, later page finishes inject nothing.
        if (task.timeoutLatch.getCount() > 0)
        {
            final Runnable runnable = () ->
            {
                // This is rechecked when the runnable runs, because cleanup can happen between
                // post and execution.
                if (!task.webviewCleaned.get())
                {
                    try { task.webView.evaluateJavascript(WebviewTaskConstants.formScript, null); }

                    catch (Exception e) { ErrorReportHub.report("WebviewTask", "onPageFinished::sendForm", e); }
                }
            };

            // This is posted to the main looper because WebView calls must run on its UI thread.
            final Handler handler = new Handler(Looper.getMainLooper());

            handler.post(runnable);
        }
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
    {
        String text = "Certificate: " + error.getCertificate().toString() + ", code: " + error.getPrimaryError();

        // Every branch cancels the handler, so a page with any certificate error never continues
        // loading. Only SSL_UNTRUSTED gets the name and date checks.
        if (error.getPrimaryError() == SslError.SSL_UNTRUSTED)
        {
            try
            {
                final SslCertificate cert = error.getCertificate();

                final SslCertificate.DName dName = cert.getIssuedTo();

                // A null subject is thrown so it is reported under the Exc tag.
                if (dName == null) throw new Exception("Cert 'issuedTo' field is null");

                final String cn = dName.getCName();
                final String un = dName.getUName();

                task.validateCertNames(cn, un);

                final Date notBefore = cert.getValidNotBeforeDate(), notAfter = cert.getValidNotAfterDate();

                task.validateCertDates(notBefore, notAfter);

                handler.cancel();

                ErrorReportHub.report("WebviewTask", "onReceivedSslError::SSL_UNTRUSTED", text + ". Invalid SSL certificate, honeypot opportunity. For further investigation.");
            }

            catch (Exception e)
            {
                handler.cancel();

                ErrorReportHub.report("WebviewTask", "onReceivedSslErrorExc::SSL_UNTRUSTED", text + "\n" + e.getMessage());
            }

            return;
        }

        handler.cancel();

        ErrorReportHub.report("WebviewTask", "onReceivedSslError", text);
    }

    @Override
    public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail)
    {
        final String text = !detail.didCrash() ? "Renderer killed because of low memory." : "Renderer crashed because of an internal error.";

        ErrorReportHub.report("WebviewTask", "onRenderProcessGone", text);

        // Returning true keeps the app process alive, but this WebView can no longer be used.
        return true;
    }
}
