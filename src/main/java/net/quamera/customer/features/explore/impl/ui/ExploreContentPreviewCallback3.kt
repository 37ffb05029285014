/*
 * Singleton () -> Unit implementation; its empty invoke makes every call a no-op.
 */
package net.quamera.customer.features.explore.impl.ui

private object ExploreContentPreviewCallback3 : () -> Unit {
    override fun invoke() {}
}
