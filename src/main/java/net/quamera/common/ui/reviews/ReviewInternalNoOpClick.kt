/*
 * A shared click handler whose invocation does nothing and returns nothing.
 */
package net.quamera.common.ui.reviews

private object ReviewInternalNoOpClick : () -> Unit {

    override fun invoke() {}
}
