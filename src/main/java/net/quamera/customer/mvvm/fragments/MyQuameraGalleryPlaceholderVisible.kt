/*
 * Suspending identity helper that returns the given visibility flag unchanged.
 */
package net.quamera.customer.mvvm.fragments

private suspend fun galleryPlaceholderVisible(show: Boolean): Boolean {
    return show
}
