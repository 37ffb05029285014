package net.quamera.common.ui.images

/**
 * No-op lambda.
 */
private object AsyncImageWithGesturesNoOp2 : () -> Unit { override fun invoke() {} }
