/*
 * Tells the system autofill service that the current autofill context is finished; does nothing if
 * the service is unavailable.
 */
package net.quamera.customer.utils

import android.content.Context
import android.view.autofill.AutofillManager
import kotlin.jvm.JvmStatic

object AutofillUtils {

    @JvmStatic
    fun commit(context: Context) {
        context.getSystemService(AutofillManager::class.java)?.commit()
    }
}
