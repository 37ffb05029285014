/*
 * Wraps UiUtils.showToastFromException for one held activity as a plain, non-suspending function
 * of a BaseResponse, unlike the suspending String toast wrappers in this package.
 */
package net.quamera.customer.basic.android

import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.basic.android.activities.BasicActivity
import net.quamera.customer.basic.android.utils.ui.UiUtils

internal class ShowToastFromException(private val activity: BasicActivity) : (BaseResponse) -> Unit {
    override fun invoke(exception: BaseResponse) {
        UiUtils.showToastFromException(activity, exception)
    }
}
