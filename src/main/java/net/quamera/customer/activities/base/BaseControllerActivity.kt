/*
 * Reads the entry data object stored under "entry_data_object" in the launching intent and hands
 * it to onCreateWithData. If it is missing or cannot be read, the activity passes an empty exit
 * object to finishWithResult. Results from screens it launched are routed by content: an exit
 * object under "exit_data_object" goes to beBackWithData, and anything else goes to
 * legacyBeBackWithData with the raw arguments. A back press hides the soft keyboard before
 * delegating to backPressed.
 */
package net.quamera.customer.activities.base

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.core.content.IntentCompat
import net.quamera.common.base.utils.extensions.SerializableUtils
import net.quamera.customer.basic.android.utils.ui.ViewUtils
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

abstract class BaseControllerActivity<T : CommonEntryDataObject> : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast to T? is unchecked because of type erasure, so a stored object of the wrong
        // subtype is not caught here and fails only when the subclass uses it.
        val entryDataObject = try {
            with(SerializableUtils) {
                intent.getIntentSerializable<CommonEntryDataObject>("entry_data_object")
            } as T?
        } catch (e: Exception) {
            Log.e(
                javaClass.simpleName,
                "onCreate: exception during serializing EntryDataObject. Check if you have used NavigationUtils to start this Activity properly (and not NavigationUtilsOld)."
            )
            e.printStackTrace()
            null
        }
        if (entryDataObject != null) {
            onCreateWithData(entryDataObject, savedInstanceState)
        } else {
            Log.e(
                javaClass.simpleName,
                "onCreate: entryDataObject is null. Check if you have used NavigationUtils to start this Activity properly (and not NavigationUtilsOld)."
            )
            // The anonymous subclass carries no data and only tells the caller that the screen
            // ended without input.
            finishWithResult(object : CommonExitDataObject() {})
        }
    }

    protected abstract fun onCreateWithData(data: T, savedInstanceState: Bundle?)

    override fun onBackPressedAction() {
        // The keyboard is hidden before backPressed runs, so it does not stay open over whatever
        // the subclass shows next.
        ViewUtils.hideSoftKeyboard(this)
        backPressed()
    }

    protected abstract fun backPressed()

    /**
     * Called from [onActivityResult] when [data] does not contain an exit data object.
     */
    protected open fun legacyBeBackWithData(requestCode: Int, resultCode: Int, data: Intent?) {}

    /**
     * Called from [onActivityResult] with the exit data object returned by the target screen.
     */
    protected open fun beBackWithData(data: CommonExitDataObject) {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null data intent yields null here, so the legacy callback receives data = null.
        val exitDataObject =
            data?.let {
                IntentCompat.getSerializableExtra(
                    it,
                    "exit_data_object",
                    CommonExitDataObject::class.java
                )
            }
        if (exitDataObject != null) {
            beBackWithData(exitDataObject)
        } else {
            legacyBeBackWithData(requestCode, resultCode, data)
        }
    }
}
