/*
 * Drives a Quamera Pay promo modal opened from a badge. start() fills the animation, title and
 * description flows from the chosen ScreenType. It also stores the business id, click source and
 * modal type, which every analytics event then repeats. Opening the modal reports a view event,
 * and a back press reports a cancel event and finishes with an empty ExitDataObject.
 */
package net.quamera.customer.mvvm.bookingpayment

import net.quamera.customer.analytics.features.booksypay.QuameraPayEventAction
import net.quamera.customer.analytics.features.booksypay.QuameraPayScreenName
import kotlinx.coroutines.flow.MutableStateFlow
import net.quamera.customer.R
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.customer.utils.NavigationUtils

class QuameraPayAttentionGetterFromBadgeViewModel :
    BaseViewModel<QuameraPayAttentionGetterFromBadgeViewModel.EntryDataObject>() {

    private var businessId: Int = 0
    /**
     * Both lateinit fields are set in start(), so reportEvent must not run before it.
     */
    private lateinit var clickSource: String
    private lateinit var modalType: String

    val animResId: MutableStateFlow<Int> = MutableStateFlow(0)
    val title: MutableStateFlow<String> = MutableStateFlow("")
    val description: MutableStateFlow<String> = MutableStateFlow("")

    // region BaseViewModel

    override fun start(data: EntryDataObject) {
        businessId = data.businessId
        clickSource = data.clickSource

        val screenType = data.screenType
        with(screenType) {
            // The name is qualified because inside with(screenType) a bare animResId would resolve
            // to the enum's property.
            this@QuameraPayAttentionGetterFromBadgeViewModel.animResId.value = animResId
            title.value = getString(titleResId)
            description.value = getString(descriptionResId)
            // Only Cashback maps to "cashback"; the QuameraPay type gives "quamera_pay".
            modalType = if (screenType == ScreenType.Cashback) {
                "cashback"
            } else {
                "quamera_pay"
            }
        }

        reportEvent("view_opened")
    }

    override fun backPressed() {
        reportEvent("cancel_clicked")
        finishWithResult(ExitDataObject())
    }

    // endregion

    private fun reportEvent(eventAction: String) {
        // first throws NoSuchElementException if no QuameraPayEventAction has an action value
        // equal to eventAction, so the strings passed here must match that enum.
        analyticsResolver.reportCustomerQuameraPayAction(
            eventAction = QuameraPayEventAction.entries.first { it.action.value == eventAction },
            screenName = QuameraPayScreenName.QUAMERA_PAY_BADGE,
            businessId = businessId,
            clickSource = clickSource,
            modalType = modalType,
        )
    }

    class EntryDataObject(
        val screenType: ScreenType,
        val businessId: Int,
        val clickSource: String,
    ) : BaseEntryDataObject(
        startParams = NavigationUtils.ActivityStartParams.QUAMERA_PAY_ATTENTION_GETTER_FROM_BADGE,
    )

    class ExitDataObject : BaseExitDataObject()

    /**
     * Each entry bundles a raw animation resource with title and description string resources,
     * which start() reads.
     */
    enum class ScreenType(val animResId: Int, val titleResId: Int, val descriptionResId: Int) {
        Cashback(
            R.raw.quamera_pay_cashback_from_attention_getter,
            R.string.introducing_quamera_pay_cashback_promo,
            R.string.introducing_quamera_pay_cashback_promo_dsc,
        ),

        QuameraPay(
            R.raw.introduce_quamera_pay_no_logo,
            R.string.introducing_quamera_pay_attention_getter_from_badge_title,
            R.string.introducing_quamera_pay_attention_getter_from_badge_dsc,
        ),
    }
}
