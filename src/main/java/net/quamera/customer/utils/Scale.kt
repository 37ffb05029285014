/*
 * Provides a Visibility transition that grows views from zero to full size when they appear and
 * shrinks them back to zero when they disappear. Both directions go through createScaleAnimator,
 * which scales X and Y together about the view's bottom edge.
 */
package net.quamera.customer.utils

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.transition.TransitionValues
import android.transition.Visibility
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

/** [Visibility] transition which scales the view around its bottom edge. */
class Scale : Visibility {

    /**
     * Constructor needed for inflating from XML.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Constructor needed for instantiation.
     */
    constructor() : super()

    override fun onAppear(
        sceneRoot: ViewGroup?, view: View,
        startValues: TransitionValues?, endValues: TransitionValues?
    ): Animator {
        return createScaleAnimator(view, 0f, 1f)
    }
    
    override fun onDisappear(
        sceneRoot: ViewGroup?, view: View,
        startValues: TransitionValues?, endValues: TransitionValues?
    ): Animator {
        return createScaleAnimator(view, 1f, 0f)
    }

    private fun createScaleAnimator(view: View, startScale: Float, endScale: Float): Animator {
        // The pivot uses the measured height, so the view must already be measured. If its height
        // is still zero, the scaling happens about the top edge instead. The X pivot is left at
        // its current value.
        view.pivotY = view.measuredHeight.toFloat()
        return ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.SCALE_X, startScale, endScale),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, startScale, endScale)
        )
    }
}
