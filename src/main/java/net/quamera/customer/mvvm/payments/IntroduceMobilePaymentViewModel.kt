/*
 * Drives a full-screen prompt that introduces mobile payments, Quamera Pay or gift cards, shown in
 * one of several ScreenVariant forms. start() copies the entry data into Compose state fields that
 * the UI observes, resolves every text once and reports a "view_opened" event. The proceed and
 * back handlers then branch on the same stored variant. Depending on the variant they navigate to
 * another screen, turn on autopay through the account endpoint, start an appointment payment, or
 * leave through restartApp(). Analytics for every action go through one router that picks the
 * reporting call per variant, so start() must run before any handler.
 */
package net.quamera.customer.mvvm.payments

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import java.io.Serializable
import mw.BaseDataObject
import mw.BaseEntryDataObject
import net.quamera.customer.R
import net.quamera.customer.lib.connection.request.cust.AccountRequest
import net.quamera.customer.lib.data.cust.Customer
import net.quamera.customer.lib.data.payments.attentiongetters.AttentionGetterStep
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.data.WebParams
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver
import net.quamera.customer.mvvm.booksygiftcards.QuameraGiftCardsMarketingViewModel
import net.quamera.customer.utils.QuameraGiftCardsUtils
import net.quamera.customer.utils.QuameraPayUtils
import net.quamera.customer.utils.IntroduceMobilePaymentsUtils
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.utils.analytics.AnalyticsConstants
import nw.ifNotEmpty
import ow.Event
import ow.sendEvent

/**
 * Keeps no state beyond what start() copies from EntryDataObject, so every handler depends on
 * start() having run first.
 */
class IntroduceMobilePaymentViewModel : BaseViewModel<IntroduceMobilePaymentViewModel.EntryDataObject>() {

    /**
     * Each subclass overrides only the parts that differ from these defaults. CardReplacement and
     * NewCardFromSettings override nothing, so they show exactly these texts and image with no
     * second button. The class is Serializable so a variant can travel inside EntryDataObject.
     */
    sealed class ScreenVariant(
        open val title: TextContent = TextContent.Resource(R.string.pos_transaction_payments_made_easy),
        open val description: TextContent = TextContent.Resource(R.string.pos_transaction_payments_made_easy_card_replacement_dsc),
        open val secondButtonText: TextContent? = null,
        open val proceedButtonText: TextContent = TextContent.Resource(R.string.got_it),
        open val image: Image = Image.Drawable(R.drawable.payments_made_easy),
        open val featurePolicy: FeaturePolicy? = null,
    ) : Serializable {

        /**
         * Drawable points at a drawable resource; Animation points at a raw resource, as in the
         * Quamera Pay fallback.
         */
        sealed class Image(val resourceId: Int) : Serializable {
            class Drawable(resourceId: Int) : Image(resourceId)
            class Animation(resourceId: Int) : Image(resourceId)
        }

        /**
         * Lets a variant carry either a literal string, as the gift card and API variants do, or a
         * resource id that is resolved only in start() through the ResourcesResolver.
         */
        sealed class TextContent : Serializable {
            abstract fun getText(resourcesResolver: ResourcesResolver): String
            data class Text(val text: String) : TextContent() {
                override fun getText(resourcesResolver: ResourcesResolver) = text
            }

            data class Resource(val resId: Int) : TextContent() {
                override fun getText(resourcesResolver: ResourcesResolver) = resourcesResolver.getString(resId)
            }
        }

        /**
         * Only acted on when url is non-empty; its text is not read anywhere in this class.
         */
        data class FeaturePolicy(
            val text: String,
            val url: String,
        ) : Serializable

        companion object {
            /**
             * Shared "not now" label used by NoCard, CheckoutWithoutAutoPay and
             * CardWithoutAutoPay, the only variants that get a second button without passing their
             * own text.
             */
            private val notNowSecondButtonText = TextContent.Resource(R.string.not_now)
        }

        /**
         * appointmentId is sent to analytics as resourceId and used to request the appointment
         * payment. bookingSource is only forwarded to that payment request.
         */
        data class QuameraPayData(
            val appointmentId: Int,
            val businessId: Int,
            val bookingSource: AnalyticsConstants.BookingSource?,
            val clickSource: String,
        ) : Serializable

        /**
         * Proceed opens the card-adding screen instead of finishing, and returning from it leads
         * to restartApp().
         */
        class NoCard : ScreenVariant(
            description = TextContent.Resource(R.string.pos_transaction_payments_made_easy_no_card_dsc),
            secondButtonText = notNowSecondButtonText,
            proceedButtonText = TextContent.Resource(R.string.pos_card_add),
        )

        /**
         * Proceed on this variant, and on CardWithoutAutoPay, sends the autopay update request
         * instead of navigating.
         */
        class CheckoutWithoutAutoPay : ScreenVariant(
            description = TextContent.Resource(R.string.pos_transaction_payments_made_easy_checkout_without_autopay_dsc),
            secondButtonText = notNowSecondButtonText,
            proceedButtonText = TextContent.Resource(R.string.pos_transaction_payments_made_easy_card_active_automatic_mobile_payments),
        )

        class CardWithoutAutoPay : ScreenVariant(
            description = TextContent.Resource(R.string.pos_transaction_payments_made_easy_card_without_autopay_dsc),
            secondButtonText = notNowSecondButtonText,
            proceedButtonText = TextContent.Resource(R.string.pos_transaction_payments_made_easy_card_active_automatic_mobile_payments),
        )

        /**
         * No second button; this variant is also excluded from analytics and proceeds with a soft
         * restart.
         */
        class CardWithAutoPay : ScreenVariant(
            title = TextContent.Resource(R.string.pos_transaction_payments_made_easy_card_contactless_easy_payments),
            description = TextContent.Resource(R.string.pos_transaction_payments_made_easy_card_contactless_easy_payments_dsc),
        )

        class CardReplacement : ScreenVariant()

        class NewCardFromSettings : ScreenVariant()

        /**
         * The drawable comes from the version, e.g. HALLOWEEN maps to the halloween image. The
         * when has no else branch, so any new version must be mapped here before this compiles.
         * This is the only variant shown with imageFullWidth set.
         */
        class QuameraGiftCards(
            val attentionGetterVersion: QuameraGiftCardsUtils.AttentionGetterVersion,
            title: String,
            description: String,
            proceedButtonText: String,
            secondButtonText: String?,
        ) : ScreenVariant(
            title = TextContent.Text(title),
            description = TextContent.Text(description),
            secondButtonText = secondButtonText?.let { TextContent.Text(it) },
            proceedButtonText = TextContent.Text(proceedButtonText),
            image = Image.Drawable(
                when (attentionGetterVersion) {
                    QuameraGiftCardsUtils.AttentionGetterVersion.HALLOWEEN -> R.drawable.bgc_attention_getter_halloween
                    QuameraGiftCardsUtils.AttentionGetterVersion.MIKOLAJKI -> R.drawable.bgc_attention_getter_mikolajki
                    QuameraGiftCardsUtils.AttentionGetterVersion.FIRST_WINTER -> R.drawable.bgc_attention_getter_first_winter
                    QuameraGiftCardsUtils.AttentionGetterVersion.CHRISTMAS -> R.drawable.bgc_attention_getter_christmas
                    // REGULAR and BLACK_FRIDAY share the regular image.
                    QuameraGiftCardsUtils.AttentionGetterVersion.REGULAR,
                    QuameraGiftCardsUtils.AttentionGetterVersion.BLACK_FRIDAY -> R.drawable.bgc_attention_getter_regular
                }
            ),
        )

        /**
         * Shown with an animation and a "done" button. Its analytics use the fixed modal type
         * "introduction", and proceed always posts a soft restart whatever the entry flags say.
         */
        class QuameraPayFallbackScreen(
            val quameraPayData: QuameraPayData,
        ) : ScreenVariant(
            title = TextContent.Resource(R.string.introducing_quamera_pay),
            description = TextContent.Resource(R.string.introducing_quamera_pay_payment_unavailable_dsc),
            proceedButtonText = TextContent.Resource(R.string.done),
            image = Image.Animation(R.raw.introduce_quamera_pay_gif),
        )

        /**
         * step defaults to null, which proceed treats like any step other than AFTER_PAYMENT.
         * isQuameraPayWindowOpen is nullable, and only an explicit true lets proceed start a
         * payment.
         */
        class QuameraPayFromApi(
            val quameraPayData: QuameraPayData,
            val modalType: String,
            val modalTypeVersion: String?,
            val isQuameraPayWindowOpen: Boolean?,
            val step: AttentionGetterStep? = null,
            title: String,
            description: String,
            secondButtonText: String?,
            proceedButtonText: String,
            image: Image,
            featurePolicy: FeaturePolicy?,
        ) : ScreenVariant(
            title = TextContent.Text(title),
            description = TextContent.Text(description),
            secondButtonText = secondButtonText?.let { TextContent.Text(it) },
            proceedButtonText = TextContent.Text(proceedButtonText),
            image = image,
            featurePolicy = featurePolicy,
        )
    }

    class EntryDataObject @JvmOverloads constructor(
        val screenVariant: ScreenVariant,
        val isNewCustomerFlow: Boolean = false,
        val shouldRestartApp: Boolean = true
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.INTRODUCE_MOBILE_PAYMENTS)

    /**
     * Carries no fields. Only restartApp() marks it OK; the generic proceed branch finishes with
     * it unmarked.
     */
    class ExitDataObject :
        BaseDataObject()

    // Parameters from EntryDto
    private var isNewCustomerFlow = false
    /**
     * Decides in restartApp() whether the screen just finishes or asks the app to restart.
     */
    private var shouldRestartApp = true
    /**
     * These Compose state fields are written only in start() and read by the UI.
     */
    var title by mutableStateOf("")
    var description by mutableStateOf("")
    var featurePolicy by mutableStateOf<ScreenVariant.FeaturePolicy?>(null)
    var secondButtonText by mutableStateOf<String?>(null)
    var proceedButtonText by mutableStateOf("")
    var image by mutableStateOf<ScreenVariant.Image?>(null)
    /**
     * True only for the gift card variant.
     */
    var imageFullWidth by mutableStateOf(false)

    // Screen logic
    private lateinit var screenVariant: ScreenVariant

    /**
     * screenName is fixed to "attention_getter" for both Quamera Pay variants. A null is passed
     * positionally for the parameter between resourceId and modalType.
     */
    private fun reportQuameraPayEvent(
        eventAction: String,
        quameraPayData: ScreenVariant.QuameraPayData,
        modalType: String,
        modalTypeVersion: String? = null,
    ) {
        analyticsResolver.reportCustomerQuameraPayAction(
            eventAction = eventAction,
            screenName = "attention_getter",
            businessId = quameraPayData.businessId,
            resourceId = quameraPayData.appointmentId,
            null,
            modalType = modalType,
            modalTypeVersion = modalTypeVersion,
            clickSource = quameraPayData.clickSource,
        )
    }

    /**
     * Picks the analytics call from the current variant. The local val shadows the lateinit field
     * so the is-checks smart-cast, and it throws if start() has not set the field yet.
     */
    private fun reportMobilePaymentActionEventIfNeeded(eventAction: String) {
        when (val screenVariant = screenVariant) {
            is ScreenVariant.QuameraPayFromApi -> {
                reportQuameraPayEvent(
                    eventAction = eventAction,
                    quameraPayData = screenVariant.quameraPayData,
                    modalType = screenVariant.modalType,
                    modalTypeVersion = screenVariant.modalTypeVersion,
                )
            }
            is ScreenVariant.QuameraPayFallbackScreen -> {
                reportQuameraPayEvent(
                    eventAction,
                    screenVariant.quameraPayData,
                    modalType = "introduction",
                )
            }
            is ScreenVariant.QuameraGiftCards -> {
                analyticsResolver.reportQuameraGiftCardAction(
                    eventAction = eventAction,
                    screenName = "bgc_attention_getter_after_appt",
                    attentionGetterVersion = screenVariant.attentionGetterVersion,
                )
            }
            // No mobile payment action events for these screens
            is ScreenVariant.NewCardFromSettings, is ScreenVariant.CardWithAutoPay -> {}
            else -> {
                // Reached by NoCard, CheckoutWithoutAutoPay, CardWithoutAutoPay and
                // CardReplacement, with screen name and adding method derived from the variant by
                // IntroduceMobilePaymentsUtils.
                analyticsResolver.reportMobilePaymentAction(
                    eventAction = eventAction,
                    screenName = IntroduceMobilePaymentsUtils.getProperScreenNameForEvent(screenVariant),
                    wayOfAdding = IntroduceMobilePaymentsUtils.getProperWayOfAddingForEvent(screenVariant),
                )
            }
        }
    }

    /**
     * Sends a Customer carrying only isAutopayActive = true. In the callback it shows a "saved"
     * toast, replaces the cached logged-in account only when the response holds a customer, then
     * leaves through restartApp().
     */
    private fun requestUpdateAutoPay() {
        resolve(
            (getRequestEndpoint(AccountRequest::class.java) as AccountRequest).putUpdateAccount(
                Customer(isAutopayActive = true),
            ),
            callback = { response ->
                showSuccessToast(
                    messageResId = R.string.saved,
                )
                response.customer?.let {
                    cacheResolver.loggedInAccount = it
                }
                restartApp()
            },
        )
    }

    /**
     * Order matters: a false shouldRestartApp wins even in the new-customer flow. For example,
     * isNewCustomerFlow=true with shouldRestartApp=false finishes with an OK result. true/true
     * posts a full restart, and false/true posts a soft restart.
     */
    private fun restartApp() {
        when {
            !shouldRestartApp -> finishWithResult(ExitDataObject().applyResultOk())
            isNewCustomerFlow -> restartAppEvent.postValue(Event(Unit))
            else -> softRestartAppEvent.postValue(Event(Unit))
        }
    }

    /**
     * Logs the cancel before leaving, so back on any variant exits through restartApp(), never
     * through finishWithResult's unmarked path.
     */
    override fun backPressed() {
        reportMobilePaymentActionEventIfNeeded("cancel_clicked")
        restartApp()
    }

    /**
     * Returning from the card-adding or gift card marketing screen exits through restartApp(); any
     * other returned data is ignored.
     */
    override fun beBackWithData(data: BaseDataObject) {
        when (data) {
            is NewCreditCardViewModel.ExitDataObject, is QuameraGiftCardsMarketingViewModel.ExitDataObject -> {
                restartApp()
            }
        }
    }

    /**
     * Does nothing when there is no policy or its url is null or empty. Otherwise it opens the url
     * in a web view titled with the cashback policy string.
     */
    fun onFeaturePolicyClicked() {
        featurePolicy?.url?.let {
            it.ifNotEmpty {
                goToWebViewEvent.sendEvent(
                    WebParams(
                        url = featurePolicy?.url.orEmpty(),
                        title = resourcesResolver.getString(R.string.cashback_policy),
                    )
                )
            }
        }
    }

    /**
     * The proceed event is reported before the branch runs, so it is logged even when the
     * following request or navigation does not complete.
     */
    fun onProceedButtonClicked() {
        reportMobilePaymentActionEventIfNeeded("proceed_clicked")
        when (val screenVariant = screenVariant) {
            is ScreenVariant.NoCard -> {
                val wayOfAdding = IntroduceMobilePaymentsUtils.getProperWayOfAddingForEvent(screenVariant)
                navigateTo(NewCreditCardViewModel.EntryDataObject(wayOfAdding = wayOfAdding))
            }
            is ScreenVariant.CheckoutWithoutAutoPay, is ScreenVariant.CardWithoutAutoPay -> {
                requestUpdateAutoPay()
            }
            is ScreenVariant.CardWithAutoPay, is ScreenVariant.QuameraPayFallbackScreen -> {
                // These two variants post the soft restart directly, bypassing shouldRestartApp
                // and isNewCustomerFlow.
                softRestartAppEvent.postValue(Event(Unit))
            }
            is ScreenVariant.QuameraPayFromApi -> {
                // Only starts a payment when this is not the after-payment step and the window
                // flag is explicitly true. A null isQuameraPayWindowOpen counts as closed and falls
                // through to restartApp.
                if (screenVariant.step != AttentionGetterStep.AFTER_PAYMENT && screenVariant.isQuameraPayWindowOpen == true) {
                    // Passes this view model to the payment helper, with the click source fixed to
                    // "attention_getter" and the driver-pays-merchant option disabled.
                    QuameraPayUtils.requestAppointmentPayAndHandle(
                        this,
                        appointmentId = screenVariant.quameraPayData.appointmentId,
                        clickSource = "attention_getter",
                        driverPayToTheMerchantDisabled = true,
                        bookingSource = screenVariant.quameraPayData.bookingSource,
                    )
                } else {
                    restartApp()
                }
            }
            is ScreenVariant.QuameraGiftCards -> {
                // The marketing screen's exit data comes back through beBackWithData, which then
                // calls restartApp().
                navigateTo(
                    QuameraGiftCardsMarketingViewModel.EntryDataObject(
                        purchaseSource = QuameraGiftCardsUtils.PurchaseSource.AttentionGetterAfterAppointment,
                    )
                )
            }
            else -> {
                // Covers CardReplacement and NewCardFromSettings, which finish with a result that
                // is not marked OK.
                finishWithResult(ExitDataObject())
            }
        }
    }

    /**
     * Flags are copied before anything else, and the field is assigned before any text is read.
     * "view_opened" is reported last, after the lateinit variant is set.
     */
    override fun start(data: EntryDataObject) {
        isNewCustomerFlow = data.isNewCustomerFlow
        shouldRestartApp = data.shouldRestartApp

        screenVariant = data.screenVariant
        title = screenVariant.title.getText(resourcesResolver)
        description = screenVariant.description.getText(resourcesResolver)
        featurePolicy = screenVariant.featurePolicy
        secondButtonText = screenVariant.secondButtonText?.getText(resourcesResolver)
        proceedButtonText = screenVariant.proceedButtonText.getText(resourcesResolver)
        image = screenVariant.image
        imageFullWidth = screenVariant is ScreenVariant.QuameraGiftCards

        reportMobilePaymentActionEventIfNeeded("view_opened")
    }
}
