/*
 * Sends a 3-D Secure challenge down one of two paths. The first is the ThreeDSViewModel screen,
 * taken when isStripeTransaction is set or the app config has a non-empty stripePublicKey.
 * Otherwise it calls Adyen3dsUtils.start3dsWebView. The result is false on the first path and
 * start3dsWebView's own result on the second.
 */
package net.quamera.customer.utils

import android.app.Activity

import net.quamera.customer.QuameraApplication
import net.quamera.customer.lib.data.cust.ThreeDsData
import net.quamera.customer.mvvm.stripe.ThreeDSViewModel

class Payment3dsUtils {
    companion object {

        /**
         * A null config and a null or empty key both count as unavailable.
         */
        private fun isStripeAvailable(): Boolean {
            return !QuameraApplication.getConfig()?.stripePublicKey.isNullOrEmpty()
        }

        @JvmStatic
        @JvmOverloads
        fun navigateTo3ds(
            threeDData: ThreeDsData,
            activity: Activity,
            isStripeTransaction: Boolean = false
        ): Boolean {
            return if (isStripeTransaction || isStripeAvailable()) {
                NavigationUtils.start(
                    activity,
                    ThreeDSViewModel.EntryDataObject(
                        threeDData.clientSecret ?: ""
                    )
                )
                false
            } else {
                Adyen3dsUtils.start3dsWebView(activity, threeDData)
            }
        }
    }
}
