/*
 * Opens Google Play or Google Maps through view intents and starts the in-app review flow, all
 * from a stateless singleton. Each call is wrapped in runCatching, so thrown exceptions are caught
 * instead of reaching the caller. openAppPage discards that result, while getDirections and
 * tryToShowReviewDialog return it as a Result.
 */
package net.quamera.customer.utils

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.google.android.play.core.review.ReviewManagerFactory
import kotlin.jvm.JvmStatic

object GooglePlayUtils {
    const val GOOGLE_PLAY_SERVICES_PACKAGE_NAME = "com.google.android.gms"
    const val GOOGLE_PLAY_STORE_PACKAGE_NAME = "com.android.vending"

    @JvmStatic
    fun openAppPage(context: Context, packageName: String?) {
        var uri = Uri.parse("market://details?id=$packageName")
        var intent = Intent(Intent.ACTION_VIEW, uri)
        val resolveInfoList =
            context.packageManager.queryIntentActivities(intent, 0)
        val activityInfo = resolveInfoList.firstOrNull {
            it.activityInfo.applicationInfo.packageName == GOOGLE_PLAY_STORE_PACKAGE_NAME
        }?.activityInfo

        if (activityInfo != null) {
            intent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
            // Pinning the component sends the intent straight to the Play Store activity, with no
            // app chooser.
            intent.setComponent(
                ComponentName(
                    activityInfo.applicationInfo.packageName,
                    activityInfo.name,
                ),
            )
        } else {
            uri = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
            intent = Intent(Intent.ACTION_VIEW, uri)
        }

        // Any failure to start the activity, such as no matching app, is silently dropped.
        runCatching { context.startActivity(intent) }
    }

    fun getDirections(context: Context, latitude: Double, longitude: Double) = runCatching {
        // For example, latitude 1.5 and longitude 2.0 give destination=1.5,2.0.
        val uri = Uri.parse("https://www.google.com/maps/dir/?api=1&destination=$latitude,$longitude")
        context.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    /**
     * The callback runs in each outcome: after launchReviewFlow completes, after a failed
     * requestReviewFlow, or when setup throws. The returned Result covers only the synchronous
     * setup, not the review itself.
     */
    fun tryToShowReviewDialog(activity: Activity, onReviewFlowCompleted: (() -> Unit)? = null) =
        runCatching {
            val reviewManager = ReviewManagerFactory.create(activity)

            // Request review info, then launch the review flow
            reviewManager.requestReviewFlow().addOnCompleteListener { requestReviewInfo ->
                if (requestReviewInfo.isSuccessful) {
                    reviewManager.launchReviewFlow(activity, requestReviewInfo.result)
                        .addOnCompleteListener { onReviewFlowCompleted?.invoke() }
                } else {
                    onReviewFlowCompleted?.invoke()
                }
            }
        }.onFailure {
            it.printStackTrace()
            onReviewFlowCompleted?.invoke()
        }
}
