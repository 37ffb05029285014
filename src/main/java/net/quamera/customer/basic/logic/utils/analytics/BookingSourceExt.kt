/*
 * True only for a Gallery booking source whose type is "try_something_new".
 */
package net.quamera.customer.basic.logic.utils.analytics

fun AnalyticsConstants.BookingSource.isTrySomethingNewGallery(): Boolean {
    return (this as? AnalyticsConstants.BookingSource.Gallery)?.type == "try_something_new"
}
