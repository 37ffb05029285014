/*
 * Turns a no-argument fallback into a BaseResponse handler that runs it for every response
 * received.
 */
package net.quamera.customer.mvvm.fragments

import net.quamera.common.base.networking.response.BaseResponse

internal class CategoryGalleriesResponseHandler(private val fallback: () -> Unit) : (BaseResponse) -> Unit {
    override fun invoke(it: BaseResponse) {
        fallback()
    }
}
