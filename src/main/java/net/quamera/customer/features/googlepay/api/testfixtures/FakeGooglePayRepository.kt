/*
 * Test double for GooglePayRepository that returns whatever Result is currently held in its
 * mutable property, defaulting to success(false).
 */
package net.quamera.customer.features.googlepay.api.testfixtures

import net.quamera.customer.features.googlepay.api.domain.GooglePayRepository

class FakeGooglePayRepository(var result: Result<Boolean> = Result.success(false)) :
    GooglePayRepository {
    override suspend fun isAvailable(): Result<Boolean> = result
}
