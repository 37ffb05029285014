/*
 * Gives a fragment data-bound content: createView() inflates layoutRes() with the supplied
 * container into binding and returns the binding's root as the fragment's view.
 */
package net.quamera.customer.activities.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.utils.extensions.DataBindingUtils

abstract class BaseBindingViewModelFragment<VM : BaseViewModel<out BaseEntryDataObject>, B : ViewDataBinding> :
    BaseViewModelFragment<VM>() {

    /**
     * Assigned in createView(), so any access before that throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var binding: B

    @LayoutRes
    protected abstract fun layoutRes(): Int

    /**
     * Final, so subclasses only supply layoutRes() and cannot skip assigning binding.
     */
    final override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtils.inflateFragment(inflater, layoutRes(), container)
        return binding.root
    }
}
