/*
 * Builds the shared screen state for paying for an appointment from booking navigation parameters,
 * and routes each payment choice into the subclass's save and pay hooks. initData must run before
 * anything else: it stores the params and source, sets the header, medical consent and
 * cancellation policy, then fills the business info item, the appointment summary and the
 * transaction summaries. A chosen tip goes back through requestSavingAppointment. Google Pay, card
 * and BLIK choices write the payment method into the appointment params and then call
 * triggerPayment. Subclasses supply the save, pay and payment-summary steps.
 */
package net.quamera.customer.mvvm.payments

import androidx.annotation.StringRes
import net.quamera.customer.R
import net.quamera.customer.data.BookingNavigationParams
import net.quamera.customer.data.PaymentMethod
import net.quamera.customer.lib.data.cust.pos.PosExternalPaymentMethod
import net.quamera.customer.lib.data.cust.pos.PosPaymentTip
import net.quamera.customer.mvvm.dialogs.HintDialogViewModel
import net.quamera.customer.utils.analytics.AnalyticsConstants
import net.quamera.customer.utils.featuremanagement.FeatureFlags
import net.quamera.customer.basic.android.views.compose.AppointmentInfoItemParams
import net.quamera.customer.basic.android.views.compose.AppointmentSummaryParams
import ry.EntryData
import ry.ResultData
import uy.AmountUtils
import uy.StringUtils

abstract class BaseAppointmentPaymentViewModel<T : EntryData, U : ResultData> : BasePaymentViewModel<T, U>() {

    /**
     * Set only by initData; reading it earlier throws UninitializedPropertyAccessException.
     */
    protected lateinit var bookingNavigationParams: BookingNavigationParams
    protected var bookingSource: AnalyticsConstants.BookingSource? = null

    protected abstract fun requestSavingAppointment(tip: PosPaymentTip? = null)

    protected abstract fun triggerPayment()

    private fun createAppointmentInfoItem() {
        // With no business data the info item is left untouched. A missing name becomes an empty
        // string, and a missing appointment gives an empty date. Otherwise the booked start is
        // shown as medium date and short time joined by a dot separator.
        bookingNavigationParams.businessData?.also { businessDetails ->
            appointmentInfoItemParams.value = AppointmentInfoItemParams(
                name = businessDetails.name ?: "",
                address = utilsResolver.businessUtilsGetAddress(businessDetails),
                date = bookingNavigationParams.appointmentDetails?.let {
                    StringUtils.join(
                        localizationHelperResolver.formatMediumDate(it.bookedFromAsDate),
                        localizationHelperResolver.formatShortTime(it.bookedFromAsDate),
                        StringUtils.Separator.DOT_WITH_SPACES,
                    )
                } ?: "",
            )
        }
    }

    /**
     * The peak-hours callback opens a hint dialog and reports the "ph_info_clicked" event each
     * time it is tapped.
     */
    private fun createAppointmentSummaryItem() {
        appointmentSummaryItemParams.value = AppointmentSummaryParams.createParams(
            appointmentDetails = bookingNavigationParams.appointmentDetails,
            resourcesResolver = resourcesResolver,
            localizationHelperResolver = localizationHelperResolver,
            cacheResolver = cacheResolver,
            externalToolsResolver = externalToolsResolver,
            showPeakHoursInfo = {
                navigateTo(
                    another = HintDialogViewModel.EntryDataObject(
                        title = getString(R.string.peak_hours_info_modal_title),
                        message = getString(R.string.peak_hours_info_modal_description),
                    ),
                )
                reportEventIfNeeded(
                    eventAction = "ph_info_clicked",
                )
            },
        )
    }

    /**
     * Tip controls are built only when the appointment payment and its tip both exist. Picking a
     * tip saves the appointment with that tip instead of changing local state.
     */
    private fun createTipSelection() {
        bookingNavigationParams.appointmentPayment?.apply {
            tip?.also { tip ->
                createTipsParams(
                    tipSelection = tip,
                    tipChoices = tipChoices,
                    taxesAmount = AmountUtils.convert(subtotal),
                    tax = tax,
                    onTipSelected = { selectedTip ->
                        requestSavingAppointment(selectedTip)
                    },
                )
            }
        }
    }

    /**
     * Rebuilds tips, then the subclass's payment items, then the pay summary. Being protected,
     * subclasses can call it again to rebuild these after the appointment data changes.
     */
    protected fun createTransactionSummaries() {
        createTipSelection()
        createPaymentSummaryItems()
        updatePaySummarySection()
    }

    /**
     * A null tip saves nothing and rebuilds the selector from the stored appointment tip.
     */
    override fun handleCustomTipSelection(selectedTip: PosPaymentTip?) {
        when {
            selectedTip != null -> requestSavingAppointment(selectedTip)
            else -> createTipSelection()
        }
    }

    /**
     * The token is passed on even when null. If appointmentParams is null the method is not
     * stored, but triggerPayment still runs.
     */
    override fun handleGooglePaySuccessRequest(googlePayToken: String?) {
        bookingNavigationParams.appointmentParams?.externalPaymentMethod =
            PosExternalPaymentMethod.createForGooglePay(
                token = googlePayToken,
            )
        triggerPayment()
    }

    /**
     * The amount is the appointment total, or null without a payment. The card callback casts
     * selectedPaymentMethod to Card, so it relies on a card being selected when it fires.
     */
    protected fun handleSelectedPaymentMethodAndTriggerPayment() {
        choosePaymentMethodAndGoToConfirm(
            paymentAmount = bookingNavigationParams.appointmentPayment?.getTotal(),
            onCardPaymentMethodSelected = {
                bookingNavigationParams.appointmentParams?.paymentMethod =
                    (selectedPaymentMethod as PaymentMethod.Card).paymentMethodDetails.paymentMethodId

                triggerPayment()
            },
            onBlikPaymentMethodSelected = { code ->
                bookingNavigationParams.appointmentParams?.externalPaymentMethod =
                    PosExternalPaymentMethod.createForBlik(code = code)

                triggerPayment()
            },
        )
    }

    protected abstract fun createPaymentSummaryItems()

    protected fun initData(
        bookingNavigationParams: BookingNavigationParams,
        bookingSource: AnalyticsConstants.BookingSource?,
        @StringRes headerTextResId: Int,
    ) {
        this.bookingNavigationParams = bookingNavigationParams
        this.bookingSource = bookingSource

        headerText.value = getString(headerTextResId)
        // Both the appointment flag and the feature flag must be true; missing appointment details
        // count as false.
        shouldShowMedicalConsent =
            bookingNavigationParams.appointmentDetails?.showMedicalConsent == true &&
                    externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_SHOW_QUAMERA_MED_CONSENTS)
        cancellationPolicy = bookingNavigationParams.businessData?.depositPolicy

        createAppointmentInfoItem()
        createAppointmentSummaryItem()
        createTransactionSummaries()
    }
}
