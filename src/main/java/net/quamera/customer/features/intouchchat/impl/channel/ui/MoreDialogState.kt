/*
 * Carries the text resource for the more dialog's block button.
 */
package net.quamera.customer.features.intouchchat.impl.channel.ui

import net.quamera.shared.resources.text.TextResource

data class MoreDialogState(
    val blockButtonText: TextResource,
)
