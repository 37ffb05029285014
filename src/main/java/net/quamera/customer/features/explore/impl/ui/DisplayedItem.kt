package net.quamera.customer.features.explore.impl.ui

/** An item shown on screen, identified by its business id and position. */
sealed interface DisplayedItem {

    val businessId: Int

    val index: Int

    /**
     * A Listing and a Gallery with the same id and index are still unequal, because they are
     * distinct data classes.
     */
    data class Listing(override val businessId: Int, override val index: Int) : DisplayedItem
    data class Gallery(override val businessId: Int, override val index: Int) : DisplayedItem
}
