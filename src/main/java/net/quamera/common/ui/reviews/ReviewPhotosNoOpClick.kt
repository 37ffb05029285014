/*
 * A shared click handler with an empty body, so invoking it has no effect.
 */
package net.quamera.common.ui.reviews

private object ReviewPhotosNoOpClick : () -> Unit {

    override fun invoke() {}
}
