/*
 * Shows a signed custom form as a vertically scrolling column. The column has a header with back
 * and share actions, followed by either an image of the form or the form rendered from its
 * parameters. Which one appears depends on the view model's formState. The preview-enabled
 * overload takes a view model supplier and passes it to the base class.
 */
package net.quamera.customer.activities.customforms

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter

import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.images.ImageFromSource
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.customforms.CustomFormSignedViewModel
import net.quamera.customer.views.customforms.CustomForm

/**
 * Because of the type argument, the base class's content overloads receive a
 * CustomFormSignedViewModel.
 */
class CustomFormSignedActivity : BaseComposeViewModelActivity<CustomFormSignedViewModel>() {

    @Composable
    override fun MainContent(
        @PreviewParameter(CustomFormSignedPreviewProvider::class)
        viewModelSupplier: @Composable () -> CustomFormSignedViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    /**
     * verticalScroll lets tall form images or long parameter lists scroll. rememberScrollState
     * keeps the scroll position across recompositions.
     */
    @Composable
    override fun MainContent(viewModel: CustomFormSignedViewModel) = Column(
        modifier = getDefaultRootModifier().verticalScroll(rememberScrollState())
    ) {
        // The back icon calls backPressed, and the share icon delegates to viewModel.onShareClick.
        // Only the share icon gets an explicit tint, ContentPrimary.
        Header(
            params = HeaderParams.createComplex(
                title = stringResource(R.string.custom_forms_details),
                leftIcon = ClickableContent(
                    IconParams(iconId = R.drawable.control_back),
                    ::backPressed,
                ),
                rightIcon = ClickableContent(
                    IconParams(
                        iconId = R.drawable.control_share,
                        iconTint = QuameraColor.ContentPrimary,
                    ),
                    onClick = viewModel::onShareClick,
                )
            ),
            modifier = Modifier,
        )

        // Reading formState into a local val lets each branch smart-cast to reach source or
        // params.
        when (val formState = viewModel.formState) {
            is CustomFormSignedViewModel.CustomFormState.Image -> {
                // FillWidth scales the image to the column's width. The placeholder is a drawable
                // with a null contentDescription, which marks it as decorative for accessibility.
                ImageFromSource(
                    source = formState.source,
                    modifier = Modifier,
                    contentScale = ContentScale.FillWidth,
                    placeholder = {
                        Image(painter = painterResource(R.drawable.custom_form_placeholder), contentDescription = null)
                    },
                )
            }
            is CustomFormSignedViewModel.CustomFormState.Params -> {
                // This is the composable imported from views.customforms, not the data class of
                // the same name.
                CustomForm(
                    params = formState.params,
                    modifier = Modifier,
                )
            }
        }
    }
}
