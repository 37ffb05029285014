/*
 * Inflates data-binding layouts into typed bindings, both as extension functions and as a static
 * object that repeats three of them. Each helper calls DataBindingUtil.inflate and asserts its
 * result with !!, so a null result throws NullPointerException instead of being returned.
 */
package net.quamera.customer.utils.extensions

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import net.quamera.customer.fragments.BaseFragment

fun <T : ViewDataBinding> Activity.inflateActivity(@LayoutRes id: Int): T =
    DataBindingUtil.inflate<T>(layoutInflater, id, null, false)!!

fun <T : ViewDataBinding> inflateFragment(
    inflater: LayoutInflater,
    @LayoutRes id: Int,
    container: ViewGroup?,
): T {
    // container only supplies layout parameters; attachToParent is false, so adding the root view
    // is left to the caller.
    return DataBindingUtil.inflate<T>(inflater, id, container, false)!!
}

fun <T : ViewDataBinding> ViewGroup.inflateView(@LayoutRes id: Int): T {
    // attachToParent is true, so the inflated root is added to this group at once.
    return DataBindingUtil.inflate<T>(LayoutInflater.from(context), id, this, true)!!
}

fun <T : ViewDataBinding> BaseFragment.inflateView(@LayoutRes id: Int): T {
    // No parent is given, so the root view stays detached and gets no parent-derived layout
    // parameters.
    return DataBindingUtil.inflate<T>(LayoutInflater.from(contextActivity), id, null, false)!!
}

/**
 * The helpers above in the static form that Java and some Kotlin callers use.
 */
object DataBindingUtils {
    @JvmStatic
    fun <T : ViewDataBinding> inflateActivity(activity: Activity, @LayoutRes id: Int): T =
        DataBindingUtil.inflate<T>(activity.layoutInflater, id, null, false)!!

    @JvmStatic
    fun <T : ViewDataBinding> inflateFragment(inflater: LayoutInflater, @LayoutRes id: Int, container: ViewGroup?): T =
        DataBindingUtil.inflate<T>(inflater, id, container, false)!!

    @JvmStatic
    fun <T : ViewDataBinding> inflateView(parent: ViewGroup, @LayoutRes id: Int): T =
        DataBindingUtil.inflate<T>(LayoutInflater.from(parent.context), id, parent, true)!!
}
