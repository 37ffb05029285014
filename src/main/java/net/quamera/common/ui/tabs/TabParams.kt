/*
 * Describes one tab: its title, its click handler and optional extra content, which is either a
 * small indicator or a large indicator showing a number passed as a string.
 */
package net.quamera.common.ui.tabs

data class TabParams(
    val title: String,
    val additionalContent: AdditionalContent? = null,
    val onClick: () -> Unit
) {
    sealed class AdditionalContent {
        data object SmallIndicator : AdditionalContent()
        data class LargeIndicator(val number: String) : AdditionalContent()
    }

    companion object
}
