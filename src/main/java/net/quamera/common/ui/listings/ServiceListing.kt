package net.quamera.common.ui.listings

/**
 * A presentation model for a Service
 */
data class ServiceListing(
    val id: Int,
    val name: String?,
    val description: String?,
    val photoUrls: List<String>,
    val addonsAvailable: Boolean = false,
) {
    /**
     * The empty companion lets extension functions be called on the ServiceListing type itself.
     */
    companion object
}
