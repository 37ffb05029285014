/*
 * Requests a Quamera Pay attention-getter variant for the before-payment step, with the ecosystem
 * screen allowed, and opens the attention-getter screen with it. The function suspends while the
 * request runs.
 */
package net.quamera.customer.utils

import net.quamera.customer.activities.base.BaseActivity
import net.quamera.customer.lib.data.payments.attentiongetters.AttentionGetterStep
import net.quamera.customer.mvvm.payments.PaymentsAttentionGetterViewModel

suspend fun navigateToProperQuameraPayScreen(
    activity: BaseActivity,
    data: PaymentsAttentionGetterViewModel.ScreenVariant.QuameraPayData
) {
    val variant = PaymentsAttentionGetterUtils.requestForQuameraPayAttentionGetter(
        activity = activity,
        data = data,
        attentionGetterStep = AttentionGetterStep.BEFORE_PAYMENT,
        showEcosystemScreen = true
    )
    // A null variant means there is nothing to show, and then no navigation happens.
    if (variant != null) {
        activity.navigateTo(
            another = PaymentsAttentionGetterViewModel.EntryDataObject(
                screenVariant = variant
            )
        )
    }
}
