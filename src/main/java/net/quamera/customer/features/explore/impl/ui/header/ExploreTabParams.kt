/*
 * One header category tab; a null categoryId marks the All tab.
 */
package net.quamera.customer.features.explore.impl.ui.header

import net.quamera.shared.resources.text.TextResource

internal data class ExploreTabParams(
    val categoryId: Int?,
    val title: TextResource
)
