/*
 * Declares a marker annotation that has no parameters.
 */
package net.quamera.common.ui.utils

annotation class CustomFontScalePreviews
