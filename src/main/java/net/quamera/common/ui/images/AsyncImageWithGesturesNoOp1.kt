package net.quamera.common.ui.images

/**
 * No-op lambda.
 */
private object AsyncImageWithGesturesNoOp1 : () -> Unit { override fun invoke() {} }
