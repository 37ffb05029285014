/*
 * Callback that accepts a String and ignores it; calling it changes no state.
 */
package net.quamera.customer.features.searchhub.impl.where.ui

private object WhereContentRecentLocationsAvailablePreview2StringCallback : (String) -> Unit {
    override fun invoke(it: String) = Unit
}
