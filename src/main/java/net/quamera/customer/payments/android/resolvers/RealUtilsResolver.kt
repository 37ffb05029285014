/*
 * Extends the basic Android utils resolver with a Google Pay step for the payments module:
 * building a PaymentsClient from the activity held at construction and a cache resolver the caller
 * passes.
 */
package net.quamera.customer.payments.android.resolvers

import com.google.android.gms.wallet.PaymentsClient
import net.quamera.customer.basic.android.resolvers.BasicRealUtilsResolver
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.basic.logic.services.ServicesProvider
import net.quamera.customer.payments.android.activities.BaseActivity
import net.quamera.customer.payments.android.utils.GooglePayUtils
import net.quamera.customer.payments.logic.resolvers.UtilsResolver

class RealUtilsResolver(
    private val activity: BaseActivity,
    private val servicesProvider: ServicesProvider
) : BasicRealUtilsResolver(activity), UtilsResolver {

    /**
     * Pairs the constructor's activity with the per-call cache resolver and hands both to
     * GooglePayUtils.
     */
    override fun googlePayUtilsGetPaymentsClient(cacheResolver: BasicCacheResolver): PaymentsClient = GooglePayUtils.getPaymentsClient(
        activity,
        cacheResolver
    )
}
