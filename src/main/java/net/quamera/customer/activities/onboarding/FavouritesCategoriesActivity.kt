/*
 * Onboarding screen where the user picks favourite categories from a three-column grid of round
 * images and then continues. The view model supplies all state as flows: header parameters, the
 * category list and whether Continue is enabled. Each tile's click goes straight to the callback
 * carried in its own CategoryParams, and changed selection is expected to return through the
 * categories flow. Continue hands control back to the view model via onContinueClicked.
 */
package net.quamera.customer.activities.onboarding

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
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
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.onboarding.FavouriteCategoriesViewModel

/**
 * The view model type argument fixes which view model the base activity passes to the MainContent
 * overload below.
 */
class FavouritesCategoriesActivity : BaseComposeViewModelActivity<FavouriteCategoriesViewModel>() {

    /**
     * Makes no change to the base behaviour; the override only calls the superclass with the same
     * supplier.
     */
    @Composable
    override fun MainContent(viewModelSupplier: @Composable () -> FavouriteCategoriesViewModel) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: FavouriteCategoriesViewModel) {
        // Each flow is collected only while the lifecycle is at least STARTED, and every new
        // emission recomposes this screen with the latest value.
        val headerParams by viewModel.headerParams.collectAsStateWithLifecycle()
        val categories by viewModel.categories.collectAsStateWithLifecycle()
        val continueEnabled by viewModel.continueEnabled.collectAsStateWithLifecycle()

        Column(
            modifier = getDefaultRootModifier()
        ) {
            HeaderLayout(
                headerParams = headerParams
            )
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                text = stringResource(id = R.string.favourite_categories_title),
                color = QuameraTheme.colors.black,
                style = QuameraTheme.typography.label1HEAVY,
                textAlign = TextAlign.Center,
            )
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
                    .padding(top = 12.dp),
                text = stringResource(id = R.string.favourite_categories_description),
                color = QuameraTheme.colors.black,
                style = QuameraTheme.typography.body1REGULAR,
                textAlign = TextAlign.Center,
            )
            // weight(1f) gives the grid whatever height the header, texts and button leave, so the
            // button stays at the bottom and the grid scrolls inside that space. Fixed(3) fills
            // rows left to right, so seven categories give rows of 3, 3 and 1.
            LazyVerticalGrid(
                modifier = Modifier.weight(1f),
                columns = GridCells.Fixed(3),
                contentPadding = PaddingValues(24.dp),
                verticalArrangement = Arrangement.spacedBy(24.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // One tile per list entry, in the order the view model emits them.
                items(categories) { category ->
                    CategoryItem(category)
                }
            }
            // Enablement and the click result both come from the view model, so this screen holds
            // no selection rules of its own.
            LoadingButton(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp, bottom = 12.dp),
                text = stringResource(id = R.string.continue_label),
                enabled = continueEnabled,
                onClick = viewModel::onContinueClicked
            )
        }
    }

    /**
     * The whole tile, image and label, is one click target. The interaction source is remembered
     * so it survives recomposition, and the unbounded ripple can spread past the tile's edges.
     */
    @Composable
    private fun CategoryItem(params: FavouriteCategoriesViewModel.CategoryParams) {
        Column(
            modifier = Modifier
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(bounded = false),
                    onClick = params.onClick,
                ),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            CategoryImage(
                url = params.image,
                isSelected = params.isSelected,
            )
            // The label switches between heavy and regular weight, so selection also shows in the
            // text, not only through the checkmark.
            Text(
                text = params.name,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 3.dp),
                style = if (params.isSelected) {
                    QuameraTheme.typography.badgeTextHEAVY
                } else {
                    QuameraTheme.typography.badgeTextREGULAR
                },
                textAlign = TextAlign.Center,
                color = QuameraTheme.colors.black,
            )
        }
    }

    /**
     * The Box is square through aspectRatio(1f) after 10dp of side padding, and the image sits 5dp
     * inside it as a circle. Its centred alignment places the checkmark over the middle of the
     * image.
     */
    @Composable
    private fun CategoryImage(
        url: String?,
        isSelected: Boolean,
    ) {
        Box(
            modifier = Modifier
                .padding(horizontal = 10.dp)
                .aspectRatio(1f),
            contentAlignment = Alignment.Center,
        ) {
            // A null url is passed on as an empty string rather than skipping the image. Until an
            // image shows, the empty placeholder Box only fills the space.
            ImageWithPlaceholder(
                source = ImageSource.Url(url.orEmpty()),
                modifier = Modifier
                    .padding(5.dp)
                    .clip(CircleShape),
                placeholder = {
                    Box(modifier = Modifier.fillMaxSize())
                },
                crossfade = false,
            )
            // Checkmark overlay shown only for selected categories
            AnimatedVisibility(
                visible = isSelected,
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                // No content description is set, so accessibility services get no spoken text for
                // the checkmark.
                Icon(
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_circle_check_white),
                    contentDescription = null
                )
            }
        }
    }
}
