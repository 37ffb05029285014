package net.quamera.customer.utils

import android.app.Activity
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.content.FileProvider
import androidx.core.os.BundleCompat
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.io.FileOutputStream
import kotlin.jvm.JvmStatic
import net.quamera.common.base.utils.PendingIntentFlagsUtils
import net.quamera.customer.basic.android.utils.file.FileUtils

object ShareUtils {

    private const val CHOOSER_REQUEST_CODE = 139

    @JvmStatic
    fun shareImage(context: Context, imageUrl: String?, extraText: String? = null) {
        // A null URL is passed as an empty string. Sharing starts only once the bitmap arrives, so
        // a failed load shows nothing.
        GlideModule.loadAsBitmap(context, imageUrl ?: "", object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                try {
                    val file = FileUtils.getTimestampedExternalPicturesFile(context)
                    val fos = FileOutputStream(file)
                    resource.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                    // The authority must equal a FileProvider declared as "<package>.provider".
                    // Otherwise getUriForFile throws, and the exception is caught below.
                    val uriToImage = FileProvider.getUriForFile(context, "${context.applicationContext.packageName}.provider", file)
                    val shareIntent = Intent().apply {
                        action = Intent.ACTION_SEND
                        putExtra(Intent.EXTRA_TEXT, extraText)
                        putExtra(Intent.EXTRA_STREAM, uriToImage)
                        type = "image/*"
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        // ClipData carries the URI so the read grant reaches whichever app is
                        // picked through the chooser.
                        clipData = ClipData.newRawUri(extraText, uriToImage)
                    }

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

        activity.startActivityForResult(createChooserIntent(activity, text, shareIntent, callback), CHOOSER_REQUEST_CODE)
    }

    /** The chosen app is reported back through [ChooserBroadcastReceiver] */
    private fun createChooserIntent(activity: Activity, chooserTitle: String?, shareIntent: Intent, callback: ((ShareResult) -> Unit)?): Intent {

        val chooserIntent: Intent = Intent(
            activity,
            ChooserBroadcastReceiver::class.java
        ).also {
            // The callback lives in one static slot. Starting a second share before the first
            // reports overwrites the earlier callback.
            ChooserBroadcastReceiver.savedCallback = callback
            it.putExtra(ChooserBroadcastReceiver.REQUEST_CODE_KEY, CHOOSER_REQUEST_CODE)
        }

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
            addFlags(0x1)
            addFlags(0x2)
        }
    }

    class ChooserBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {

            // The callback runs only for intents carrying REQUEST_CODE_KEY.
            savedCallback?.also { f ->
                if (intent?.hasExtra(REQUEST_CODE_KEY) == true) {
                    val extras = intent.extras
                    if (extras != null) {
                        val cn = BundleCompat.getParcelable(
                            extras,
                            Intent.EXTRA_CHOSEN_COMPONENT,
                            ComponentName::class.java
                        )
                        // Extras without a chosen component report Failed. Missing extras entirely
                        // report success with no package.
                        f.invoke(
                            cn?.let { ShareResult.SuccessExternalAppOpened(it.packageName) }
                                ?: ShareResult.Failed
                        )
                    } else {
                        f.invoke(ShareResult.SuccessExternalAppOpened())
                    }
                }
            }
            // Cleared after every broadcast, so a callback runs at most once.
            savedCallback = null
        }

        companion object {
            @Suppress("MemberVisibilityCanBePrivate")
            const val REQUEST_CODE_KEY = "chooser_request_code"

            /**
             * Written by createChooserIntent and read by onReceive, shared process-wide.
             */
            internal var savedCallback: ((ShareResult) -> Unit)? = null
        }
    }

    sealed class ShareResult {
        object Failed : ShareResult()
        class SuccessExternalAppOpened(val appPackage: String? = null) : ShareResult()
    }
}
