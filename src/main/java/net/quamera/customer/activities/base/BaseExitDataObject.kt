/*
 * Serializable exit data whose Activity result code starts cancelled and is set to OK or
 * cancelled.
 */
package net.quamera.customer.activities.base

import android.app.Activity
import java.io.Serializable

abstract class BaseExitDataObject: Serializable {

    var resultCode: Int = Activity.RESULT_CANCELED

    /**
     * Returns this same object, allowing chained calls.
     */
    fun applyResult(success: Boolean): BaseExitDataObject = this.apply {
        resultCode = if (success) Activity.RESULT_OK else Activity.RESULT_CANCELED
    }

    fun applyResultOk(): BaseExitDataObject = applyResult(true)

    fun isResultOk(): Boolean = resultCode == Activity.RESULT_OK
}
