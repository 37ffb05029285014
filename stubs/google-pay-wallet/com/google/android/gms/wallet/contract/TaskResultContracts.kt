// Stand-in for the Google Pay wallet SDK's activity-result contracts (play-services-wallet is not served).
package com.google.android.gms.wallet.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.PaymentData

object TaskResultContracts {

    /**
     * No payment sheet exists here, so a completed task's outcome is returned at once without
     * starting an activity.
     */
    class GetPaymentDataResult : ActivityResultContract<Task<PaymentData>, ApiTaskResult<PaymentData>>() {

        override fun createIntent(context: Context, input: Task<PaymentData>): Intent = Intent()

        override fun getSynchronousResult(
            context: Context,
            input: Task<PaymentData>,
        ): SynchronousResult<ApiTaskResult<PaymentData>> = SynchronousResult(input.toApiTaskResult())

        override fun parseResult(resultCode: Int, intent: Intent?): ApiTaskResult<PaymentData> =
            ApiTaskResult(
                intent?.let { PaymentData.getFromIntent(it) },
                Status(
                    when (resultCode) {
                        Activity.RESULT_OK -> CommonStatusCodes.SUCCESS
                        Activity.RESULT_CANCELED -> CommonStatusCodes.CANCELED
                        else -> CommonStatusCodes.INTERNAL_ERROR
                    }
                ),
            )

        private fun Task<PaymentData>.toApiTaskResult(): ApiTaskResult<PaymentData> = when {
            !isComplete -> ApiTaskResult(null, Status(CommonStatusCodes.INTERNAL_ERROR))
            isSuccessful -> ApiTaskResult(result, Status(CommonStatusCodes.SUCCESS))
            else -> ApiTaskResult(null, (exception as? ApiException)?.status ?: Status(CommonStatusCodes.INTERNAL_ERROR))
        }
    }
}
