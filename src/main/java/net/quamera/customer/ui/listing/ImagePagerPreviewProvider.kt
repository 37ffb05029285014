/*
 * Feeds Compose previews of an image pager with four immutable URL lists holding 1, 3, 5 and 8
 * entries, where every entry repeats the same sample URL, so page counts can be compared side by
 * side.
 */
package net.quamera.customer.ui.listing

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

internal class ImagePagerPreviewProvider : PreviewParameterProvider<ImmutableList<String>> {
    private val sampleUrl = "https://picsum.photos/200/300"

    override val values: Sequence<ImmutableList<String>> =
        sequenceOf(
            persistentListOf(sampleUrl),
            List(3) { sampleUrl }.toImmutableList(),
            List(5) { sampleUrl }.toImmutableList(),
            List(8) { sampleUrl }.toImmutableList(),
        )
}
