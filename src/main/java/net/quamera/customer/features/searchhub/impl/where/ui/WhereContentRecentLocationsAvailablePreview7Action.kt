/*
 * Empty zero-argument action whose invoke body simply returns Unit.
 */
package net.quamera.customer.features.searchhub.impl.where.ui

private object WhereContentRecentLocationsAvailablePreview7Action : () -> Unit {
    override fun invoke() = Unit
}
