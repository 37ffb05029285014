/*
 * Wraps another no-argument callback and forwards each invocation to it.
 */
package net.quamera.customer.mvvm.fragments

private class FamilyAndFriendsSetUpCallback(
    private val callback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
