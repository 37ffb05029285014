/*
 * Holds what a filter chip needs: content, primary color, a size that defaults to Medium, a click
 * callback, and a nullable selected flag that defaults to null.
 */
package net.quamera.customer.views.compose.explore

import net.quamera.common.ui.buttons.ActionButtonParams

data class FilterChipParams(
    val content: ActionButtonParams.Content,
    val color: ActionButtonParams.PrimaryColor,
    val size: ActionButtonParams.Size = ActionButtonParams.Size.Medium,
    val onClick: () -> Unit,
    val selected: Boolean? = null,
)
