/*
 * Groups header, paragraph and button text resources into one immutable value with value-based
 * equality.
 */
package net.quamera.customer.features.intouchchat.impl.channel.ui

import net.quamera.shared.resources.text.TextResource

data class BlockConfirmDialogState(
    val headerText: TextResource,
    val paragraphText: TextResource,
    val buttonText: TextResource
)
