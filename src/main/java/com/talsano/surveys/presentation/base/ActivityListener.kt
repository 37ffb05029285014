/*
 * Callbacks a survey screen uses to finish its activity and set its layout direction.
 */
package com.talsano.surveys.presentation.base

interface ActivityListener {
    fun finishActivity()

    /**
     * @see android.view.View.LAYOUT_DIRECTION_LTR
     * @see android.view.View.LAYOUT_DIRECTION_RTL
     */
    fun setLayoutDirection(layoutDirection: Int)
}
