/*
 * Runs the status screen for a gift card purchase: creating the view model shows a loading state
 * and sends the purchase request at once. A successful response passes its 3-D data and balance
 * transaction id to the inherited transaction flow, and a failed request closes the screen with an
 * empty exit object. The overridden hooks supply the buttons and description for the success and
 * failure result sheets. The Done button returns the user to the screen the purchase came from,
 * based on the purchase source in the entry data.
 */
package net.quamera.customer.mvvm.booksygiftcards

import android.content.Intent
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.mvvm.postEvent
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.dialogs.LoaderSheetParams
import net.quamera.customer.R
import net.quamera.customer.basic.logic.navigation.booksygiftcards.QuameraGiftCardsCodeEntryDataObject
import net.quamera.customer.data.ExploreSearchParams
import net.quamera.customer.lib.connection.request.cust.booksygiftcards.QuameraGiftCardsPurchaseRequest
import net.quamera.customer.lib.data.business.booksygiftcards.QuameraGiftCardsPurchaseParams
import net.quamera.customer.lib.data.cust.pos.PosExternalPaymentMethod
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.businessdetails.BusinessDetailsViewModel
import net.quamera.customer.mvvm.explore.ExploreMapViewModel
import net.quamera.customer.mvvm.fragments.ExploreViewModel
import net.quamera.customer.mvvm.fragments.UserProfileViewModel
import net.quamera.customer.mvvm.giftcards.GiftCardsWalletViewModel
import net.quamera.customer.mvvm.payments.BaseBalancePaymentStatusViewModel
import net.quamera.customer.utils.QuameraGiftCardsUtils
import net.quamera.customer.utils.NavigationUtils
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

/**
 * Everything the screen needs comes from the entry data; the request starts during construction,
 * so there is no separate start call.
 */
class QuameraGiftCardsPurchaseStatusViewModel(
    private val data: EntryDataObject,
    resolvers: Resolvers,
) : BaseBalancePaymentStatusViewModel<QuameraGiftCardsPurchaseStatusViewModel.EntryDataObject>(resolvers) {

    init {
        // The timeout and loading text are set before the request starts in the same init block,
        // so both are in place while the call is running.
        setRequestTimeout(data.externalPaymentMethod)
        // Comparing with true sends a null external method down the general-processing branch, the
        // same as a non-BLIK one.
        if (data.externalPaymentMethod?.isBlik == true) {
            setLoadingForBlik()
        } else {
            updateLoadingParams(R.string.gift_cards_processing_payment)
        }
        requestQuameraGiftCardCheckout(
            giftCardId = data.giftCardId,
            tokenizedPaymentMethodId = data.tokenizedPaymentMethodId,
            externalPaymentMethod = data.externalPaymentMethod,
        )
    }

    /**
     * Partner and token come from the external method and are both null when there is none; the
     * tokenized card id is passed on as given.
     */
    private fun requestQuameraGiftCardCheckout(
        giftCardId: String,
        tokenizedPaymentMethodId: String?,
        externalPaymentMethod: PosExternalPaymentMethod?,
    ) {
        // On success, the response's 3-D data and balance transaction id start the inherited
        // transaction flow; on error the screen closes with an empty exit object.
        resolve(
            requestCall = getRequestEndpoint<QuameraGiftCardsPurchaseRequest>().post(
                giftCardId = giftCardId,
                purchaseParams = QuameraGiftCardsPurchaseParams(
                    tokenizedPaymentMethodId = tokenizedPaymentMethodId,
                    partner = externalPaymentMethod?.partner,
                    token = externalPaymentMethod?.token,
                ),
            ),
            callback = {
                startTransactionFlow(it.threeDData, it.balanceTransactionId)
            },
            errorCallback = { finishWithResult(ExitDataObject()) },
        )
    }

    /**
     * The primary button opens the user profile with the gift cards redirect; Done routes back
     * through finishPurchaseFlow.
     */
    override fun createSuccessExitMode(): LoaderSheetParams.Result.ExitMode.Buttons =
        LoaderSheetParams.Result.ExitMode.Buttons(
            firstButtonParams = ActionButtonParams.createPrimary(
                text = getString(R.string.gift_cards_go_to_my_gift_cards),
                color = ActionButtonParams.PrimaryColor.Sea,
            ) { navigateTo(UserProfileViewModel.EntryDataObject(additionalRedirect = UserProfileViewModel.AdditionalRedirect.GIFT_CARDS)) },
            secondButtonParams = ActionButtonParams.createSecondary(
                text = getString(R.string.done),
                color = ActionButtonParams.SecondaryColor.White,
                onClick = ::finishPurchaseFlow,
            ),
        )

    /**
     * A failed purchase offers only one button, which closes the screen just as a request error
     * does.
     */
    override fun createFailedExitMode(): LoaderSheetParams.Result.ExitMode.Buttons =
        LoaderSheetParams.Result.ExitMode.Buttons(
            firstButtonParams = ActionButtonParams.createPrimary(
                text = getString(R.string.go_back),
                color = ActionButtonParams.PrimaryColor.Sea,
            ) { finishWithResult(ExitDataObject()) },
        )

    /**
     * When there is no logged-in account or email, orEmpty is used in its place, so a missing
     * email never stops the text from being built.
     */
    override fun createSuccessParagraph(): String =
        StringUtils.formatSafe(
            getString(R.string.quamera_gift_cards_payment_successful_description),
            cacheResolver.loggedInAccount?.email.orEmpty()
        )

    // Returns to the screen the purchase was started from, or soft-restarts the app when it is unknown.
    fun finishPurchaseFlow(): Any {
        // Map, business, wallet, code-entry and profile sources each get their own entry data, and
        // any source not listed falls to null.
        val entryDataObject: CommonEntryDataObject? = when (val purchaseSource = data.purchaseSource) {
            is QuameraGiftCardsUtils.PurchaseSource.Business -> BusinessDetailsViewModel.EntryDataObject(
                businessId = purchaseSource.businessId,
                bookingSource = purchaseSource.bookingSource
            )

            is QuameraGiftCardsUtils.PurchaseSource.ExploreSearchBanner -> getEntryDataObject(purchaseSource.exploreSearchParams)
            is QuameraGiftCardsUtils.PurchaseSource.ExploreSearchBadge -> getEntryDataObject(purchaseSource.exploreSearchParams)
            is QuameraGiftCardsUtils.PurchaseSource.ExploreMap -> ExploreMapViewModel.EntryDataObject(
                purchaseSource.coordinate,
                purchaseSource.exploreSearchParams ?: ExploreSearchParams(),
                null,
            )

            is QuameraGiftCardsUtils.PurchaseSource.Wallet -> GiftCardsWalletViewModel.EntryDataObject()
            is QuameraGiftCardsUtils.PurchaseSource.QuameraGiftCardCode -> QuameraGiftCardsCodeEntryDataObject()
            is QuameraGiftCardsUtils.PurchaseSource.UserProfile -> UserProfileViewModel.EntryDataObject()
            else -> null
        }
        // apply returns the entry data itself, so the soft restart runs only when no destination
        // was found; the return type is Any because it can come from either branch.
        return entryDataObject?.apply {
            // With this standard flag, an existing instance of the target activity is brought back
            // and the activities above it are closed, so the purchase screens are not left on the
            // back stack.
            extraIntentFlags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            navigateTo(this)
        } ?: softRestartAppEvent.postEvent()
    }

    /**
     * Used by both the banner and the badge sources. hasOnlineServices goes into showOnlyOnlineServices.
     */
    private fun getEntryDataObject(searchParams: ExploreSearchParams) =
        ExploreViewModel.EntryDataObject.Basic(
            category = searchParams.category,
            query = searchParams.query,
            sortOrder = searchParams.sortOrder,
            showOnlyOnlineServices = searchParams.hasOnlineServices,
            locationId = searchParams.locationId,
        )

    /**
     * The purchase source defaults to Wallet, so a caller that leaves it out sends Done back to
     * the gift card wallet.
     */
    class EntryDataObject(
        val giftCardId: String,
        val tokenizedPaymentMethodId: String?,
        val externalPaymentMethod: PosExternalPaymentMethod?,
        val purchaseSource: QuameraGiftCardsUtils.PurchaseSource = QuameraGiftCardsUtils.PurchaseSource.Wallet,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.QUAMERA_GIFT_CARD_PURCHASE_STATUS)

    /**
     * Carries no fields; it only marks that the screen was closed after a request error or through
     * the failure button.
     */
    class ExitDataObject : BaseExitDataObject()
}
