/*
 * Shows the details of one wallet gift card inside a sheet whose Done header closes the screen
 * through backPressed. The activity only renders what GiftCardsWalletDetailsViewModel exposes:
 * each nullable value adds its rows to the lazy list only when it is non-null, so missing data
 * drops that section instead of showing an empty one. Both action buttons pass their clicks back
 * to the view model. downloadPdfActive decides whether the list ends with a divider and download
 * button or with a spacer sized to the navigation bar.
 */
package net.quamera.customer.activities.giftcards

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.cards.GiftCard
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.utils.toDp
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.giftcards.GiftCardsWalletDetailsViewModel
import net.quamera.customer.views.compose.giftcards.GiftCardBusinessInformation
import net.quamera.customer.views.compose.giftcards.GiftCardDescription
import net.quamera.customer.views.compose.giftcards.GiftCardInformation
import net.quamera.customer.views.compose.giftcards.giftCardServicesNames

class GiftCardsWalletDetailsActivity :
    BaseComposeViewModelActivity<GiftCardsWalletDetailsViewModel>() {

    @Composable
    override fun MainContent(viewModel: GiftCardsWalletDetailsViewModel) {
        // The sheet wraps the whole screen, so Done and the system back action both go through
        // backPressed.
        Sheet(
            sheetHeaderParams = SheetHeaderParams(
                type = SheetHeaderParams.Type.Done(
                    title = stringResource(id = R.string.gift_cards_gift_card_details),
                    onClick = ::backPressed
                )
            )
        ) {
            LazyColumn(
                modifier = getDefaultRootModifier(),
                contentPadding = PaddingValues(horizontal = 16.dp)
            ) {
                // This item is always added, even when giftCardParams is null, in which case it
                // draws nothing. The 72.sp bottom gap is given in sp and passed through toDp, so
                // it follows the font size rather than being a fixed dp value.
                item {
                    viewModel.giftCardParams?.let { params ->
                        GiftCard(
                            params = params,
                            modifier = Modifier
                                .padding(
                                    bottom = 72.sp.toDp()
                                )
                        )
                    }
                }

                // Each optional section is checked outside its item block, so a null value adds no
                // entry at all rather than an empty one.
                viewModel.descriptionParams?.let { params ->
                    item {
                        GiftCardDescription(
                            params = params,
                            modifier = Modifier
                        )
                    }
                }

                // giftCardServicesNames is called directly in the list scope and not wrapped in
                // item, so it adds its own entries to the list.
                viewModel.servicesNamesParams?.let { params ->
                    giftCardServicesNames(params = params)
                }

                viewModel.businessInformationParams?.let { params ->
                    item {
                        GiftCardBusinessInformation(
                            params = params,
                            modifier = Modifier
                                .padding(top = 40.dp)
                        )
                    }
                }

                item {
                    // This button is added unconditionally, so the merchants page can be reached
                    // even when the optional sections are absent.
                    ActionButton(
                        params = ActionButtonParams.createSecondary(
                            text = stringResource(id = R.string.gift_cards_visit_merchants_page),
                            color = ActionButtonParams.SecondaryColor.White,
                            onClick = remember(viewModel) { { viewModel.onVisitSalonsPageClicked() } }
                        ),
                            modifier = Modifier
                                .padding(vertical = 24.dp)
                    )
                }

                // The five rows appear in a fixed order: status, expiry, balance, value, price.
                // All five share extraInformation, so either every row is shown or none is.
                viewModel.extraInformation?.let { info ->
                    item {
                        GiftCardInformation(
                            params = info.statusParams,
                            modifier = Modifier
                        )
                    }

                    item {
                        GiftCardInformation(
                            params = info.expiresAfterParams,
                            modifier = Modifier
                        )
                    }

                    item {
                        GiftCardInformation(
                            params = info.balanceParams,
                            modifier = Modifier
                        )
                    }

                    item {
                        GiftCardInformation(
                            params = info.valueParams,
                            modifier = Modifier
                        )
                    }

                    item {
                        GiftCardInformation(
                            params = info.priceParams,
                            modifier = Modifier
                        )
                    }
                }

                // With the download active, a divider separates the details from the download
                // button. Otherwise the spacer with navigationBarsPadding takes the button's place
                // and keeps the last row clear of the system navigation bar.
                if (viewModel.downloadPdfActive) {
                    item {
                        Divider()
                    }

                    item {
                        ActionButton(
                            params = ActionButtonParams.createSecondary(
                                text = stringResource(id = R.string.gift_cards_download_pdf),
                                color = ActionButtonParams.SecondaryColor.White,
                                onClick = remember(viewModel) { { viewModel.onDownloadPdfClicked() } }
                            ),
                            modifier = Modifier
                                .padding(top = 16.dp, bottom = 20.dp)
                        )
                    }
                } else {
                    item {
                        Spacer(
                            modifier = Modifier.navigationBarsPadding()
                        )
                    }
                }
            }
        }
    }
}
