/*
 * A shared singleton no-argument action whose invocation does nothing at all.
 */
package net.quamera.customer.features.searchhub.impl.what.ui

internal object PreviewEmptyAction1 : () -> Unit {
    override fun invoke() = Unit
}
