/*
 * Holds a canned response, status code and errors for BasicMockRequestsResolver.resolveRequest to
 * read, with no networking. enqueue and cancel do nothing; clone, execute, request and timeout
 * throw ShouldNotBeCalledException.
 */
package net.quamera.customer.basic.logic.mocks.resolvers

import net.quamera.common.base.exceptions.ShouldNotBeCalledException
import net.quamera.customer.lib.data.Error
import retrofit2.Call
import retrofit2.Callback

class SimpleCall<T>(
    val response: T? = null,
    val responseCode: Int = 200,
    val errors: List<Error>? = null,
    val exceptionContent: String? = null
) : Call<T> {

    /**
     * Any 2xx code counts, so 204 is successful but 300 or 404 is not.
     */
    val isSuccessful: Boolean
        get() = responseCode in 200..299

    override fun cancel() {
    }

    override fun clone(): Nothing {
        throw ShouldNotBeCalledException()
    }

    override fun enqueue(callback: Callback<T>) {
    }

    override fun execute(): Nothing {
        throw ShouldNotBeCalledException()
    }

    override fun isCanceled(): Boolean = false

    override fun isExecuted(): Boolean = false

    override fun request(): Nothing {
        throw ShouldNotBeCalledException()
    }

    override fun timeout(): Nothing {
        throw ShouldNotBeCalledException()
    }
}
