/*
 * Source of a flow that reports whether the Marketing Cloud feature is enabled.
 */
package net.quamera.shared.marketingcloud.impl.data

import kotlinx.coroutines.flow.Flow

interface MarketingCloudDataSource {
    fun observeFeatureEnabled(): Flow<Boolean>
}
