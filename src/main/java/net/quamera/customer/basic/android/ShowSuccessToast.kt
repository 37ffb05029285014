/*
 * Wraps UiUtils.showSuccessToast for one held activity as a suspending String callback, so it fits
 * where such an action is expected.
 */
package net.quamera.customer.basic.android

import net.quamera.customer.basic.android.activities.BasicActivity
import net.quamera.customer.basic.android.utils.ui.UiUtils

internal class ShowSuccessToast(private val activity: BasicActivity) : suspend (String) -> Unit {
    override suspend fun invoke(text: String) {
        UiUtils.showSuccessToast(activity, text)
    }
}
