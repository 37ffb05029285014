/*
 * Second singleton string callback; it likewise discards the received text.
 */
package net.quamera.customer.features.searchhub.impl.what.ui

internal object PreviewStringCallback2 : (String) -> Unit {
    override fun invoke(text: String) = Unit
}
