package net.quamera.common.base.utils.extensions

/**
 * Converts a Boolean to an Int. Returns 1 if true, 0 if false.
 */
fun Boolean.toInt(): Int =  if (this) 1 else 0
