/*
 * Builds the user traits that the Segment interceptors merge into event contexts, holding the API
 * country from the basic cache under the COUNTRY trait name.
 */
package net.quamera.customer.shared.analytics.impl.interceptor.segment

import javax.inject.Inject
import net.quamera.common.base.utils.putIfNotEmpty
import net.quamera.customer.analytics.definitions.segment.SegmentUserTrait
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver

class SegmentTraitsProvider @Inject constructor(
    private val cacheResolver: BasicCacheResolver
) {
    /**
     * A fresh map is built on every call, so the traits reflect the cache at the moment of
     * tracking.
     */
    fun buildTraits() = buildMap<String, Any> {
        putIfNotEmpty(
            key = SegmentUserTrait.COUNTRY.traitName,
            value = cacheResolver.getApiCountry()
        )
    }
}
