/*
 * Wraps the client photos section as a lazy-list item. The photo list and its three callbacks pass
 * straight through to the section.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import kotlinx.collections.immutable.ImmutableList

private class ClientPhotosItem(
    private val clientPhotos: ImmutableList<ClientPhotoItemParams>,
    private val onClientPhotosClick: (index: Int) -> Unit,
    private val onClientPhotosScrolled: () -> Unit,
    private val onClientPhotosEndScrollReached: () -> Unit,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Every callback is forwarded unchanged, and onPhotoClick receives the callback that takes
        // an index. No padding is applied here, unlike the other items.
        ClientPhotosSection(
            clientPhotos = clientPhotos,
            onPhotoClick = onClientPhotosClick,
            onClientPhotosScrolled = onClientPhotosScrolled,
            onClientPhotosEndScrollReached = onClientPhotosEndScrollReached,
        )
    }
}
