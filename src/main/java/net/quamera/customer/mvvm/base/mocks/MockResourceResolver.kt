/*
 * Answers every resource lookup with an empty string, a null drawable or a zero colour, so view
 * models can run without Android resources.
 */
package net.quamera.customer.mvvm.base.mocks

import android.graphics.drawable.Drawable
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver

class MockResourceResolver : ResourcesResolver {

    override fun getString(resId: Int): String = ""

    override fun getDrawable(resId: Int): Drawable? = null

    override fun getColor(resId: Int): Int = 0

    override fun getQuantityString(resId: Int, quantity: Int): String = ""

    override fun translateEnum(type: Any?): String = ""

}
