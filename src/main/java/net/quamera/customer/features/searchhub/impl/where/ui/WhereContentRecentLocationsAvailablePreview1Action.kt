/*
 * Zero-argument callback with an explicit Unit return type that does nothing.
 */
package net.quamera.customer.features.searchhub.impl.where.ui

private object WhereContentRecentLocationsAvailablePreview1Action : () -> Unit {
    override fun invoke(): Unit = Unit
}
