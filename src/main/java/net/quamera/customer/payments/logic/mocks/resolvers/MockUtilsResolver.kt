/*
 * An open stub of UtilsResolver whose Google Pay client lookup ignores the cache resolver and
 * always returns null, and it leaves everything else to the basic mock.
 */
package net.quamera.customer.payments.logic.mocks.resolvers

import com.google.android.gms.wallet.PaymentsClient
import net.quamera.customer.basic.logic.mocks.resolvers.BasicMockUtilsResolver
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.payments.logic.resolvers.UtilsResolver

open class MockUtilsResolver : BasicMockUtilsResolver(), UtilsResolver {

    override fun googlePayUtilsGetPaymentsClient(cacheResolver: BasicCacheResolver): PaymentsClient? {
        return null
    }

}
