/*
 * Drives the gift card marketing screen: it publishes a front-side card preview and a list of
 * promoting texts as state flows for the UI, and sends the user on to the buy screen. start must
 * run first, because it sets the purchase source that every analytics report reads and it either
 * takes the config from the entry data or fetches it. Once a config is held,
 * handleQuameraGiftCardsConfig fills both flows and reports the view as opened. The buy screen's
 * exit, a back press or a failed fetch each close this screen with an empty exit object.
 */
package net.quamera.customer.mvvm.booksygiftcards

import androidx.annotation.DrawableRes
import kotlinx.coroutines.flow.MutableStateFlow
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.ui.cards.GiftCardParams
import net.quamera.customer.R
import net.quamera.customer.analytics.features.booksygiftcard.QuameraGiftCardEventAction
import net.quamera.customer.analytics.features.booksygiftcard.QuameraGiftCardScreenName
import net.quamera.customer.lib.connection.request.cust.booksygiftcards.QuameraGiftCardsConfigRequest
import net.quamera.customer.lib.connection.response.cust.booksygiftcards.QuameraGiftCardsConfigResponse
import net.quamera.customer.lib.data.cust.booksygiftcards.QuameraGiftCardsPromotingText
import net.quamera.customer.lib.data.cust.booksygiftcards.QuameraGiftCardsPromotingTextIcon
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.utils.AccountCompletionUtils
import net.quamera.customer.utils.QuameraGiftCardsUtils
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.utils.views.createFrontSide
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

/**
 * ViewModel for Quamera Gift Cards marketing screen
 * to show info about gift card.
 */
class QuameraGiftCardsMarketingViewModelOld : BaseViewModel<QuameraGiftCardsMarketingViewModelOld.EntryDataObject>() {

	/**
	 * Stays null until start supplies it or the request succeeds; while it is null, onBuyClicked
	 * does nothing.
	 */
	private var quameraGiftCardsConfig: QuameraGiftCardsConfigResponse? = null

	/**
	 * Set only in start, so calling reportAnalytics before start throws an uninitialized-property
	 * exception.
	 */
	private lateinit var purchaseSource: QuameraGiftCardsUtils.PurchaseSource

	val giftCardParams = MutableStateFlow<GiftCardParams?>(null)
	val promotingTexts = MutableStateFlow<List<PromotingTextParams>>(emptyList())

	/**
	 * Only a result from the buy screen closes this screen as well; any other result is ignored.
	 */
	override fun beBackWithData(data: CommonExitDataObject) =
		when (data) {
			is QuameraGiftCardsBuyViewModel.ExitDataObject -> {
				finishWithResult(ExitDataObject())
			}
			else -> {}
		}

	override fun backPressed() {
		reportAnalytics(QuameraGiftCardEventAction.CANCEL_CLICKED)
		finishWithResult(ExitDataObject())
	}

	override fun start(data: EntryDataObject) {
		purchaseSource = data.purchaseSource
		quameraGiftCardsConfig = data.quameraGiftCardsConfig

		// A config passed in the entry data is used without a network call.
		quameraGiftCardsConfig?.let { config ->
			handleQuameraGiftCardsConfig(config)
		} ?: requestQuameraGiftCardConfig()
	}

	fun onBuyClicked() {
		// The proceed event is reported before the user check, so it is logged even if navigation
		// never happens.
		quameraGiftCardsConfig?.let { config ->
			reportAnalytics(QuameraGiftCardEventAction.PROCEED_CLICKED)
			utilsResolver.loggedUserUtilsCallForLoggedUserOrLogin {
				// Show account completion flow if needed.
				if (!AccountCompletionUtils.showAccountCompletionForFeatureIfNeeded(
						this, cacheResolver,
					)
				) {
					// Navigation happens only when the account completion check returns false,
					// meaning that flow was not shown.
					navigateTo(
						QuameraGiftCardsBuyViewModel.EntryDataObject.Default(
							config,
							purchaseSource,
						)
					)
				}
			}
		}
	}

	private fun reportAnalytics(eventAction: QuameraGiftCardEventAction) {
		analyticsResolver.reportQuameraGiftCardAction(eventAction,
			QuameraGiftCardScreenName.MARKETING, purchaseSource.analyticsValue)
	}

	private fun handleQuameraGiftCardsConfig(config: QuameraGiftCardsConfigResponse) {
		giftCardParams.value = GiftCardParams.createFrontSide(
			quameraGiftCardsConfig = config,
			resourcesResolver = resourcesResolver,
			cacheResolver = cacheResolver,
		)
		promotingTexts.value = PromotingTextParams.create(config.promotingTexts)

		reportAnalytics(QuameraGiftCardEventAction.VIEW_OPENED)
	}

	private fun requestQuameraGiftCardConfig() {
		// The response is stored as well as rendered, so that onBuyClicked can pass it on to the
		// buy screen.
		resolve(getRequestEndpoint(QuameraGiftCardsConfigRequest::class.java).get(), { response ->
			quameraGiftCardsConfig = response

			handleQuameraGiftCardsConfig(response)
		}, errorCallback = {
			// Exit the screen if loading failed.
			finishWithResult(ExitDataObject())
		})
	}

	/**
	 * EntryDataObject to start the quamera gift card marketing screen.
	 */
	data class EntryDataObject(
		val purchaseSource: QuameraGiftCardsUtils.PurchaseSource = QuameraGiftCardsUtils.PurchaseSource.Wallet,
		val quameraGiftCardsConfig: QuameraGiftCardsConfigResponse? = null,
	) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.QUAMERA_GIFT_CARDS_MARKETING)

	class ExitDataObject : BaseExitDataObject()

	/**
	 * PromotingTextParams is data class to pass data needed to show promoting text in composable
	 */
	data class PromotingTextParams(
		val title: String,
		val description: String,
		@DrawableRes val iconResId: Int,
	) {

		companion object {

			fun create(promotingTexts: List<QuameraGiftCardsPromotingText>?): List<PromotingTextParams> {
				// A null list gives an empty list. Items with an unknown icon are dropped, so
				// three texts with one unknown icon give two params.
				return promotingTexts?.mapNotNull { create(it) } ?: emptyList()
			}

			private fun create(promotingText: QuameraGiftCardsPromotingText): PromotingTextParams? {
				// A missing title or description becomes an empty string and keeps the item; only
				// an unmapped icon discards it.
				val title = promotingText.title ?: ""
				val description = promotingText.description ?: ""
				@DrawableRes val iconResId: Int =
					when (promotingText.icon) {
						QuameraGiftCardsPromotingTextIcon.GIFT -> R.drawable.payments_gift
						QuameraGiftCardsPromotingTextIcon.REPEATING -> R.drawable.control_repeating
						QuameraGiftCardsPromotingTextIcon.CLOCK -> R.drawable.control_clock_fill_off
						QuameraGiftCardsPromotingTextIcon.SEND_ANGLE -> R.drawable.control_send_angle
						else -> return null
					}

				return PromotingTextParams(title, description, iconResId)
			}
		}
	}
}
