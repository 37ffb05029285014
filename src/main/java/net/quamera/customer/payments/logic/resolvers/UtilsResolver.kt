/*
 * Declares a payment utility that obtains a Google Pay PaymentsClient with the help of a cache
 * resolver.
 */
package net.quamera.customer.payments.logic.resolvers

import com.google.android.gms.wallet.PaymentsClient

import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.basic.logic.resolvers.BasicUtilsResolver

interface UtilsResolver: BasicUtilsResolver {

    /**
     * The result may be null, and callers must handle that.
     */
    fun googlePayUtilsGetPaymentsClient(cacheResolver: BasicCacheResolver): PaymentsClient?
}
