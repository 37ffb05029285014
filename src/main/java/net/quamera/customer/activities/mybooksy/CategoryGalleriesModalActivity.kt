/*
 * Shows a category's galleries in a sheet-style modal whose view model supplies the category name,
 * icon URL and gallery parameters. The sheet holds one scrolling list with three parts: a centered
 * header with the icon and name, one GalleryWithTitle for each entry in galleriesParams, and a
 * fixed footer with a separator, a not-found message and an edit-search button. The Done button
 * and a click outside the sheet both call backPressed. Gallery visibility and the edit-search tap
 * are reported back to the view model.
 */
package net.quamera.customer.activities.mybooksy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onFirstVisible
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.images.ImageFromSource
import net.quamera.common.ui.images.ImageSource
import net.quamera.common.ui.separator.Separator
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.mybooksy.CategoryGalleriesModalViewModel
import net.quamera.customer.views.compose.mybooksy.GalleryWithTitle

class CategoryGalleriesModalActivity : BaseComposeViewModelActivity<CategoryGalleriesModalViewModel>() {

    /**
     * Overrides the supplier-based entry only to attach the preview parameter provider; rendering
     * is left to the base implementation through super.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(
            CategoryGalleriesModalPreviewProvider::class
        )
        viewModelSupplier: @Composable () -> CategoryGalleriesModalViewModel,
    ) {
        super.MainContent(viewModelSupplier)
    }

    /**
     * Builds the whole modal from the resolved view model, reading every displayed value and
     * callback from it.
     */
    @Composable
    override fun MainContent(
        viewModel: CategoryGalleriesModalViewModel,
    ) {
        // The header's Done type carries a custom label. Because outsideClicked gets the same
        // backPressed reference as the button, tapping the label or the area around the sheet
        // dismisses the same way.
        Sheet(
            SheetHeaderParams(
                type = SheetHeaderParams.Type.Done(
                    customText = stringResource(R.string.promotions_category_galleries_button_close),
                    onClick = ::backPressed,
                )
            ),
            outsideClicked = ::backPressed,
        ) {
            // Header, galleries and footer share one LazyColumn, so they scroll together and
            // galleries are composed only as they come near the viewport.
            LazyColumn(
                modifier = Modifier,
            ) {
                item {
                    // The 12dp spacing and center alignment keep the icon and name grouped in the
                    // middle of the row. The 40dp bottom padding separates the header from the
                    // first gallery.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                top = 8.dp,
                                bottom = 40.dp,
                            ),
                        horizontalArrangement = Arrangement.spacedBy(
                            space = 12.dp,
                            alignment = Alignment.CenterHorizontally,
                        ),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The icon URL is wrapped as an ImageSource.Url and clipped to a 36dp
                        // circle, with a bundled drawable passed as the placeholder content.
                        ImageFromSource(
                            source = ImageSource.Url(viewModel.categoryIcon),
                            modifier = Modifier
                                .size(size = 36.dp)
                                .clip(shape = CircleShape),
                            placeholder = {
                                Image(painter = painterResource(R.drawable.example_avatar_image), contentDescription = null)
                            }
                        )
                        Text(
                            text = viewModel.categoryName,
                            modifier = Modifier,
                            style = QuameraTheme.typography.headingXL,
                            color = QuameraTheme.colors.contentPrimary,
                        )
                    }
                }
                // The index counts positions inside galleriesParams, not the LazyColumn. With the
                // header as lazy item 0, the third gallery is lazy item 3 but reports index 2.
                // onFirstVisible fires when at least half of the gallery first becomes visible,
                // and it then hands that index to onGalleryDisplayed.
                itemsIndexed(viewModel.galleriesParams) { index, galleryParams ->
                    GalleryWithTitle(
                        params = galleryParams,
                        modifier = Modifier.padding(bottom = 24.dp).onFirstVisible(minFractionVisible = 0.5f) { viewModel.onGalleryDisplayed(index) }
                    )
                }
                // The footer is added unconditionally after the galleries, so with an empty
                // galleriesParams the sheet shows only the header and this prompt.
                item {
                    Column(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Separator(
                            modifier = Modifier
                        )
                        Text(
                            text = stringResource(R.string.promotions_category_galleries_description_not_found),
                            modifier = Modifier.padding(top = 36.dp),
                            style = QuameraTheme.typography.headingXS,
                            color = QuameraTheme.colors.contentPrimary,
                        )
                        // The button fills the width left inside the column's 16dp side padding,
                        // and its tap goes straight to onEditSearchClicked.
                        PrimaryButton(
                            text = stringResource(R.string.promotions_category_galleries_button_edit_search),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    top = 16.dp,
                                    bottom = 24.dp
                                ),
                            onClick = viewModel::onEditSearchClicked
                        )
                    }
                }
            }
        }
    }
}
