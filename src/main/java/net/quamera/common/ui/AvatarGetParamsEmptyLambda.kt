/*
 * A singleton () -> Unit whose invoke does nothing, reusable as a no-op callback.
 */
package net.quamera.common.ui

private object AvatarGetParamsEmptyLambda : () -> Unit {
    override fun invoke() {}
}
