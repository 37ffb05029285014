// Stand-in for the Google Pay wallet SDK's result helper (play-services-wallet is not served).
package com.google.android.gms.wallet

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import androidx.core.content.IntentCompat
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task

object AutoResolveHelper {

    const val RESULT_ERROR = 1

    private const val EXTRA_STATUS = "com.google.android.gms.common.api.AutoResolveHelper.status"

    /**
     * When the task completes, its result comes back to the activity's onActivityResult under
     * requestCode: RESULT_OK with the payment data, or RESULT_ERROR with the failure status.
     */
    @JvmStatic
    fun <T> resolveTask(task: Task<T>, activity: Activity, requestCode: Int) {
        task.addOnCompleteListener(activity) { completed ->
            val data = Intent()
            val resultCode = if (completed.isSuccessful) {
                (completed.result as? PaymentData)?.putIntoIntent(data)
                Activity.RESULT_OK
            } else {
                val status = (completed.exception as? ApiException)?.status ?: Status(CommonStatusCodes.INTERNAL_ERROR)
                putStatusIntoIntent(data, status)
                RESULT_ERROR
            }
            activity.createPendingResult(requestCode, data, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
                .send(activity, resultCode, data)
        }
    }

    @JvmStatic
    fun getStatusFromIntent(data: Intent?): Status? =
        data?.let { IntentCompat.getParcelableExtra(it, EXTRA_STATUS, Status::class.java) }

    @JvmStatic
    fun putStatusIntoIntent(data: Intent, status: Status) {
        data.putExtra(EXTRA_STATUS, status)
    }
}
