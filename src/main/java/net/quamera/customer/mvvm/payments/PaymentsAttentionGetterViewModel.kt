/*
 * Drives a full-screen promotion shown around an appointment payment, and its content and
 * behaviour come from the ScreenVariant passed in the entry data. start copies the variant's
 * resolved texts, image and policy into Compose state fields that the UI reads, then reports a
 * view event. Each later user action first reports analytics, mapped per variant through
 * EventAction, and then branches on the variant type. Most exits go through restartApp, which uses
 * the two entry flags to choose between finishing with a result, a full restart event or a soft
 * restart event. start must run before any other method, because screenVariant is lateinit and
 * reading it earlier throws.
 */
package net.quamera.customer.mvvm.payments

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import java.io.Serializable
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.mvvm.Event
import net.quamera.customer.R
import net.quamera.customer.analytics.features.booksygiftcard.QuameraGiftCardEventAction
import net.quamera.customer.analytics.features.booksygiftcard.QuameraGiftCardScreenName
import net.quamera.customer.analytics.features.booksypay.QuameraPayEventAction
import net.quamera.customer.analytics.features.booksypay.QuameraPayScreenName
import net.quamera.customer.basic.logic.navigation.WebViewEntryDataObject
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.lib.data.payments.attentiongetters.AttentionGetterStep
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver
import net.quamera.customer.mvvm.booksygiftcards.QuameraGiftCardsMarketingViewModelOld
import net.quamera.customer.utils.QuameraGiftCardsUtils
import net.quamera.customer.utils.QuameraPayUtils
import net.quamera.customer.utils.NavigationUtils
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class PaymentsAttentionGetterViewModel :
    BaseViewModel<PaymentsAttentionGetterViewModel.EntryDataObject>() {

    /**
     * Only read in restartApp, and only when shouldRestartApp is true, to choose a full restart
     * over a soft one.
     */
    private var isNewCustomerFlow = false
    /**
     * Defaults here are overwritten by start, so they matter only if restartApp ran before start.
     */
    private var shouldRestartApp = true
    private lateinit var screenVariant: ScreenVariant

    /**
     * Compose snapshot state: these are assigned only in start, and composables reading them
     * recompose when start sets them.
     */
    var title by mutableStateOf("")
    var description by mutableStateOf("")
    var featurePolicy by mutableStateOf<ScreenVariant.FeaturePolicy?>(null)
    var secondButtonText by mutableStateOf<String?>(null)
    var proceedButtonText by mutableStateOf("")
    var image by mutableStateOf<ScreenVariant.Image?>(null)
    /**
     * True only for the gift-card variant, whose drawable is shown edge to edge.
     */
    var imageFullWidth by mutableStateOf(false)

    override fun start(data: EntryDataObject) {
        isNewCustomerFlow = data.isNewCustomerFlow
        shouldRestartApp = data.shouldRestartApp
        screenVariant = data.screenVariant
        // A TextContent is either a string resource resolved through the resolver or literal text
        // returned as is.
        title = screenVariant.title.getText(resourcesResolver)
        description = screenVariant.description.getText(resourcesResolver)
        featurePolicy = screenVariant.featurePolicy
        // Stays null when the variant has no second button, which is always the case for the
        // fallback screen.
        secondButtonText = screenVariant.secondButtonText?.getText(resourcesResolver)
        proceedButtonText = screenVariant.proceedButtonText.getText(resourcesResolver)
        image = screenVariant.image
        imageFullWidth = screenVariant is ScreenVariant.QuameraGiftCards
        // Reported on every start call, after the state is filled in.
        reportMobilePaymentActionEventIfNeeded(EventAction.VIEW_OPENED)
    }

    /**
     * Only a result from the gift-card marketing screen, opened by the proceed button, closes this
     * screen too. Other results are ignored.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        if (data is QuameraGiftCardsMarketingViewModelOld.ExitDataObject) {
            restartApp()
        }
    }

    /**
     * Back counts as cancel for analytics and then exits through the same flag-driven path as
     * other exits.
     */
    override fun backPressed() {
        reportMobilePaymentActionEventIfNeeded(EventAction.CANCEL_CLICKED)
        restartApp()
    }

    /**
     * Navigation happens only when a policy with a url exists, and the letNotEmpty call adds a
     * further check on that url. The web view title is always the cashback policy string, not
     * featurePolicy.text.
     */
    fun onFeaturePolicyClicked() {
        featurePolicy?.url?.let {
            StringUtils.letNotEmpty(it) {
                navigateTo(
                    WebViewEntryDataObject(
                        featurePolicy?.url.orEmpty(),
                        resourcesResolver.getString(R.string.cashback_policy),
                    )
                )
            }
        }
    }

    fun onProceedButtonClicked() {
        // Reported before branching, so the proceed event is logged even when the branch only
        // exits.
        reportMobilePaymentActionEventIfNeeded(EventAction.PROCEED_CLICKED)
        when (screenVariant) {
            is ScreenVariant.QuameraPayFromApi -> {
                // An explicit cast is needed because screenVariant is a mutable property, so
                // Kotlin cannot smart-cast it inside the when.
                with(screenVariant as ScreenVariant.QuameraPayFromApi) {
                    // A null isQuameraPayWindowOpen counts as closed. Payment is requested only
                    // before the payment step and while the window is known to be open; otherwise
                    // the screen just exits.
                    if (step == AttentionGetterStep.AFTER_PAYMENT || isQuameraPayWindowOpen != true) {
                        // Example: step null with the window open goes to payment, but step
                        // AFTER_PAYMENT with the window open, or any step with the window state
                        // null, exits here.
                        restartApp()
                    } else {
                        // Hands this view model, the appointment id and the booking source to
                        // QuameraPayUtils, which takes over the payment request from here.
                        QuameraPayUtils.requestAppointmentPayAndHandle(
                            this@PaymentsAttentionGetterViewModel,
                            quameraPayData.appointmentId,
                            "attention_getter",
                            true,
                            quameraPayData.bookingSource,
                            utilsResolver,
                        )
                    }
                }
            }

            is ScreenVariant.QuameraPayFallbackScreen -> {
                // The fallback's Done button always soft-restarts, ignoring both shouldRestartApp
                // and isNewCustomerFlow, unlike restartApp.
                softRestartAppEvent.postValue(Event(Unit))
            }

            is ScreenVariant.QuameraGiftCards -> {
                // The marketing screen's return is handled in beBackWithData, which then exits
                // this screen.
                navigateTo(
                    QuameraGiftCardsUtils.getMarketingScreenEntryDataObject(
                        purchaseSource = QuameraGiftCardsUtils.PurchaseSource.AttentionGetterAfterAppointment,
                        externalToolsResolver = externalToolsResolver,
                    )
                )
            }
        }
    }

    // Closes the screen with a result, or restarts the app when requested by the caller.
    private fun restartApp() {
        // Example: shouldRestartApp false finishes with an OK result whatever isNewCustomerFlow
        // is. True with a new customer posts restartAppEvent, and true otherwise posts
        // softRestartAppEvent.
        if (!shouldRestartApp) {
            finishWithResult(ExitDataObject().applyResultOk() as CommonExitDataObject)
        } else if (isNewCustomerFlow) {
            restartAppEvent.postValue(Event(Unit))
        } else {
            softRestartAppEvent.postValue(Event(Unit))
        }
    }

    /**
     * Both pay variants report the quameraPayVariant of the action, and gift cards report the
     * quameraGiftCardsVariant with their version's analytics value.
     */
    private fun reportMobilePaymentActionEventIfNeeded(eventAction: EventAction) {
        when (screenVariant) {
            is ScreenVariant.QuameraPayFromApi -> {
                with(screenVariant as ScreenVariant.QuameraPayFromApi) {
                    reportQuameraPayEvent(
                        eventAction = eventAction.quameraPayVariant,
                        quameraPayData = quameraPayData,
                        modalType = this.modalType,
                        modalTypeVersion = this.modalTypeVersion,
                    )
                }
            }

            is ScreenVariant.QuameraGiftCards -> {
                analyticsResolver.reportQuameraGiftCardAction(
                    eventAction = eventAction.quameraGiftCardsVariant,
                    screenName = QuameraGiftCardScreenName.ATTENTION_GETTER_AFTER_APPT,
                    attentionGetterVersion = (screenVariant as ScreenVariant.QuameraGiftCards).attentionGetterVersion.analyticsValue,
                )
            }

            is ScreenVariant.QuameraPayFallbackScreen -> {
                // The fallback always reports the fixed modal type "introduction", with no modal
                // type version.
                reportQuameraPayEvent(
                    eventAction = eventAction.quameraPayVariant,
                    quameraPayData = (screenVariant as ScreenVariant.QuameraPayFallbackScreen).quameraPayData,
                    modalType = "introduction",
                )
            }
        }
    }

    /**
     * Every pay event is sent under the ATTENTION_GETTER screen name, with business, appointment
     * and click source taken from quameraPayData. The fifth argument is always null.
     */
    private fun reportQuameraPayEvent(
        eventAction: QuameraPayEventAction,
        quameraPayData: ScreenVariant.QuameraPayData,
        modalType: String,
        modalTypeVersion: String? = null,
    ) {
        analyticsResolver.reportCustomerQuameraPayAction(
            eventAction,
            QuameraPayScreenName.ATTENTION_GETTER,
            quameraPayData.businessId,
            quameraPayData.appointmentId,
            null,
            modalType,
            modalTypeVersion,
            clickSource = quameraPayData.clickSource,
        )
    }

    /**
     * Each action carries its constant for both analytics families, so callers name one action and
     * the reporter picks the constant that matches the variant.
     */
    enum class EventAction(
        val quameraPayVariant: QuameraPayEventAction,
        val quameraGiftCardsVariant: QuameraGiftCardEventAction,
    ) {
        VIEW_OPENED(QuameraPayEventAction.VIEW_OPENED, QuameraGiftCardEventAction.VIEW_OPENED),
        CANCEL_CLICKED(QuameraPayEventAction.CANCEL_CLICKED, QuameraGiftCardEventAction.CANCEL_CLICKED),
        PROCEED_CLICKED(QuameraPayEventAction.PROCEED_CLICKED, QuameraGiftCardEventAction.PROCEED_CLICKED),
    }

    /**
     * Carries no fields. restartApp marks it OK with applyResultOk before finishWithResult.
     */
    class ExitDataObject : BaseExitDataObject()

    /**
     * JvmOverloads lets Java callers omit the trailing flags, which then take the defaults shown
     * here.
     */
    class EntryDataObject @JvmOverloads constructor(
        val screenVariant: ScreenVariant,
        val isNewCustomerFlow: Boolean = false,
        val shouldRestartApp: Boolean = true,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.PAYMENTS_ATTENTION_GETTER)

    /**
     * Serializable so a variant can travel inside the entry data. Each subclass either fixes its
     * content to resources or wraps caller-supplied strings.
     */
    sealed class ScreenVariant(
        val title: TextContent,
        val description: TextContent,
        val image: Image,
        val proceedButtonText: TextContent,
        val secondButtonText: TextContent? = null,
        val featurePolicy: FeaturePolicy? = null,
    ) : Serializable {
        data class FeaturePolicy(
            val text: String,
            val url: String,
        ) : Serializable

        data class QuameraPayData(
            val appointmentId: Int,
            val businessId: Int,
            val bookingSource: AnalyticsConstants.BookingSource?,
            val clickSource: String,
        ) : Serializable

        /**
         * All content is fixed resources with an animated image, and it has no second button and
         * no feature policy.
         */
        class QuameraPayFallbackScreen(
            val quameraPayData: QuameraPayData,
        ) : ScreenVariant(
            TextContent.Resource(R.string.introducing_quamera_pay),
            TextContent.Resource(R.string.introducing_quamera_pay_payment_unavailable_dsc),
            Image.Animation(R.raw.introduce_quamera_pay_gif),
            TextContent.Resource(R.string.done),
        )

        /**
         * All texts arrive as plain strings and are wrapped as literal Text, so no resource lookup
         * happens for them. A null secondButtonText leaves the button out.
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
            TextContent.Text(title),
            TextContent.Text(description),
            image,
            TextContent.Text(proceedButtonText),
            secondButtonText?.let { TextContent.Text(it) },
            featurePolicy,
        )

        /**
         * The image comes from the version's imageResId, and this variant never has a feature
         * policy.
         */
        class QuameraGiftCards(
            val attentionGetterVersion: QuameraGiftCardsUtils.AttentionGetterVersion,
            title: String,
            description: String,
            proceedButtonText: String,
            secondButtonText: String?,
        ) : ScreenVariant(
            TextContent.Text(title),
            TextContent.Text(description),
            Image.Drawable(attentionGetterVersion.imageResId),
            TextContent.Text(proceedButtonText),
            secondButtonText?.let { TextContent.Text(it) },
        )

        /**
         * Drawable and Animation differ only by type. The UI can tell which way to render from the
         * type, and both carry a raw resource id.
         */
        sealed class Image(
            val resourceId: Int,
        ) : Serializable {
            class Drawable(
                resourceId: Int,
            ) : Image(resourceId)

            class Animation(
                resourceId: Int,
            ) : Image(resourceId)
        }

        sealed class TextContent : Serializable {
            /**
             * Resolves to the string shown, and start calls it once for each text field.
             */
            abstract fun getText(resourcesResolver: ResourcesResolver): String

            data class Resource(val resId: Int) : TextContent() {
                override fun getText(resourcesResolver: ResourcesResolver): String =
                    resourcesResolver.getString(resId)
            }

            data class Text(val text: String) : TextContent() {
                override fun getText(resourcesResolver: ResourcesResolver): String = text
            }
        }
    }
}
