/*
 * Gives an activity data-bound content: setContentView() inflates layoutRes() through
 * DataBindingUtils into binding, then sets the binding's root view as the activity's content.
 */
package net.quamera.customer.activities.base

import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.utils.extensions.DataBindingUtils
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

abstract class BaseBindingViewModelActivity<VM : BaseViewModel<out CommonEntryDataObject>, B : ViewDataBinding> :
    BaseViewModelActivity<VM>() {

    /**
     * Assigned only in setContentView(), so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var binding: B

    @LayoutRes
    protected abstract fun layoutRes(): Int

    final override fun setContentView() {
        binding = DataBindingUtils.inflateActivity(this, layoutRes())
        setContentView(binding.root)
    }
}
