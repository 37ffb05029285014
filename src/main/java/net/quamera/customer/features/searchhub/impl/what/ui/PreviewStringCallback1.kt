/*
 * A singleton string callback that ignores whatever text it receives.
 */
package net.quamera.customer.features.searchhub.impl.what.ui

internal object PreviewStringCallback1 : (String) -> Unit {
    override fun invoke(text: String) = Unit
}
