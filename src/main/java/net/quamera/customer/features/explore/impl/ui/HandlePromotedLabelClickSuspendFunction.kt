/*
 * Adapts a plain function into a suspend function that calls it directly.
 */
package net.quamera.customer.features.explore.impl.ui

class HandlePromotedLabelClickSuspendFunction(private val receiver: (Any) -> Any) : suspend (Any) -> Any {
	override suspend operator fun invoke(p1: Any) = receiver(p1)
}
