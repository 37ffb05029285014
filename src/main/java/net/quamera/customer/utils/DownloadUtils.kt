/*
 * Turns a FileToDownload into a URL and a destination file name and queues both with the system
 * DownloadManager in one call. For the PDF kinds, the id is formatted into a relative path,
 * appended to the base request URL and rewritten for the owning microservice; a ShareImage brings
 * its own full URL. Failures end in a quiet return, so callers learn of a queued download only
 * through the id listener.
 */
package net.quamera.customer.utils

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment

import androidx.core.content.ContextCompat

import okhttp3.HttpUrl.Companion.toHttpUrl

import net.quamera.common.base.utils.StringUtils.formatSafe
import net.quamera.customer.basic.logic.utils.UrlHelper
import net.quamera.customer.basic.logic.utils.asResolversProvider
import net.quamera.customer.lib.connection.request.Request
import net.quamera.customer.lib.connection.request.microservices.MicroserviceType

/**
 * Downloads files (form and gift card PDFs, shared images) with the system DownloadManager, which
 * shows its own notification. Server files are fetched with the user's auth headers.
 */
object DownloadUtils {

    /**
     * Templates whose %s formatSafe fills with the form uuid or the gift card id; the result is
     * relative to Request.requestUrl.
     */
    private const val CUSTOM_FORM_PDF = "me/consents/%s/download_pdf/"
    private const val GIFT_CARD_PDF = "me/vouchers/%s/download_pdf/"

    /**
     * Each subclass maps to one URL in getUrl and one file name in getFileName; both whens are
     * exhaustive, so a new subclass has to be added to both.
     */
    sealed class FileToDownload {
        data class CustomForm(val uuid: String) : FileToDownload()
        data class GiftCardPdf(val giftCardId: Int) : FileToDownload()
        data class QuameraGiftCardPdf(val giftCardId: String) : FileToDownload()

        /**
         * relativePath is the file's path under the download directory.
         */
        data class ShareImage(val url: String, val relativePath: String) : FileToDownload()
    }

    enum class DownloadDirectory(val environmentDirectory: String) {
        DOWNLOADS(Environment.DIRECTORY_DOWNLOADS),
        PICTURES(Environment.DIRECTORY_PICTURES),
    }

    /**
     * Enqueues the download and passes its id to downloadIdListener. Nothing happens when the
     * file has no address or DownloadManager is missing.
     */
    @JvmStatic
    @JvmOverloads
    fun downloadFile(
        context: Context,
        fileToDownload: FileToDownload,
        downloadDirectory: DownloadDirectory = DownloadDirectory.DOWNLOADS,
        downloadIdListener: ((downloadId: Long) -> Unit)? = null,
    ) {
        // getServiceUrl gives an empty string when the URL cannot be built, so this check covers a
        // failed build as well as an empty ShareImage url.
        val url = getUrl(fileToDownload).takeIf { it.isNotEmpty() } ?: return
        val downloadManager = ContextCompat.getSystemService(context, DownloadManager::class.java) ?: return
        val request = DownloadManager.Request(Uri.parse(url))
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(downloadDirectory.environmentDirectory, getFileName(fileToDownload))
        // ShareImage downloads get neither the auth headers nor the PDF mime type.
        if (fileToDownload !is FileToDownload.ShareImage) {
            val cacheResolver = context.asResolversProvider().provideBasicCacheResolver()
            UrlHelper.createAuthHeaders(cacheResolver).forEach { (name, value) -> request.addRequestHeader(name, value) }
            request.setMimeType("application/pdf")
        }
        // A throwing enqueue is swallowed here, and the listener is not called.
        val downloadId = runCatching { downloadManager.enqueue(request) }.getOrNull() ?: return
        downloadIdListener?.invoke(downloadId)
    }

    private fun getUrl(fileToDownload: FileToDownload): String =
        when (fileToDownload) {
            is FileToDownload.CustomForm ->
                getServiceUrl(MicroserviceType.CORE, CUSTOM_FORM_PDF.formatSafe(fileToDownload.uuid))
            is FileToDownload.GiftCardPdf ->
                getServiceUrl(MicroserviceType.CORE, GIFT_CARD_PDF.formatSafe(fileToDownload.giftCardId))
            is FileToDownload.QuameraGiftCardPdf ->
                getServiceUrl(MicroserviceType.QUAMERA_GIFT_CARDS, UrlHelper.QUAMERA_GIFT_CARDS_PDF.formatSafe(fileToDownload.giftCardId))
            is FileToDownload.ShareImage -> fileToDownload.url
        }

    /**
     * The path is appended right after Request.requestUrl with no separator added; example: a
     * CustomForm with uuid abc adds me/consents/abc/download_pdf/. If toHttpUrl or the formatting
     * throws, the result is an empty string.
     */
    private fun getServiceUrl(service: MicroserviceType, path: String): String =
        runCatching { service.getFormattedUrl("${Request.requestUrl}$path".toHttpUrl()).toString() }.getOrDefault("")

    /**
     * Both gift card kinds share one name pattern, so equal ids give the same file name.
     */
    private fun getFileName(fileToDownload: FileToDownload): String =
        when (fileToDownload) {
            is FileToDownload.CustomForm -> "form_${fileToDownload.uuid}.pdf"
            is FileToDownload.GiftCardPdf -> "gift_card_${fileToDownload.giftCardId}.pdf"
            is FileToDownload.QuameraGiftCardPdf -> "gift_card_${fileToDownload.giftCardId}.pdf"
            is FileToDownload.ShareImage -> fileToDownload.relativePath
        }
}
