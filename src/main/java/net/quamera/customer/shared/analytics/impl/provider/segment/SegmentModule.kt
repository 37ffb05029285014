/*
 * Dagger module that exposes the Segment Analytics instance held by SegmentCommonUtils as a
 * singleton.
 */
package net.quamera.customer.shared.analytics.impl.provider.segment

import com.segment.analytics.kotlin.core.Analytics
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import net.quamera.common.base.utils.analytics.SegmentCommonUtils

@Module
object SegmentModule {
    @Provides
    @Singleton
    fun provideSegmentAnalytics(): Analytics {
        // The first injection fails with IllegalArgumentException if SegmentCommonUtils has not
        // been initialised yet.
        return requireNotNull(SegmentCommonUtils.analytics) {
            "Segment analytics is not initialized. Use SegmentCommonUtils.init method before using it"
        }
    }
}
