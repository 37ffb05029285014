/*
 * Loads home content through HomeService and maps the response DTO to the domain model. Request
 * and mapping errors come back as a failed Result instead of being thrown, but cancellation is not
 * wrapped.
 */
package net.quamera.customer.features.home.impl.data

import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import net.quamera.customer.customer.api.model.Gender
import net.quamera.customer.features.home.api.domain.HomeRepository
import net.quamera.customer.features.home.api.model.HomeContent
import net.quamera.customer.features.home.impl.data.model.toDomain

@Singleton
public class RealHomeRepository @Inject constructor(
    private val service: HomeService,
) : HomeRepository {
    override suspend fun load(
        geoLocation: String?,
        gender: Gender?,
        notificationId: Int?,
    ): Result<HomeContent> = try {
        // The gender goes out as its code, and a null gender drops the parameter.
        Result.success(
            service
                .get(
                    gender = gender?.code,
                    notificationId = notificationId,
                    geoLocation = geoLocation,
                ).toDomain(),
        )
    } catch (e: Throwable) {
        // Rethrow if the coroutine was cancelled instead of wrapping the cancellation
        coroutineContext.ensureActive()
        // Reached only while the coroutine is still active, so this wraps a real network, parsing
        // or mapping error.
        Result.failure(e)
    }
}
