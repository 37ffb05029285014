/*
 * Shows a hint in a bottom sheet built with Compose. The base activity supplies a
 * HintDialogViewModel, and the second MainContent lays out a title, subtitle, message and image
 * inside a Sheet. The sheet's Done button and taps outside it are passed to the view model. A
 * section is drawn only when its view model property is non-null. HintDialogPreviewProvider feeds
 * mocked view models to preview tooling.
 */
package net.quamera.customer.activities.dialogs

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.SpannedText
import net.quamera.common.ui.markdown.MarkdownText
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.composableLetNotEmpty
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.dialogs.HintDialogViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

class HintDialogActivity : BaseComposeViewModelActivity<HintDialogViewModel>() {

    /**
     * This override only calls the base implementation. It adds the PreviewParameter annotation,
     * which lets preview tooling pass suppliers from HintDialogPreviewProvider.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(HintDialogPreviewProvider::class)
        viewModelSupplier: @Composable () -> HintDialogViewModel,
    ) = super.MainContent(viewModelSupplier)

    @Composable
    override fun MainContent(viewModel: HintDialogViewModel) {
        // Both click lambdas are remembered with viewModel as the key, so recompositions reuse the
        // same callback instances until the view model instance changes.
        Sheet(
            sheetHeaderParams = SheetHeaderParams(
                type = SheetHeaderParams.Type.Done(
                    onClick = remember(viewModel) { { viewModel.onDoneClicked() } },
                ),
            ),
            outsideClicked = remember(viewModel) { { viewModel.onOutsideClicked() } },
        ) {
            // Vertical scrolling keeps long messages reachable inside the sheet. Its 16dp
            // horizontal padding applies to every child, so the title below ends up with 32dp on
            // each side.
            Column(
                modifier = Modifier.padding(horizontal = 16.dp).verticalScroll(rememberScrollState()),
            ) {
                // title
                viewModel.title?.let { safeTitle ->
                    safeTitle.composableLetNotEmpty {
                        // This text is reached only through composableLetNotEmpty on a non-null
                        // title, so any check for emptiness comes from that helper.
                        Text(
                            text = it,
                            style = QuameraTheme.typography.headingXS,
                            color = QuameraTheme.colors.contentPrimary,
                            modifier = Modifier.padding(horizontal = 16.dp),
                        )
                    }
                }

                // subtitle
                viewModel.subtitle?.let {
                    // The subtitle has only a null check, unlike the title, so an empty non-null
                    // subtitle still takes up its 8dp top and 16dp bottom padding.
                    Text(
                        text = it,
                        style = QuameraTheme.typography.labelL,
                        color = QuameraTheme.colors.contentPrimary,
                        modifier = Modifier.padding(top = 8.dp, bottom = 16.dp),
                    )
                }

                // message
                viewModel.hintParams?.let { hintParams ->
                    when (hintParams) {
                        is HintDialogViewModel.HintParams.Spanned -> {
                            // The subtype of HintParams decides how the message is rendered. Both
                            // branches give the same 32dp bottom padding, so the spacing before
                            // the image stays the same either way.
                            SpannedText(
                                params = hintParams.spannedTextParams,
                                modifier = Modifier.padding(bottom = 32.dp),
                            )
                        }

                        is HintDialogViewModel.HintParams.Markdown -> {
                            MarkdownText(
                                params = hintParams.markdownTextParams,
                                modifier = Modifier.padding(bottom = 32.dp),
                            )
                        }
                    }
                }

                // image
                viewModel.imageResId?.let {
                    // A null contentDescription marks the image as decorative for accessibility
                    // services. Alignment applies within the column, so the image is centered
                    // horizontally under the text.
                    Image(
                        painter = painterResource(it),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.CenterHorizontally).padding(top = 24.dp),
                    )
                }
            }
        }
    }
}

private class HintDialogPreviewProvider() : BasePreviewProvider<HintDialogViewModel>() {

    /**
     * The three mocked suppliers, each built from a HintDialogMock entry object, produce three
     * separate preview variants.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<HintDialogViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ) = sequenceOf(
        factory.getMockedViewModelSupplier(
            entryDataObject = HintDialogMock.bottomSheetParamsOnlyTitle()
        ),
        factory.getMockedViewModelSupplier(
            entryDataObject = HintDialogMock.bottomSheetParamsTitleAndSubtitle()
        ),
        factory.getMockedViewModelSupplier(
            entryDataObject = HintDialogMock.bottomSheetParamsTitleAndSubtitleAndImage()
        ),
    )
}
