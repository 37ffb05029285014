/*
 * Results header data: a title, with a total count and back flag that default to null and false.
 */
package net.quamera.customer.features.explore.impl.ui.listing

import net.quamera.shared.resources.text.TextResource

internal data class ResultsHeaderParams(
    val title: TextResource,
    val totalCount: Int? = null,
    val showBack: Boolean = false,
)
