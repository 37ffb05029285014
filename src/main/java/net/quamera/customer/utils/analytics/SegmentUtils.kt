package net.quamera.customer.utils.analytics

import android.app.Application

import net.quamera.common.base.utils.analytics.SegmentCommonUtils
import net.quamera.customer.R
import net.quamera.customer.analytics.definitions.segment.SegmentEvent
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.basic.logic.utils.analytics.BasicEventUtils
import net.quamera.customer.shared.analytics.impl.interceptor.segment.SegmentTraitsProvider

/**
 * Starts the shared Segment client for the customer app: its write key, its versioned events, the
 * logged-in user's id and the user traits, all read from the cache when an event is sent.
 */
object SegmentUtils {

    fun init(application: Application, cacheResolver: BasicCacheResolver) {
        val traitsProvider = SegmentTraitsProvider(cacheResolver)
        SegmentCommonUtils.init(
            apiKey = application.getString(R.string.segment_write_key),
            context = application,
            events = SegmentEvent.entries,
            // Without a logged-in account the id is empty.
            getUserId = { BasicEventUtils.getUserId(cacheResolver = cacheResolver).orEmpty() },
            getUserTraits = { traitsProvider.buildTraits() },
        )
    }
}
