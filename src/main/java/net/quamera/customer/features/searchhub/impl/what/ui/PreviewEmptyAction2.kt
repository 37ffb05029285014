/*
 * Another singleton no-argument action that ignores every call and returns Unit.
 */
package net.quamera.customer.features.searchhub.impl.what.ui

internal object PreviewEmptyAction2 : () -> Unit {
    override fun invoke() = Unit
}
