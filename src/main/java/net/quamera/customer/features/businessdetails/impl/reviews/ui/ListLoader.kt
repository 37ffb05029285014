package net.quamera.customer.features.businessdetails.impl.reviews.ui

/**
 * Chooses where the loading indicator is drawn while reviews load.
 */
enum class ListLoader {

    /**
     * Data is already loaded and we are loading additional data to
     * be shown at the end of the lazy list.
     */
    Pagination,

    /**
     * No data has been loaded, we should show it on the full screen.
     */
    Fullscreen
}
