/*
 * Performs a logout in two steps: it reports the reason to analytics, then clears app data through
 * LogoutUtils using the injected repositories and resolvers.
 */
package net.quamera.customer.features.logout.impl.domain

import android.app.Application
import javax.inject.Inject
import net.quamera.customer.basic.logic.resolvers.BasicExternalToolsAppResolver
import net.quamera.customer.features.intouchchat.api.domain.InTouchRepository
import net.quamera.customer.features.logout.api.domain.LogoutUseCase
import net.quamera.customer.features.userreviews.api.domain.PendingReviewsRepository
import net.quamera.customer.mvvm.base.resolvers.CacheResolver
import net.quamera.customer.utils.LogoutUtils
import net.quamera.customer.utils.analytics.AnalyticsResolver

internal class RealLogoutUseCase @Inject constructor(
    private val application: Application,
    private val inTouchRepository: InTouchRepository,
    private val pendingReviewsRepository: PendingReviewsRepository,
    private val cacheResolver: CacheResolver,
    private val analyticsResolver: AnalyticsResolver,
    private val externalToolsResolver: BasicExternalToolsAppResolver,
) : LogoutUseCase {

    /**
     * The reason string is passed unchanged to the analytics report and is not used for clearing.
     */
    override suspend fun invoke(reason: String) {
        // The report is sent before clearData, which is also handed analyticsResolver, so
        // reporting happens before that resolver is passed on for clearing.
        LogoutUtils.reportLogout(analyticsResolver, reason)
        LogoutUtils.clearData(
            application,
            inTouchRepository,
            pendingReviewsRepository,
            cacheResolver,
            analyticsResolver,
            externalToolsResolver,
        )
    }
}
