/*
 * In-memory HomeRepository for tests. load returns whatever loadResult currently holds, and it
 * records the arguments of the latest call plus a running call count, which the getters expose for
 * assertions. Assign loadResult before calling load to script a success or a failure.
 */
package net.quamera.customer.features.home.api.testfixtures

import net.quamera.customer.customer.api.model.Gender
import net.quamera.customer.features.home.api.domain.HomeRepository
import net.quamera.customer.features.home.api.model.HomeContent

class FakeHomeRepository(initial: HomeContent? = null) : HomeRepository {

    /**
     * Defaults to success with the initial content, or with two empty lists when none is given.
     * Reassign it to a Result.failure to test error paths.
     */
    var loadResult: Result<HomeContent> = Result.success(initial ?: HomeContent(emptyList(), emptyList()))

    private var lastGeoLocation: String? = null
    private var lastGender: Gender? = null
    private var lastNotificationId: Int? = null
    private var loadCount: Int = 0

    /**
     * Each call overwrites the previous arguments rather than accumulating them, so only loadCount
     * shows repeated calls.
     */
    override suspend fun load(geoLocation: String?, gender: Gender?, notificationId: Int?): Result<HomeContent> {
        loadCount++
        lastGeoLocation = geoLocation
        lastGender = gender
        lastNotificationId = notificationId
        return loadResult
    }

    fun getLastGeoLocation(): String? = lastGeoLocation
    fun getLastGender(): Gender? = lastGender
    fun getLastNotificationId(): Int? = lastNotificationId
    fun getLoadCount(): Int = loadCount
}
