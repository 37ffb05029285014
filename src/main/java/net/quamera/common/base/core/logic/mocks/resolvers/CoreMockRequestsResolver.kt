/*
 * Implements CoreRequestsResolver for Retrofit calls, overriding resolve only to pass every
 * callback and the showErrors flag unchanged to the interface's default body.
 */
package net.quamera.common.base.core.logic.mocks.resolvers

import net.quamera.common.base.core.logic.resolvers.CoreRequestsResolver
import net.quamera.common.base.networking.response.BaseResponse

import retrofit2.Call

abstract class CoreMockRequestsResolver : CoreRequestsResolver {

    // Delegates to the default implementation of CoreRequestsResolver.
    override fun <T : BaseResponse> resolve(
        call: Call<out T>,
        onSuccess: (T) -> Unit,
        onFailure: ((BaseResponse) -> Unit)?,
        onFinish: (() -> Unit)?,
        onLoading: ((Boolean) -> Unit)?,
        onError: ((BaseResponse) -> Unit)?,
        showErrors: Boolean
    ) {
        // A bare call to resolve here would recurse into this override, so the qualified super
        // call is needed to reach the interface's default.
        super<CoreRequestsResolver>.resolve(call, onSuccess, onFailure, onFinish, onLoading, onError, showErrors)
    }
}
