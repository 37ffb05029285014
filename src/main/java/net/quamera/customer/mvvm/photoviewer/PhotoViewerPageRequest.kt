/*
 * Pairs a Retrofit call with the function that turns that call's response body into a
 * PhotoViewerPage; toPage expects the body of its own call.
 */
package net.quamera.customer.mvvm.photoviewer

import net.quamera.common.base.networking.response.BaseResponse
import retrofit2.Call

class PhotoViewerPageRequest(
    val call: Call<out BaseResponse>,
    val toPage: (BaseResponse) -> PhotoViewerPage
)
