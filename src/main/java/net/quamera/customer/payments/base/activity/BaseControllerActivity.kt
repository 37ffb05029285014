/*
 * Turns intent extras into typed callbacks. onCreate reads the entry object from the
 * "entry_data_object" extra and hands it to onCreateWithData. onActivityResult prefers a
 * CommonExitDataObject under "exit_data_object" and falls back to the legacy request and result
 * path. Back presses hide the keyboard and then call backPressed.
 */
package net.quamera.customer.payments.base.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.core.content.IntentCompat

import net.quamera.common.base.utils.extensions.SerializableUtils
import net.quamera.customer.basic.android.utils.ui.ViewUtils
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

abstract class BaseControllerActivity<T : CommonEntryDataObject> : BaseActivity() {

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null intent, or one without the extra, yields null and takes the legacy branch with
        // the raw arguments.
        val exitDataObject = data?.let {
            IntentCompat.getSerializableExtra(it, "exit_data_object", CommonExitDataObject::class.java)
        }
        if (exitDataObject != null) {
            beBackWithData(exitDataObject)
        } else {
            legacyBeBackWithData(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        val entryDataObject = try {
            SerializableUtils.getIntentSerializable(intent, "entry_data_object") as T?
        } catch (e: Exception) {
            Log.e(javaClass.simpleName, "onCreate: exception during serializing EntryDataObject. Check if you have used NavigationUtils to start this Activity properly (and not NavigationUtilsOld).")
            e.printStackTrace()
            null
        }
        // Without entry data, onCreateWithData is never called, so the subclass does no setup for
        // this launch beyond the log line.
        if (entryDataObject != null) {
            onCreateWithData(entryDataObject, savedInstanceState)
        } else {
            Log.e(javaClass.simpleName, "onCreate: entryDataObject is null. Check if you have used NavigationUtils to start this Activity properly (and not NavigationUtilsOld).")
        }
    }

    override fun onBackPressedAction() {
        ViewUtils.hideSoftKeyboard(this)
        backPressed()
    }

    /**
     * Both result hooks do nothing by default, so a subclass overrides only the path it uses.
     */
    protected open fun beBackWithData(data: CommonExitDataObject) {}

    protected open fun legacyBeBackWithData(requestCode: Int, resultCode: Int, data: Intent?) {}

    /**
     * Called from onBackPressedAction() after the soft keyboard has been hidden.
     */
    protected abstract fun backPressed()

    protected abstract fun onCreateWithData(data: T, savedInstanceState: Bundle?)
}
