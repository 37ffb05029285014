/*
 * Singleton function object taking a single Int and doing nothing with it.
 */
package net.quamera.customer.features.explore.impl.ui

private object ExploreContentPreviewCallback21 : (Int) -> Unit {
    override fun invoke(p1: Int) {}
}
