/*
 * Builds the appointment payment screen from BookingNavigationParams and turns the user's tip and
 * payment method choices into updates on the appointment params, each followed by a payment.
 * initData must run first, because it stores the params that every other method reads. It then
 * fills the header, the consent flag, the cancellation policy, the info and summary items, and
 * finally the transaction summaries. Tip choices go to requestSavingAppointment, and payment
 * method choices go to triggerPayment; subclasses implement both.
 */
package net.quamera.customer.mvvm.payments

import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.zeroIfNull
import net.quamera.customer.R
import net.quamera.customer.basic.android.views.compose.AppointmentInfoItemParams
import net.quamera.customer.basic.android.views.compose.AppointmentSummaryParams
import net.quamera.customer.basic.logic.navigation.dialogs.hint.HintDialogEntryDataObject
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.data.BookingNavigationParams
import net.quamera.customer.lib.data.cust.pos.PosExternalPaymentMethod
import net.quamera.customer.lib.data.cust.pos.PosPaymentTip
import net.quamera.customer.payments.logic.data.PaymentMethod
import net.quamera.customer.utils.featuremanagement.FeatureFlags

abstract class BaseAppointmentTransactionViewModel<T : BaseEntryDataObject> : BaseTransactionViewModel<T>() {

    /**
     * lateinit, so reading it before initData throws UninitializedPropertyAccessException.
     */
    protected lateinit var bookingNavigationParams: BookingNavigationParams
    protected var bookingSource: AnalyticsConstants.BookingSource? = null

    /**
     * A null tip does not save anything; it only rebuilds the tip selection from the tip already
     * stored in appointmentPayment.
     */
    override fun handleCustomTipSelection(selectedTip: PosPaymentTip?) {
        if (selectedTip != null) {
            requestSavingAppointment(tip = selectedTip)
        } else {
            createTipSelection()
        }
    }

    /**
     * The token may be null. If appointmentParams is null, the method is not stored, yet
     * triggerPayment still runs.
     */
    override fun handleGooglePaySuccessRequest(googlePayToken: String?) {
        bookingNavigationParams.appointmentParams?.setExternalPaymentMethod(
            PosExternalPaymentMethod.createForGooglePay(token = googlePayToken))
        triggerPayment()
    }

    protected fun initData(
        bookingNavigationParams: BookingNavigationParams,
        bookingSource: AnalyticsConstants.BookingSource?,
        headerTextResId: Int,
    ) {
        this.bookingNavigationParams = bookingNavigationParams
        this.bookingSource = bookingSource
        this.headerText.value = getString(headerTextResId)
        // Consent shows only when the appointment asks for it and the feature flag is on. A null
        // appointmentDetails counts as false.
        val shouldShowMedicalConsent = bookingNavigationParams.appointmentDetails?.showMedicalConsent == true
                && externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_SHOW_QUAMERA_MED_CONSENTS)
        this.shouldShowMedicalConsent = shouldShowMedicalConsent
        cancellationPolicy = bookingNavigationParams.businessData?.depositPolicy
        // These builders read bookingNavigationParams, so they must run after the assignment
        // above.
        createAppointmentInfoItem()
        createAppointmentSummaryItem()
        createTransactionSummaries()
    }

    private fun createAppointmentInfoItem() {
        // No info item is emitted when businessData is null. The date becomes an empty string when
        // appointmentDetails is null.
        bookingNavigationParams.businessData?.let { businessData ->
            appointmentInfoItemParams.value = AppointmentInfoItemParams(
                name = businessData.name.orEmpty(),
                address = businessData.address,
                date = bookingNavigationParams.appointmentDetails?.let {
                    // Joins the medium date and the short time of the same booking start using the
                    // DOT_WITH_SPACES format.
                    StringUtils.format2Values(
                        value1 = localizationHelperResolver.formatMediumDate(it.bookedFromAsDate),
                        value2 = localizationHelperResolver.formatShortTime(it.bookedFromAsDate),
                        format = StringUtils.Format2Values.DOT_WITH_SPACES
                    )
                }.orEmpty(),
            )
        }
    }

    private fun createAppointmentSummaryItem() {
        // The peak hours callback opens a hint dialog and then reports the ph_info_clicked event.
        appointmentSummaryItemParams.value = AppointmentSummaryParams.createParams(
            appointmentDetails = bookingNavigationParams.appointmentDetails,
            currency = cacheResolver.currency,
            resourcesResolver = resourcesResolver,
            localizationHelperResolver = localizationHelperResolver,
            utilsResolver = utilsResolver,
            externalToolsResolver = externalToolsResolver,
            onPeakHoursClick = {
                navigateTo(
                    HintDialogEntryDataObject(
                        title = getString(R.string.peak_hours_info_modal_title),
                        hint = getString(R.string.peak_hours_info_modal_description),
                    )
                )
                reportEventIfNeeded(eventAction = "ph_info_clicked")
            }
        )
    }

    /**
     * Called by initData after the params are set. It builds the tip selection, then the subclass
     * payment items, then the pay summary section, in that order.
     */
    protected fun createTransactionSummaries() {
        createTipSelection()
        createPaymentSummaryItems()
        updatePaySummarySection()
    }

    protected abstract fun createPaymentSummaryItems()

    /**
     * Nothing is built when appointmentPayment or its tip is null. Null tip choices are dropped, a
     * null subtotal becomes zero, and picking a tip asks the subclass to save the appointment with
     * it.
     */
    private fun createTipSelection() {
        bookingNavigationParams.appointmentPayment?.let {
            it.tip?.let { tip ->
                createTipsParams(
                    selectedTip = tip,
                    tips = it.tipChoices?.filterNotNull(),
                    subtotalAmount = it.getSubtotal().zeroIfNull(),
                    taxesAmount = it.getTax(),
                ) { selectedTip: PosPaymentTip ->
                    requestSavingAppointment(tip = selectedTip)
                }
            }
        }
    }

    /**
     * Defaults to null, so a subclass can save without changing the tip.
     */
    protected abstract fun requestSavingAppointment(tip: PosPaymentTip? = null)

    protected abstract fun triggerPayment()

    /**
     * Google Pay gets the appointment total as its amount. Every other method writes its choice
     * onto appointmentParams before triggerPayment, so the payment sees the new method. Card uses
     * the id from selectedPaymentMethod, and BLIK uses the code the user entered.
     */
    protected fun handleSelectedPaymentMethodAndTriggerPayment() {
        choosePaymentMethodAndGoToConfirm(
            googlePayTransactionValue = bookingNavigationParams.appointmentPayment?.getTotal(),
            cardPaymentMethodAction = {
                bookingNavigationParams.appointmentParams?.setPaymentMethod(
                    (selectedPaymentMethod as PaymentMethod.Card).paymentMethodDetails.paymentMethodId)
                triggerPayment()
            },
            blikPaymentMethodAction = { blikCode ->
                bookingNavigationParams.appointmentParams?.setExternalPaymentMethod(
                    PosExternalPaymentMethod.createForBlik(code = blikCode))
                triggerPayment()
            },
            klarnaPaymentMethodAction = {
                bookingNavigationParams.appointmentParams?.setExternalPaymentMethod(
                    PosExternalPaymentMethod.createForKlarna())
                triggerPayment()
            },
            cashAppPaymentMethodAction = {
                bookingNavigationParams.appointmentParams?.setExternalPaymentMethod(
                    PosExternalPaymentMethod.createForCashApp())
                triggerPayment()
            },
        )
    }
}
