/*
 * Applies the given receiver function to each value passed to invoke.
 */
package net.quamera.customer.features.searchhub.impl.hub.ui

class PopularServiceClickMapper(
    private val receiver: (Any) -> Any,
) {
    suspend operator fun invoke(value: Any): Any = receiver(value)
}
