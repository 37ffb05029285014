/*
 * Shows a business's photos as square, cropped images in a three-column grid, under a header whose
 * back button calls backPressed. Photos and the loading flag come from the view model's state
 * flows. Tapping a photo sends its index to the view model, and while loading, a loading row
 * spanning the full width follows the photos.
 */
package net.quamera.customer.activities.businessdetails

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.images.ImageFromSource
import net.quamera.common.ui.images.ImageSource
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.businessdetails.BusinessPhotosViewModel

/**
 * The grid of a business's photos; the next page loads when the last photo comes into view.
 */
class BusinessPhotosActivity : BaseComposeViewModelActivity<BusinessPhotosViewModel>() {

    @Composable
    override fun MainContent(viewModel: BusinessPhotosViewModel) {
        // Collection pauses while the activity is below the started state, so the grid keeps the
        // last values until it resumes.
        val photos by viewModel.photos.collectAsStateWithLifecycle()
        val loading by viewModel.loading.collectAsStateWithLifecycle()

        Column(modifier = getDefaultRootModifier()) {
            Header(
                params = HeaderParams.createSimple(
                    title = stringResource(R.string.photos),
                    back = ClickableItem.Show(onClick = { backPressed() }),
                ),
            )
            LazyVerticalGrid(columns = GridCells.Fixed(COLUMNS)) {
                itemsIndexed(photos) { index, photo ->
                    if (index == photos.lastIndex) {
                        // Keyed on the list size, so recomposing the same last photo doesn't ask
                        // again. A page that adds photos brings a new last item and a new size,
                        // and so one more request. Scrolling the last photo out of view and back
                        // in also asks again.
                        LaunchedEffect(photos.size) { viewModel.requestNextPage() }
                    }
                    ImageFromSource(
                        source = ImageSource.Url(photo.url),
                        modifier = Modifier
                            .aspectRatio(1f)
                            .padding(1.dp)
                            .clickable { viewModel.onPhotoClicked(index) },
                        placeholder = businessPhotosBackground,
                        contentScale = ContentScale.Crop,
                    )
                }
                if (loading) {
                    // maxLineSpan makes the loading item take all three columns.
                    item(span = { GridItemSpan(maxLineSpan) }, content = businessPhotosLoadingItem)
                }
            }
        }
    }

    private companion object {
        const val COLUMNS = 3
    }
}
