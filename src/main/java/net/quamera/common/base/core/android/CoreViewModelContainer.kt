/*
 * Holds one file-private integer constant, equal to three.
 */
package net.quamera.common.base.core.android

private const val ViewModelConstructorWithExtraDataSize = 3
