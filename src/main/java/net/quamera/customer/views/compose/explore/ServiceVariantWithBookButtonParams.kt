package net.quamera.customer.views.compose.explore

/**
 * Params used to display a service variant element
 */
data class ServiceVariantWithBookButtonParams(
	val name: String,
	val price: String,
	val duration: String,
	val discountedPrice: String? = null,
	val omnibusPrice: String? = null,
	val onBookClicked: () -> Unit,
) {
	/**
	 * An empty companion lets extension functions be called on the type name.
	 */
	companion object
}
