/*
 * Base for activities that are started with a serialized entry object and may receive serialized
 * exit objects. onCreate reads the "entry_data_object" extra and passes it to onCreateWithData; if
 * reading throws or yields null, it only logs, and onCreateWithData is never called. Results
 * carrying an "exit_data_object" go to beBackWithData, and all others go to legacyBeBackWithData
 * with the raw codes and intent. Back presses hide the soft keyboard first.
 */
package net.quamera.customer.booking.base.activity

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

        // A null intent or a missing extra yields null, so such results reach
        // legacyBeBackWithData.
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
        // Read failures are caught and logged, so a wrongly started activity does not crash here.
        val targetEntryDataObject = try {
            SerializableUtils.getIntentSerializable<T>(intent, "entry_data_object")
        } catch (e: Exception) {
            Log.e(javaClass.simpleName, "onCreate: exception during serializing EntryDataObject. Check if you have used NavigationUtils to start this Activity properly (and not NavigationUtilsOld).")
            e.printStackTrace()
            null
        }
        if (targetEntryDataObject != null) {
            onCreateWithData(targetEntryDataObject, savedInstanceState)
        } else {
            Log.e(javaClass.simpleName, "onCreate: entryDataObject is null. Check if you have used NavigationUtils to start this Activity properly (and not NavigationUtilsOld).")
        }
    }

    protected abstract fun onCreateWithData(data: T, savedInstanceState: Bundle?)

    protected open fun beBackWithData(data: CommonExitDataObject) {}
    protected open fun legacyBeBackWithData(requestCode: Int, resultCode: Int, data: Intent?) {}

    override fun onBackPressedAction() {
        ViewUtils.hideSoftKeyboard(this)
        backPressed()
    }

    protected abstract fun backPressed()
}
