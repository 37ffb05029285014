/*
 * Adapts the Google Pay task-based result contract to a callback that takes a result code and an
 * Intent. registerLauncher must run during activity setup to get the launcher. launch then hands
 * the finished payment-data task to that launcher, and the private helpers translate the result.
 */
package net.quamera.customer.payments.android.utils

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.contract.ApiTaskResult
import com.google.android.gms.wallet.contract.TaskResultContracts

object GooglePaySheetUtils {
    @Suppress("DEPRECATION")
    fun registerLauncher(
        activity: ComponentActivity,
        onResult: (requestCode: Int, data: Intent) -> Unit,
    ): ActivityResultLauncher<Task<PaymentData>> {
        return activity.registerForActivityResult(
            TaskResultContracts.GetPaymentDataResult()
        ) {
            // onResult's first argument gets this mapped Activity result code.
            val activityCode = activityResultCode(it)
            val data = resultIntent(it)
            onResult(activityCode, data)
        }
    }

    fun launch(
        task: Task<PaymentData>,
        activity: Activity,
        launcher: ActivityResultLauncher<Task<PaymentData>>,
    ) {
        // The listener is tied to the activity's lifecycle, and the launcher fires only once the
        // task has finished, whether it succeeded or failed.
        task.addOnCompleteListener(activity) {
            launcher.launch(it)
        }
    }

    private fun activityResultCode(result: ApiTaskResult<PaymentData>): Int {
        val status = result.status
        // A SUCCESS status gives RESULT_OK and CANCELED gives RESULT_CANCELED. Every other status
        // code becomes RESULT_ERROR.
        return when (status.statusCode) {
            CommonStatusCodes.SUCCESS -> Activity.RESULT_OK
            CommonStatusCodes.CANCELED -> Activity.RESULT_CANCELED
            else -> AutoResolveHelper.RESULT_ERROR
        }
    }

    private fun resultIntent(result: ApiTaskResult<PaymentData>): Intent {
        val intent = Intent()
        // Payment data is written only when present, but the status is always added.
        result.result?.putIntoIntent(intent)
        AutoResolveHelper.putStatusIntoIntent(intent, result.status)
        return intent
    }
}
