/*
 * Shows a gift card purchase sheet whose content follows the view model's state: nothing for Init,
 * a no-payment-method empty state for AddPaymentCard, or a scrollable gift card summary with a
 * payment section for BuyGiftCard, which is either Online or Order. MainContent picks the body
 * from the state and then always calls Footer, which reads the same state to show the total and
 * the matching action button and routes clicks back to the view model. The summary card is drawn
 * in three parts (header, one row per service, footer). Their top-rounded, side and bottom-rounded
 * borders join into one bordered card only when laid out in that order.
 */
package net.quamera.customer.activities.giftcards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.Avatar
import net.quamera.common.ui.AvatarParams
import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.GooglePayActionButton
import net.quamera.common.ui.emptystate.EmptyState
import net.quamera.common.ui.emptystate.EmptyStateParams
import net.quamera.common.ui.separator.Separator
import net.quamera.common.ui.sheets.Sheet
import net.quamera.common.ui.sheets.SheetParams
import net.quamera.common.ui.theme.ComponentTheme
import net.quamera.common.ui.utils.bottomRoundedBorder
import net.quamera.common.ui.utils.elevatedBackground
import net.quamera.common.ui.utils.sideBorders
import net.quamera.common.ui.utils.topRoundedBorder
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.giftcards.GiftCardPurchaseViewModelOld
import net.quamera.customer.views.compose.bookingpayment.PaymentMethodItem
import net.quamera.customer.views.compose.giftcards.GiftCardOrderPaymentDetails

class GiftCardPurchaseActivityOld : BaseComposeViewModelActivity<GiftCardPurchaseViewModelOld>()
{

	@Composable
	override fun MainContent(
		viewModelSupplier: @Composable () -> GiftCardPurchaseViewModelOld
	)
	{
		// Only delegates to the base implementation; this screen's layout is in the overload that
		// takes the view model itself.
		super.MainContent(viewModelSupplier)
	}

	@Composable
	override fun MainContent(
		viewModel: GiftCardPurchaseViewModelOld
	)
	{

		// The safe cast makes the title null for every state other than BuyGiftCard, so the header
		// title is only filled in once a gift card is shown.
		val sheetContent =
			(viewModel.state as? GiftCardPurchaseViewModelOld.State.BuyGiftCard)?.sheetHeaderTitle
		Sheet(
			params = SheetParams(
				SheetParams.Header.Title(sheetContent) { backPressed() }
			)
		)
		{
			Column(
				modifier = getDefaultRootModifier()
			)
			{

				// Binding the state to uiState lets the branches below smart-cast it and read the
				// BuyGiftCard, Online and Order fields.
				when (val uiState = viewModel.state)
				{
					is GiftCardPurchaseViewModelOld.State.AddPaymentCard -> AddCard()

					is GiftCardPurchaseViewModelOld.State.BuyGiftCard ->
					{
						// weight(1f) gives the list whatever height the Footer leaves, so the
						// Footer stays at the bottom and the list scrolls above it.
						LazyColumn(
							modifier = Modifier.weight(1f),
							contentPadding = PaddingValues(horizontal = 16.dp),
							horizontalAlignment = Alignment.CenterHorizontally
						)
						{
							item {
								GiftCardSummaryHeader(
									expiresAfter = uiState.expiresAfter,
									value = uiState.value,
									name = uiState.giftCardName
								)
							}

							// Without specific services the gift card covers everything
							if (uiState.servicesNames.isNotEmpty())
							{
								// One bordered row per service name, placed between the header and
								// the footer so the borders form one continuous card.
								items(uiState.servicesNames) { serviceName ->
									GiftCardSummaryItem(serviceLabel = serviceName)
								}
							}
							else
							{
								item {
									GiftCardSummaryItem(serviceLabel = stringResource(R.string.all_services_and_products))
								}
							}

							item {
								GiftCardSummaryFooter(
									businessLogoUrl = uiState.businessLogoUrl,
									businessName = uiState.businessName
								)
							}

							// Adds the payment section below the summary card: the selected
							// payment method for Online, or the order payment details for Order.
							when (uiState)
							{
								is GiftCardPurchaseViewModelOld.State.Online -> item {
									// When no payment method is selected, the item is still added
									// but draws nothing.
									uiState.selectedPaymentMethodItemParams?.let { selectedPaymentMethodItemParams ->
										PaymentMethodItem(selectedPaymentMethodItemParams)
									}
								}

								is GiftCardPurchaseViewModelOld.State.Order -> item {
									GiftCardOrderPaymentDetails(
										uiState.orderPaymentDetailsParams,
										Modifier.padding(vertical = 24.dp)
									)
								}
							}
						}
					}

					// Init has no body; the Footer call below also draws nothing for it.
					GiftCardPurchaseViewModelOld.State.Init ->
					{

					}
				}

				// Placed outside the when so it is composed for every state, reading
				// viewModel.state itself and receiving the view model's handlers as method
				// references.
				Footer(
					state = viewModel.state,
					onAddCardClicked = viewModel::onAddPaymentCardClicked,
					onBuyGiftCardClicked = viewModel::onBuyGiftCardClicked,
					onOrderGiftCardClicked = viewModel::onOrderGiftCardClicked
				)
			}
		}
	}

	/**
	 * Needs the ColumnScope receiver so its Column can use weight(1f) inside the parent Column.
	 */
	@Composable
	private fun ColumnScope.AddCard()
	{
		// The fixed 204dp top padding sets where the empty state sits vertically, rather than
		// centring it in the weighted space.
		Column(
			modifier = Modifier
				.fillMaxWidth()
				.weight(1f)
				.padding(horizontal = 16.dp)
				.padding(top = 204.dp),
			horizontalAlignment = Alignment.CenterHorizontally
		)
		{
			EmptyState(
				EmptyStateParams(
					EmptyStateParams.Style.Default(),
					EmptyStateParams.ImageType.CreditCard
				)
			)

			Text(
				text = stringResource(R.string.gift_cards_no_payment_method),
				modifier = Modifier.padding(top = 8.dp),
				color = ComponentTheme.colors.contentPrimary,
				style = ComponentTheme.typography.body
			)

			Text(
				text = stringResource(R.string.gift_cards_add_a_card),
				modifier = Modifier.padding(top = 4.dp),
				color = ComponentTheme.colors.contentPrimary,
				textAlign = TextAlign.Center,
				style = ComponentTheme.typography.body2
			)
		}
	}

	/**
	 * Chooses the bottom action from the state: an add-card button, or the total with a buy or
	 * order button; Init leaves only the padded, elevated background.
	 */
	@Composable
	private fun Footer(
		state: GiftCardPurchaseViewModelOld.State,
		onAddCardClicked: () -> Unit,
		onBuyGiftCardClicked: () -> Unit,
		onOrderGiftCardClicked: () -> Unit
	)
	{
		// Alignment.End right-aligns the total label, the price and the button.
		Column(
			modifier = Modifier
				.elevatedBackground(ComponentTheme.colors.background)
				.padding(horizontal = 16.dp),
			horizontalAlignment = Alignment.End,
			content = {

				when (state)
				{
					is GiftCardPurchaseViewModelOld.State.AddPaymentCard ->
					{
						ActionButton(
							text = stringResource(R.string.pos_card_add),
							modifier = Modifier.padding(bottom = 12.dp),
							onClick = onAddCardClicked
						)
					}

					is GiftCardPurchaseViewModelOld.State.BuyGiftCard ->
					{
						Text(
							text = stringResource(R.string.total),
							modifier = Modifier.padding(top = 16.dp),
							color = ComponentTheme.colors.contentSecondary,
							style = ComponentTheme.typography.label1
						)
						Text(
							text = state.price,
							color = ComponentTheme.colors.contentPrimary,
							style = ComponentTheme.typography.heading6
						)

						// Shared by all three possible buttons so they keep the same spacing under
						// the price.
						val mod = Modifier
							.padding(top = 8.dp, bottom = 12.dp)
						when (state)
						{
							is GiftCardPurchaseViewModelOld.State.Online -> {

								// A Google Pay selection only changes the button's look; both
								// branches call the same onBuyGiftCardClicked handler.
								if (state.isSelectedPaymentMethodGooglePay()) {
									GooglePayActionButton(
										ActionButtonParams.googlePay(
											ActionButtonParams.GooglePayTheme.DARK,
											onBuyGiftCardClicked
										),
										mod
									)
								} else {
									ActionButton(
										text = stringResource(R.string.gift_cards_buy_gift_card),
										modifier = mod,
										onClick = onBuyGiftCardClicked
									)
								}

							}

							is GiftCardPurchaseViewModelOld.State.Order -> ActionButton(
								text = stringResource(R.string.gift_cards_order_gift_card),
								modifier = mod,
								onClick = onOrderGiftCardClicked
							)
						}
					}

					GiftCardPurchaseViewModelOld.State.Init ->
					{

					}
				}
			}
		)
	}

	/**
	 * Opens the summary card with a top-rounded border and has no bottom padding, so it runs
	 * straight into the service rows below it.
	 */
	@Composable
	internal fun GiftCardSummaryHeader(
		expiresAfter: String,
		value: String,
		name: String,
	)
	{
		Column(
			modifier = Modifier
				.topRoundedBorder(
					ComponentTheme.colors.separator,
					ComponentTheme.colors.secondaryBackground,
					8.dp,
					1.dp
				)
				.padding(top = 16.dp)
				.padding(horizontal = 16.dp)
		)
		{
			// Only used by the first row; the second row builds its own modifier because it also
			// needs top padding.
			val rowModifier = Modifier
				.fillMaxWidth()

			Row(
				modifier = rowModifier,
				horizontalArrangement = Arrangement.SpaceBetween,
			)
			{
				Text(
					text = stringResource(R.string.gift_card),
					color = ComponentTheme.colors.contentPrimary,
					style = ComponentTheme.typography.label3
				)

				Text(
					text = expiresAfter,
					color = ComponentTheme.colors.contentSecondary,
					style = ComponentTheme.typography.body2
				)
			}


			Row(
				modifier = Modifier
					.padding(top = 16.dp)
					.fillMaxWidth(),
				horizontalArrangement = Arrangement.SpaceBetween,
			)
			{
				Text(
					text = stringResource(R.string.gift_cards_value),
					color = ComponentTheme.colors.contentPrimary,
					style = ComponentTheme.typography.label2
				)

				Text(
					text = value,
					color = ComponentTheme.colors.contentPrimary,
					style = ComponentTheme.typography.label2
				)
			}

			// The gift card name is cut to one line with an ellipsis, so a long name cannot push
			// the card taller.
			Text(
				modifier = Modifier
					.padding(top = 16.dp),
				text = name,
				color = ComponentTheme.colors.contentPrimary,
				overflow = TextOverflow.Ellipsis,
				maxLines = 1,
				style = ComponentTheme.typography.title3
			)
		}
	}

	/**
	 * Middle rows of the summary card: side borders only, so stacked rows continue the card's left
	 * and right edges with no lines between them.
	 */
	@Composable
	internal fun GiftCardSummaryItem(
		serviceLabel: String,
	)
	{
		Text(
			modifier = Modifier
				.fillMaxWidth()
				.background(ComponentTheme.colors.secondaryBackground)
				.sideBorders(ComponentTheme.colors.separator, 1.dp)
				.padding(horizontal = 16.dp),
			text = serviceLabel,
			color = ComponentTheme.colors.contentSecondary,
			style = ComponentTheme.typography.body2
		)
	}

	/**
	 * Closes the summary card with a bottom-rounded border; the separator divides the service rows
	 * from the business details.
	 */
	@Composable
	internal fun GiftCardSummaryFooter(
		businessLogoUrl: String?,
		businessName: String
	)
	{
		Column(
			modifier = Modifier
				.bottomRoundedBorder(
					ComponentTheme.colors.separator,
					ComponentTheme.colors.secondaryBackground,
					8.dp,
					1.dp
				)
				.padding(bottom = 16.dp)
		)
		{

			Separator(
				Modifier.padding(top = 16.dp)
			)

			Row(
				modifier = Modifier
					.padding(horizontal = 16.dp)
					.padding(top = 16.dp),
				verticalAlignment = Alignment.CenterVertically
			)
			{

				// The avatar is drawn only when a logo URL exists; without it, the business name
				// starts at the row's leading edge.
				businessLogoUrl?.let {
					Avatar(
						AvatarParams.Single(
							AvatarParams.Source.Url(businessLogoUrl),
							AvatarParams.Style.BASIC
						),
						Modifier.padding(end = 8.dp)
					)
				}

				// weight(1f) gives the name the width left after the avatar, and the vertical
				// padding keeps the row's height even when no avatar is drawn.
				Text(
					modifier = Modifier
						.weight(1f)
						.padding(vertical = 8.dp),
					text = businessName,
					color = ComponentTheme.colors.contentPrimary,
					style = ComponentTheme.typography.label1
				)

			}
		}
	}


}
