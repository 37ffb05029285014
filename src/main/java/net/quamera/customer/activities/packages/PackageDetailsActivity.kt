/*
 * Renders a package's details screen in Compose. It collects the view model's state flows with
 * lifecycle awareness and draws a fixed back-navigation header above a scrolling list. The list is
 * built only once voucher card params are non-null, and optional sections (description, service
 * variants, show-more row, amount, expiration) appear only when their value is present or
 * non-empty. Dividers around the business row and summary rows are always emitted. Show-more
 * clicks go to the view model, which owns the expanded flag.
 */
package net.quamera.customer.activities.packages

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.common.ui.headers.HeaderSmall
import net.quamera.common.ui.headers.HeaderSmallParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.packages.PackageDetailsViewModel
import net.quamera.customer.ui.packages.VoucherCard
import net.quamera.customer.views.compose.packages.ServiceVariantRow
import net.quamera.shared.resources.text.asString

class PackageDetailsActivity : BaseComposeViewModelActivity<PackageDetailsViewModel>() {

    /**
     * Only adds the PreviewParameter annotation, so previews can take view models from
     * PackageDetailsPreviewProvider; otherwise the base class's handling of the supplier is used
     * unchanged.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(PackageDetailsPreviewProvider::class) viewModelSupplier: @Composable () -> PackageDetailsViewModel,
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: PackageDetailsViewModel) {
        // Each collected value stops updating while the lifecycle is below STARTED, and every
        // emission recomposes this function.
        val voucherCardParams by viewModel.voucherCardParams.collectAsStateWithLifecycle()
        val description by viewModel.description.collectAsStateWithLifecycle()
        val serviceVariants by viewModel.serviceVariants.collectAsStateWithLifecycle()
        val formattedAmount by viewModel.formattedAmount.collectAsStateWithLifecycle()
        val formattedExpirationPeriod by viewModel.formattedExpirationPeriod.collectAsStateWithLifecycle()
        val showMoreLabel by viewModel.showMoreLabel.collectAsStateWithLifecycle()
        val isServicesExpanded by viewModel.isServicesExpanded.collectAsStateWithLifecycle()

        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            HeaderSmall(
                HeaderSmallParams.createSimple(
                    ClickableItem.Show { backPressed() },
                    stringResource(R.string.packages_components_package_details_title),
                ),
            )
            // The whole list depends on the card params. While they are null, only the header is
            // shown, with no placeholder. The weight of 1 gives the list the Column's remaining
            // height below the header.
            voucherCardParams?.let { cardParams ->
                LazyColumn(
                    contentPadding = PaddingValues(start = 16.dp, top = 16.dp, end = 16.dp),
                    modifier = Modifier.weight(weight = 1f),
                ) {
                    item {
                        VoucherCard(
                            cardParams,
                            modifier = Modifier.padding(bottom = 24.dp),
                        )
                    }
                    // A null description emits no item, so its 24dp bottom gap disappears too.
                    description?.let {
                        item {
                            Text(
                                text = it,
                                style = QuameraTheme.typography.paragraphM,
                                color = QuameraTheme.colors.contentSecondary,
                                modifier = Modifier.padding(bottom = 24.dp),
                            )
                        }
                    }
                    // An empty list becomes null here, which skips the whole block. With no
                    // variants, both surrounding dividers and the show-more row are dropped, and
                    // the business row follows the description directly.
                    serviceVariants.takeIf { it.isNotEmpty() }?.let { variants ->
                        item {
                            Divider()
                        }
                        // No key is given, so rows are identified by position when the list
                        // changes, for example after expanding.
                        items(variants) { params ->
                            ServiceVariantRow(params)
                        }
                        // A null label hides the control even when variants exist. The current
                        // expanded flag is passed for display, and clicks only notify the view
                        // model.
                        showMoreLabel?.let { label ->
                            item {
                                ShowMoreRow(
                                    label,
                                    isServicesExpanded,
                                    { viewModel.onShowMoreClicked() },
                                    modifier = Modifier.padding(top = 16.dp),
                                )
                            }
                        }
                        item {
                            Divider()
                        }
                    }
                    // Logo and name come from the same card params that gate the list, while the
                    // address is read straight from the view model rather than from a collected
                    // flow.
                    item {
                        PackageDetailBusinessRow(
                            cardParams.businessLogoUrl,
                            cardParams.businessName,
                            viewModel.businessAddress,
                            modifier = Modifier.padding(bottom = 16.dp),
                        )
                    }
                    // This divider and the one after the amount are emitted unconditionally. If
                    // the amount is null, two dividers sit next to each other.
                    item {
                        Divider()
                    }
                    formattedAmount?.let { amount ->
                        item {
                            PackageDetailSummaryRow(
                                stringResource(R.string.packages_package_details_summary_components_label_amount),
                                amount,
                                modifier = Modifier.padding(vertical = 16.dp),
                            )
                        }
                    }
                    item {
                        Divider()
                    }
                    // The expiration is a text resource, resolved to a string during composition.
                    formattedExpirationPeriod?.let { expiration ->
                        item {
                            PackageDetailSummaryRow(
                                stringResource(R.string.business_details_packages_package_details_summary_label_expiration_period),
                                expiration.asString(),
                                modifier = Modifier.padding(vertical = 16.dp),
                            )
                        }
                    }
                    item {
                        Divider()
                    }
                    // The list's content padding has no bottom value, so this spacer supplies the
                    // 16dp gap after the last divider.
                    item {
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                }
            }
        }
    }
}
