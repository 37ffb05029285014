/*
 * Hosts a view model in a fragment that reads its entry data from the arguments bundle each time
 * its view is created. It then wires the views to the view model, or closes itself through the
 * host activity if no entry is found. Results arriving through onActivityResult and back requests
 * are forwarded to the same view model, with a typed exit object preferred over the raw request
 * and result codes.
 */
package net.quamera.customer.activities.base

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.lifecycle.LifecycleOwner
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.customer.MainActivity
import net.quamera.customer.basic.android.utils.ui.ViewUtils
import net.quamera.customer.fragments.BaseFragment
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

abstract class BaseViewModelFragment<T : BaseViewModel<out BaseEntryDataObject>> : BaseFragment(), ViewModelContainer<T> {

    private var entryDataObject: BaseEntryDataObject? = null

    // Entry data is only kept until the view model has been created
    final override val viewModel: T by lazy {
        // The stored entry must be a CommonEntryDataObject or null for this cast to succeed.
        createViewModel(entryDataObject as CommonEntryDataObject?).also {
            entryDataObject = null
        }
    }

    /**
     * Resolved on each access. viewLifecycleOwner is only available once the view exists, so
     * read this after onCreateView.
     */
    final override val lifecycleOwner: LifecycleOwner
        get() = viewLifecycleOwner
    final override val containerActivity: MainActivity
        get() = contextActivity

    override fun confViewsObserveViewModelAndStart(entry: CommonEntryDataObject, extra: Any?) =
        super.confViewsObserveViewModelAndStart(entry, extra)

    override fun clearTransitionViews() = super.clearTransitionViews()

    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        clearTransitionViews()

        // as? yields null when the intent is null, the extra is missing or it holds another type,
        // and each of these falls through to the legacy path with the raw codes.
        val newDataObject = data?.getSerializableExtra("exit_data_object") as? CommonExitDataObject
        if (newDataObject != null) {
            viewModel.beBackWithData(newDataObject)
        } else {
            viewModel.callLegacyBeBackWithData(requestCode, resultCode, data)
        }
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return createView(inflater, container).also {
            // Any exception while reading the serialized entry is logged and treated like a
            // missing entry.
            entryDataObject = try {
                arguments?.let {
                    BundleCompat.getSerializable(it, "entry_data_object", BaseEntryDataObject::class.java)
                }
            } catch (ex: Exception) {
                Log.e(javaClass.simpleName, "onCreate: exception during serializing EntryDataObject. Check if you have used NavigationUtils to start this Fragment properly (and not NavigationUtilsOld).")
                ex.printStackTrace()
                null
            }

            entryDataObject?.let {
                confViewsObserveViewModelAndStart(entry = it as CommonEntryDataObject)
            } ?: run {
                Log.e(javaClass.simpleName, "onCreate: entryDataObject is null. Check if you have used NavigationUtils to start this Fragment properly (and not NavigationUtilsOld).")
                // Without entry data, the fragment asks the host activity to close it instead of
                // starting the view model.
                contextActivity.onClose(this)
            }
        }
    }

    /**
     * The soft keyboard is hidden before the view model decides how to handle back.
     */
    final override fun onBackRequested() {
        ViewUtils.hideSoftKeyboard(containerActivity)
        viewModel.backPressed()
    }

    protected abstract fun createView(inflater: LayoutInflater, container: ViewGroup?): View
}
