/*
 * Describes one service with its photos, variants and flags; photos and variants are non-null
 * lists that may be empty.
 */
package net.quamera.customer.features.searchhub.api.search.model

data class SearchService(
    val id: Int,
    val name: String,
    val description: String?,
    val descriptionType: DescriptionType?,
    val comboType: ComboType?,
    val photos: List<SearchServicePhoto>,
    val addonsAvailable: Boolean,
    val isOnlineService: Boolean,
    val isTravelingService: Boolean,
    val variants: List<SearchServiceVariant>,
) {
    /**
     * Format of the description text; null when unset.
     */
    enum class DescriptionType { PLAIN, MARKDOWN }
    /**
     * Combo kinds; a null comboType means none is set.
     */
    enum class ComboType { SEQUENCE, PARALLEL }
}
