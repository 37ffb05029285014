/*
 * Renders a scrollable form for reporting content, driven entirely by state flows on
 * ReportContentViewModel. Each flow is collected with lifecycle awareness, so the form recomposes
 * whenever the view model emits new params. The composable only lays those params out and hands
 * the report tap back to viewModel.onReportClicked. A header with back and close actions sits
 * above a weighted, scrolling column. That column holds the reason dropdown, the details field, an
 * optional checkbox, the submitter fields, an optional footer and the report button.
 */
package net.quamera.customer.activities.report

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.datadog.android.compose.datadog

import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.forms.Dropdown
import net.quamera.common.ui.forms.DropdownParams
import net.quamera.common.ui.forms.TextFieldBaseParams
import net.quamera.common.ui.forms.TextFieldBasic
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.listings.ListingBasicCheckbox
import net.quamera.common.ui.listings.ListingBasicCheckboxParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.IconParams
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.report.ReportContentViewModel

class ReportContentActivity : BaseComposeViewModelActivity<ReportContentViewModel>() {

    // Overridden to attach the preview parameter provider.
    @Composable
    override fun MainContent(
        @PreviewParameter(ReportContentPreviewProvider::class) viewModelSupplier: @Composable () -> ReportContentViewModel
    ) {
        // Only the preview annotation differs from the inherited signature; the supplier is passed
        // unchanged to the base implementation.
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: ReportContentViewModel) {
        // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, and
        // each delegated value triggers recomposition when its flow emits.
        val reasonParams by viewModel.reasonParams.collectAsStateWithLifecycle()
        val detailsParams by viewModel.detailsParams.collectAsStateWithLifecycle()
        val trustedFlaggerCheckboxParams by viewModel.trustedFlaggerCheckboxParams.collectAsStateWithLifecycle()
        val submitterInputsParams by viewModel.submitterInputsParams.collectAsStateWithLifecycle()
        val reportButtonEnabled by viewModel.reportButtonEnabled.collectAsStateWithLifecycle()
        val footerText by viewModel.footerText.collectAsStateWithLifecycle()

        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The back arrow and the right close icon both call backPressed, so either one leaves
            // the screen in the same way.
            Header(
                params = HeaderParams.createSimple(
                    title = stringResource(R.string.report_illegal_content),
                    back = ClickableItem.Show(onClick = ::backPressed),
                ).copy(
                    rightIcon = ClickableContent(
                        content = IconParams(R.drawable.control_close_large),
                        onClick = ::backPressed
                    )
                )
            )
            // weight(1F) gives this column the height left below the header. verticalScroll lets
            // the form scroll when its fields are taller than that space.
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .weight(1F)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Dropdown(
                    params = reasonParams,
                    modifier = Modifier.padding(top = 16.dp)
                )
                TextFieldBasic(params = detailsParams)
                Text(
                    modifier = Modifier.padding(top = 8.dp),
                    text = stringResource(R.string.your_details),
                    style = QuameraTheme.typography.headingS,
                    color = QuameraTheme.colors.contentPrimary
                )
                // A null value from the view model omits the checkbox row entirely. Only its label
                // is fixed here, while the checkbox params come from the view model.
                trustedFlaggerCheckboxParams?.let {
                    ListingBasicCheckbox(
                        params = ListingBasicCheckboxParams(
                            line1 = TextParams.Basic(
                                text = stringResource(R.string.report_as_trusted_flagger),
                                style = QuameraTextStyle.ParagraphM
                            ),
                            checkBoxParams = it
                        ),
                        modifier = Modifier.padding(top = 8.dp)
                    )
                }
                Spacer(modifier = Modifier.height(8.dp))
                // One text field is drawn per entry, in list order. An empty list draws no
                // submitter fields, leaving only the 8dp spacer above.
                submitterInputsParams.forEach {
                    TextFieldBasic(params = it)
                }
                // The footer text appears only when the view model supplies a non-null string.
                footerText?.let {
                    Text(
                        text = it,
                        style = QuameraTheme.typography.paragraphM,
                        color = QuameraTheme.colors.contentSecondary,
                    )
                }
                Spacer(modifier = Modifier.weight(1F))
                // The enabled state comes straight from reportButtonEnabled, so the view model
                // alone decides when a report can be sent.
                PrimaryButton(
                    text = stringResource(R.string.report),
                    modifier = Modifier.padding(top = 16.dp, bottom = 12.dp),
                    enabled = reportButtonEnabled,
                    onClick = viewModel::onReportClicked
                )
            }
        }
    }
}
