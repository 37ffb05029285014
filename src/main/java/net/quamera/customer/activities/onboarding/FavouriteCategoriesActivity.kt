/*
 * Renders the onboarding screen where a user picks favourite categories: a header, a title and
 * description, a three-column grid of tappable category tiles, and a continue button. All
 * displayed state comes from FavouriteCategoriesViewModel as three flows, so the screen redraws
 * whenever the model emits new header params, a new category list or a new enabled flag. Taps go
 * back to the model through each tile's own onClick and through onContinueClicked, and the
 * activity keeps no selection state of its own. Each tile is built by CategoryItem, which hands
 * the circular picture and the selection tick to CategoryImage.
 */
package net.quamera.customer.activities.onboarding

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.images.ImageFromSource
import net.quamera.common.ui.images.ImageSource
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.onboarding.FavouriteCategoriesViewModel

class FavouriteCategoriesActivity : BaseComposeViewModelActivity<FavouriteCategoriesViewModel>() {

    /**
     * Overrides only to attach the preview parameter provider to the supplier, then forwards
     * unchanged to the base implementation.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(
            FavouriteCategoriesPreviewProvider::class,
        )
        viewModelSupplier: @Composable () -> FavouriteCategoriesViewModel,
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(model: FavouriteCategoriesViewModel) {
        // Collection runs only while the lifecycle is at least STARTED, so emissions are not
        // gathered while the screen is in the background.
        val headerParams by model.headerParams.collectAsStateWithLifecycle()
        val categories by model.categories.collectAsStateWithLifecycle()
        val continueEnabled by model.continueEnabled.collectAsStateWithLifecycle()

        Column(
            modifier = getDefaultRootModifier(),
            horizontalAlignment = Alignment.Start,
        ) {
            Header(params = headerParams)
            Text(
                text = stringResource(R.string.favourite_categories_title_new),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                color = QuameraTheme.colors.contentPrimary,
                textAlign = TextAlign.Center,
                style = QuameraTheme.typography.headingL,
            )
            Text(
                text = stringResource(R.string.favourite_categories_description_new),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
                    .padding(top = 12.dp),
                color = QuameraTheme.colors.contentPrimary,
                textAlign = TextAlign.Center,
                style = QuameraTheme.typography.paragraphL,
            )
            // weight(1f) gives the grid whatever height is left after the header, the texts and
            // the button, so the button stays at the bottom and the grid scrolls. Fixed(3) always
            // makes three columns, so seven categories lay out as rows of 3, 3 and 1.
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                modifier = Modifier
                    .weight(1f)
                    .testTag(EspressoTestTags.LIST),
                contentPadding = PaddingValues(24.dp),
                verticalArrangement = Arrangement.spacedBy(24.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // Each CategoryParams entry becomes one tile, in list order.
                items(categories) { categoryParams -> CategoryItem(categoryParams) }
            }
            // The button's enabled state follows continueEnabled from the model, and each click
            // calls the model directly.
            PrimaryButton(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp, bottom = 12.dp)
                    .testTag(EspressoTestTags.CONTINUE_BUTTON),
                text = stringResource(R.string.continue_label),
                enabled = continueEnabled,
                onClick = model::onContinueClicked,
            )
        }
    }

    /**
     * Builds one tile as a clickable column holding the image and its label, with the click
     * handler supplied by the params rather than by this activity.
     */
    @Composable
    private fun CategoryItem(params: FavouriteCategoriesViewModel.CategoryParams) {
        // Remembered so the same interaction source, and any ripple in progress, survives
        // recompositions of this tile.
        val source = remember { MutableInteractionSource() }

        Column(
            modifier = Modifier.clickable(
                interactionSource = source,
                indication = ripple(bounded = false),
                onClick = params.onClick,
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CategoryImage(
                url = params.image,
                isSelected = params.isSelected
            )
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 3.dp),
                text = params.name,
                color = QuameraTheme.colors.contentPrimary,
                textAlign = TextAlign.Center,
                style = if (params.isSelected) QuameraTheme.typography.labelM else QuameraTheme.typography.paragraphM,
            )
        }
    }

    /**
     * Produces a square whose side is the cell width minus 20dp of horizontal padding, with a
     * circular image inset by 5dp and a tick overlay. While the image loads, the placeholder fills
     * the same circle with the secondary background colour.
     */
    @Composable
    private fun CategoryImage(url: String?, isSelected: Boolean) {
        Box(
            modifier = Modifier
                .padding(horizontal = 10.dp)
                .aspectRatio(1f),
            contentAlignment = Alignment.TopStart
        ) {
            ImageFromSource(
                modifier = Modifier
                    .padding(5.dp)
                    .clip(CircleShape),
                // A missing url falls back to an empty one
                source = ImageSource.Url(url ?: ""),
                placeholder = {
                    Box(
                        modifier = Modifier
                            .background(QuameraTheme.colors.backgroundSecondary, CircleShape)
                            .fillMaxSize()
                    )
                },
            )
            // The tick is drawn after the image in a TopStart-aligned Box, so it sits over the
            // image's top-left corner. It fades in and out whenever isSelected changes.
            AnimatedVisibility(
                visible = isSelected,
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                // With a 20dp size and 4dp inner padding, the glyph is drawn at 12dp inside a
                // filled circle. A null contentDescription means accessibility services skip it.
                Icon(
                    modifier = Modifier
                        .size(20.dp)
                        .background(QuameraTheme.colors.backgroundSea, CircleShape)
                        .padding(4.dp),
                    painter = painterResource(R.drawable.ic_done_white),
                    contentDescription = null,
                    tint = QuameraTheme.colors.contentWhite,
                )
            }
        }
    }

    /**
     * Tag values must match the testTag modifiers on the grid and the continue button, because UI
     * tests locate those nodes by these strings.
     */
    object EspressoTestTags {
        const val CONTINUE_BUTTON = "favourite_categories_continue_button"
        const val LIST = "favourite_categories_list"
    }
}
