/*
 * Sends text or images from the app to other apps, through the system chooser or to one named app,
 * and reports how each share ended. Image shares load the picture as a bitmap with Glide, write it
 * as a JPEG to a timestamped file, and expose it through this app's FileProvider with read
 * permission granted. Direct shares go through startShare, which turns a missing app into a
 * ShareListener call. The text chooser learns the picked app from a broadcast to
 * ChooserBroadcastReceiver, which holds a single pending callback in static state.
 */
package net.quamera.customer.utils

import android.app.Activity
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.Telephony
import androidx.core.content.FileProvider
import androidx.core.os.BundleCompat
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.io.FileOutputStream
import kotlin.jvm.JvmStatic
import net.quamera.common.base.utils.PendingIntentFlagsUtils
import net.quamera.customer.basic.android.utils.file.FileUtils
import net.quamera.customer.lib.data.BusinessDetails

object ShareUtils {

    /**
     * Serves as the startActivityForResult request code, the PendingIntent request code and the
     * value of the extra that the receiver looks for.
     */
    private const val CHOOSER_REQUEST_CODE = 139

    @JvmStatic
    fun shareImage(context: Context, imageUrl: String?, extraText: String? = null) {
        // A null URL becomes an empty string, so Glide is always called. This method reports
        // nothing back, and a failure while writing the file or opening the chooser is only
        // printed.
        GlideModule.loadAsBitmap(context, imageUrl ?: "", object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                try {
                    val file = FileUtils.getTimestampedExternalPicturesFile(context)
                    val fos = FileOutputStream(file)
                    resource.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                    // The authority is the package name plus ".provider". It has to match a
                    // FileProvider declared in the manifest that covers this file's folder, or
                    // getUriForFile throws and the catch below takes the exception.
                    val uriToImage = FileProvider.getUriForFile(context, "${context.applicationContext.packageName}.provider", file)
                    val shareIntent = Intent().apply {
                        action = Intent.ACTION_SEND
                        putExtra(Intent.EXTRA_TEXT, extraText)
                        putExtra(Intent.EXTRA_STREAM, uriToImage)
                        type = "image/*"
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        // The URI goes into clipData as well as EXTRA_STREAM, so the
                        // read-permission flag also covers the clip data the receiving app reads.
                        clipData = ClipData.newRawUri(extraText, uriToImage)
                    }

                    // A null title leaves the system's default chooser title.
                    context.startActivity(Intent.createChooser(shareIntent, null))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    @JvmStatic
    fun shareText(activity: Activity, text: String?, callback: ((ShareResult) -> Unit)? = null) {
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, text ?: "")
            type = "text/plain"
        }

        // The shared text doubles as the chooser title. The picked app is reported through the
        // callback via the broadcast, not through onActivityResult.
        activity.startActivityForResult(createChooserIntent(activity, text, shareIntent, callback), CHOOSER_REQUEST_CODE)
    }

    /** The chosen app is reported back through [ChooserBroadcastReceiver] */
    private fun createChooserIntent(activity: Activity, chooserTitle: String?, shareIntent: Intent, callback: ((ShareResult) -> Unit)?): Intent {

        val chooserIntent: Intent = Intent(
            activity,
            ChooserBroadcastReceiver::class.java
        ).also {
            // The callback is stored before the chooser opens. There is one slot for all calls, so
            // a second shareText before the first broadcast arrives replaces the earlier callback,
            // and the earlier one is never called.
            ChooserBroadcastReceiver.savedCallback = callback
            it.putExtra(ChooserBroadcastReceiver.REQUEST_CODE_KEY, CHOOSER_REQUEST_CODE)
        }

        // This createChooser variant fires the IntentSender when the user picks a target and adds
        // EXTRA_CHOSEN_COMPONENT to the broadcast. FLAG_ONE_SHOT lets that PendingIntent be sent
        // only once.
        return Intent.createChooser(
            shareIntent,
            chooserTitle,
            PendingIntent.getBroadcast(
                activity,
                CHOOSER_REQUEST_CODE,
                chooserIntent,
                PendingIntentFlagsUtils.addMutableFlagIfNeeded(PendingIntent.FLAG_ONE_SHOT)
            ).intentSender
        ).apply {
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        }
    }

    class ChooserBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {

            // With no saved callback the broadcast is ignored. The slot is cleared afterwards in
            // every case, so each stored callback runs at most once.
            savedCallback?.also { callback ->
                if (intent?.hasExtra(REQUEST_CODE_KEY) == true) {
                    val extras = intent.extras
                    if (extras != null) {
                        // If the user picks, for example, the app with package com.whatsapp, the
                        // callback gets SuccessExternalAppOpened("com.whatsapp"). If the extras
                        // lack a chosen component, it gets Failed.
                        val cn = BundleCompat.getParcelable(
                            extras,
                            Intent.EXTRA_CHOSEN_COMPONENT,
                            ComponentName::class.java
                        )
                        callback.invoke(
                            cn?.let { ShareResult.SuccessExternalAppOpened(it.packageName) }
                                ?: ShareResult.Failed
                        )
                    } else {
                        callback.invoke(ShareResult.SuccessExternalAppOpened())
                    }
                }
            }
            savedCallback = null
        }

        companion object {
            @Suppress("MemberVisibilityCanBePrivate")
            const val REQUEST_CODE_KEY = "chooser_request_code"

            /**
             * The slot lives in the companion object, so it is static and not tied to the Activity
             * that started the share. It is internal so that createChooserIntent can set it.
             */
            internal var savedCallback: ((ShareResult) -> Unit)? = null
        }
    }

    /**
     * Failed means the chooser broadcast came without a chosen component. SuccessExternalAppOpened
     * carries the picked app's package when it is known.
     */
    sealed class ShareResult {
        object Failed : ShareResult()
        class SuccessExternalAppOpened(val appPackage: String? = null) : ShareResult()
    }

    /**
     * The apps a share screen sends to directly, by package name.
     */
    enum class AppType(val packageName: String) {
        /**
         * These package names restrict direct-share intents through setPackage and form the id in
         * openStoreFor's store links.
         */
        WHATSAPP("com.whatsapp"),
        MESSENGER("com.facebook.orca"),
        FACEBOOK("com.facebook.katana"),
        TWITTER("com.twitter.android"),
        INSTAGRAM("com.instagram.android"),
    }

    /**
     * Told how a share to one app ended: the app was opened, the share failed, or the app is not
     * installed.
     */
    interface ShareListener {
        fun onReady()
        fun onFailed()
        fun onAppNotInstalled(appType: AppType)
    }

    @JvmStatic
    fun shareTextOnSms(activity: Activity, text: String?) {
        // An smsto: URI without a number matches SMS apps. No listener is passed, so if no app can
        // take the intent, nothing is reported.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")).putExtra("sms_body", text)
        startShare(activity, intent, null, null)
    }

    @JvmStatic
    fun shareTextOnWhatsapp(activity: Activity, text: String?, listener: ShareListener) =
        startShare(activity, textIntent(text).setPackage(AppType.WHATSAPP.packageName), AppType.WHATSAPP, listener)

    @JvmStatic
    fun shareTextOnMessenger(activity: Activity, text: String?, listener: ShareListener) =
        startShare(activity, textIntent(text).setPackage(AppType.MESSENGER.packageName), AppType.MESSENGER, listener)

    @JvmStatic
    fun shareTextOnTwitter(activity: Activity, text: String?, listener: ShareListener) =
        startShare(activity, textIntent(text).setPackage(AppType.TWITTER.packageName), AppType.TWITTER, listener)

    /**
     * Facebook takes the link as the shared text, with the title as its subject.
     */
    @JvmStatic
    fun shareTextOnFacebook(activity: Activity, title: String?, link: String?, listener: ShareListener) =
        startShare(
            activity,
            textIntent(link).putExtra(Intent.EXTRA_SUBJECT, title).setPackage(AppType.FACEBOOK.packageName),
            AppType.FACEBOOK,
            listener
        )

    @JvmStatic
    fun shareTextOnEmail(activity: Activity, subject: String?, text: String?) {
        // The mailto: URI limits matching to e-mail apps. No listener is passed, so a failure goes
        // unreported.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_SUBJECT, subject)
            .putExtra(Intent.EXTRA_TEXT, text)
        startShare(activity, intent, null, null)
    }

    /**
     * MMS goes to the device's default SMS app; without one the share fails.
     */
    @JvmStatic
    fun shareImageOnMms(activity: Activity, imageUrl: String?, listener: ShareListener) {
        // getDefaultSmsPackage returns null when the device has no default SMS app.
        val smsPackage = Telephony.Sms.getDefaultSmsPackage(activity)
        if (smsPackage == null) {
            listener.onFailed()
        } else {
            shareImageOnApp(activity, imageUrl, null, smsPackage, null, listener)
        }
    }

    @JvmStatic
    fun shareImageOnWhatsapp(activity: Activity, imageUrl: String?, listener: ShareListener) =
        shareImageOnApp(activity, imageUrl, null, AppType.WHATSAPP.packageName, AppType.WHATSAPP, listener)

    @JvmStatic
    fun shareImageOnMessenger(activity: Activity, imageUrl: String?, listener: ShareListener) =
        shareImageOnApp(activity, imageUrl, null, AppType.MESSENGER.packageName, AppType.MESSENGER, listener)

    @JvmStatic
    fun shareImageOnFacebook(activity: Activity, imageUrl: String?, listener: ShareListener) =
        shareImageOnApp(activity, imageUrl, null, AppType.FACEBOOK.packageName, AppType.FACEBOOK, listener)

    @JvmStatic
    fun shareImageOnInstagram(activity: Activity, imageUrl: String?, listener: ShareListener) =
        shareImageOnApp(activity, imageUrl, null, AppType.INSTAGRAM.packageName, AppType.INSTAGRAM, listener)

    /**
     * The tweet's text is the image's description, or the business's name without one.
     */
    @JvmStatic
    fun shareImageOnTwitter(
        activity: Activity,
        imageUrl: String?,
        description: String?,
        businessDetails: BusinessDetails?,
        listener: ShareListener
    ) = shareImageOnApp(
        activity, imageUrl, description ?: businessDetails?.name, AppType.TWITTER.packageName, AppType.TWITTER, listener
    )

    /**
     * Any e-mail app may take the image: the mailto selector keeps other apps out of the choice.
     */
    @JvmStatic
    fun shareImageOnEmail(activity: Activity, imageUrl: String?, listener: ShareListener) =
        shareImageOnApp(activity, imageUrl, null, null, null, listener, Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")))

    /**
     * Opens the app's store page, in the store app when there is one, else in the browser.
     */
    @JvmStatic
    fun openStoreFor(activity: Activity, appType: AppType) {
        // A market: URI needs a store app to handle it. Without one, startActivity throws
        // ActivityNotFoundException and the https store page is opened instead.
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${appType.packageName}")))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${appType.packageName}"))
            )
        }
    }

    /**
     * This is the shared base for direct text shares. Callers add setPackage and, in the Facebook
     * case, a subject.
     */
    private fun textIntent(text: String?) = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)

    /**
     * A missing target app is reported as not installed when the share aimed at one of the
     * [AppType]s, and as a failure otherwise.
     */
    private fun startShare(activity: Activity, intent: Intent, appType: AppType?, listener: ShareListener?) {
        try {
            // startActivity throws at once when nothing matches the intent. So onReady means only
            // that an app was opened, not that anything was sent.
            activity.startActivity(intent)
            listener?.onReady()
        } catch (e: ActivityNotFoundException) {
            // For example, a WhatsApp share with WhatsApp missing calls
            // onAppNotInstalled(WHATSAPP), while an e-mail image share with no e-mail app, whose
            // appType is null, calls onFailed.
            if (appType != null) listener?.onAppNotInstalled(appType) else listener?.onFailed()
        }
    }

    /**
     * Loads the image, saves it as a JPEG in the app's pictures folder and sends it through the
     * file provider, as [shareImage] does, to one app instead of a chooser.
     */
    private fun shareImageOnApp(
        activity: Activity,
        imageUrl: String?,
        text: String?,
        packageName: String?,
        appType: AppType?,
        listener: ShareListener,
        selector: Intent? = null,
    ) {
        // Unlike shareImage, this method reports a load failure through onLoadFailed, and an
        // exception while writing or sending also ends in onFailed, so the listener always hears
        // about a failure.
        GlideModule.loadAsBitmap(activity, imageUrl ?: "", object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                try {
                    val file = FileUtils.getTimestampedExternalPicturesFile(activity)
                    // use closes the stream, even if compress throws, before the URI goes to
                    // another app.
                    FileOutputStream(file).use { resource.compress(Bitmap.CompressFormat.JPEG, 100, it) }
                    val uriToImage = FileProvider.getUriForFile(activity, "${activity.applicationContext.packageName}.provider", file)
                    val intent = Intent(Intent.ACTION_SEND).apply {
                        type = "image/*"
                        putExtra(Intent.EXTRA_STREAM, uriToImage)
                        // Text is added only when it is non-null. Of the callers here, only the
                        // Twitter share passes text.
                        text?.let { putExtra(Intent.EXTRA_TEXT, it) }
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        clipData = ClipData.newRawUri(text, uriToImage)
                        // For the e-mail share, packageName is null and a mailto: selector is
                        // given. The selector makes resolution pick e-mail apps, while the intent
                        // that gets delivered is still ACTION_SEND with the image.
                        packageName?.let { setPackage(it) }
                        selector?.let { setSelector(it) }
                    }
                    startShare(activity, intent, appType, listener)
                } catch (e: Exception) {
                    e.printStackTrace()
                    listener.onFailed()
                }
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                listener.onFailed()
            }

            // No reference to the bitmap is kept after onResourceReady, so there is nothing to
            // release when Glide clears the target.
            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }
}
