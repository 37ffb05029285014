/*
 * Picker state: the display labels and the index of the selected one.
 */
package net.quamera.customer.features.birthdaydialog.impl.ui.model

import kotlinx.collections.immutable.ImmutableList

internal data class SelectorUiState(
    val labels: ImmutableList<String>,
    val selectedIndex: Int
)
