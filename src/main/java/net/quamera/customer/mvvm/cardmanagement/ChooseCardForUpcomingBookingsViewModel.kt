/*
 * Lists the payment methods that the removed card's bookings can be moved to, and moves them to
 * the one the customer confirms. init loads the targets, a row tap stores the card in
 * pendingSelectedCard and opens the confirmation, and beBackWithData handles the confirmation
 * result by posting the rebind. A successful card addition reloads the list so the new card can be
 * picked. pendingSelectedCard has to be set before the confirmation result comes back, because
 * requestRebind reads only that field.
 */
package net.quamera.customer.mvvm.cardmanagement

import com.google.common.collect.ImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.customer.R
import net.quamera.customer.lib.connection.request.cust.noshowprotection.CancellationFeesRebindParams
import net.quamera.customer.lib.connection.request.cust.noshowprotection.CancellationFeesRebindRequest
import net.quamera.customer.lib.data.cust.pos.PaymentMethodDetails
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.payments.analytics.features.mobilepayment.MobilePaymentEventSource
import net.quamera.customer.payments.logic.navigation.addcard.AddCardEntryDataObject
import net.quamera.customer.payments.logic.navigation.addcard.AddCardExitDataObject
import net.quamera.customer.utils.views.create
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

/**
 * Pick a card to leave the bound booking(s) with. Tapping a row opens the
 * [ConfirmPaymentMethodChangeViewModel] confirmation.
 */
class ChooseCardForUpcomingBookingsViewModel(
    private val data: EntryDataObject,
    resolvers: Resolvers,
) : BaseViewModel<ChooseCardForUpcomingBookingsViewModel.EntryDataObject>(resolvers) {

    /**
     * Starts empty until the first response and is replaced as a whole on each reload.
     */
    val cards: MutableStateFlow<ImmutableList<ListingBasicParams>> =
        MutableStateFlow(ImmutableList.of())

    /** Holds the tapped row's payload while the confirmation is open. */
    private var pendingSelectedCard: PaymentMethodDetails? = null

    init {
        requestRebindTargets()
    }

    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is AddCardExitDataObject -> {
                // If the add-card flow ends without a card, the list is left as it was and no
                // request is sent.
                if (data.cardAdded) {
                    showSuccessToast(R.string.pos_card_added)
                    requestRebindTargets()
                }
            }

            is ConfirmPaymentMethodChangeViewModel.ExitDataObject -> {
                if (data.confirmed) {
                    requestRebind()
                }
                // Cleared whether or not the change was confirmed; requestRebind has already read
                // it above and put the id into the request, so the call still in flight is not
                // affected.
                pendingSelectedCard = null
            }
        }
    }

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    fun onAddCardClicked() {
        navigateTo(
            AddCardEntryDataObject(
                wayOfAdding = MobilePaymentEventSource.BLOCK_CARD_REMOVAL.source.value,
            ),
        )
    }

    /**
     * Also reached from each row's onClick built in requestRebindTargets.
     */
    internal fun onCardClicked(method: PaymentMethodDetails) {
        pendingSelectedCard = method
        navigateTo(ConfirmPaymentMethodChangeViewModel.EntryDataObject(selectedCard = method))
    }

    /**
     * Asks for targets relative to the card being removed; a null paymentMethods yields an empty
     * list. Sorting a Boolean key in descending order puts true first and keeps the server order
     * within each group, so [A(false), B(true), C(false)] becomes [B, A, C].
     */
    private fun requestRebindTargets() {
        resolve(
            requestCall = getRequestEndpoint(CancellationFeesRebindRequest::class.java)
                .getRebindTargets(fromPaymentMethodId = data.toBeRemovedCardId),
            callback = { response ->
                // Default card first.
                val sorted = (response.paymentMethods ?: emptyList())
                    .map { it.getAsPaymentMethodDetails() }
                    .sortedByDescending { it.default }
                cards.value = sorted
                    .map { method: PaymentMethodDetails ->
                        ListingBasicParams.create(
                            method = method,
                            onClick = { onCardClicked(method) },
                            resourcesResolver = resourcesResolver,
                        )
                    }
                    .let { ImmutableList.copyOf(it) }
            },
        )
    }

    /**
     * Returns silently when no card is pending or it has no tokenizedPmId. Success and error both
     * finish with the same empty exit object and differ only in the toast. showErrorFromException
     * is false here, and errorCallback shows its own message.
     */
    private fun requestRebind() {
        val selected = pendingSelectedCard ?: return
        val newPmId = selected.tokenizedPmId ?: return
        StringUtils.letNotEmpty(newPmId) { tokenizedId ->
            resolve(
                requestCall = getRequestEndpoint(CancellationFeesRebindRequest::class.java)
                    .postRebind(
                        CancellationFeesRebindParams(
                            fromPaymentMethodId = data.toBeRemovedCardId,
                            toPaymentMethodId = tokenizedId,
                        )
                    ),
                callback = {
                    showSuccessToast(R.string.payments_card_management_rebind_toast_success)
                    finishWithResult(ExitDataObject())
                },
                errorCallback = {
                    showErrorToast(R.string.payments_card_management_rebind_toast_error)
                    finishWithResult(ExitDataObject())
                },
                showErrorFromException = false,
            )
        }
    }

    /**
     * The same id serves as fromPaymentMethodId for both the target lookup and the rebind post.
     */
    data class EntryDataObject(
        val toBeRemovedCardId: String,
    ) : CommonEntryDataObject()

    class ExitDataObject : BaseExitDataObject()
}
