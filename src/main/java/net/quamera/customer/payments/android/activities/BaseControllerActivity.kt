package net.quamera.customer.payments.android.activities

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.core.content.IntentCompat
import net.quamera.common.base.utils.extensions.SerializableUtils
import net.quamera.customer.basic.android.utils.ui.ViewUtils
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

abstract class BaseControllerActivity<T : CommonEntryDataObject> : BaseActivity() {

    // Handle result of activity that was started from this one.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result with no intent, or one without the exit_data_object extra, gives null here and
        // takes the legacy path.
        val exitDataObject = data?.let {
            IntentCompat.getSerializableExtra(
                it,
                "exit_data_object",
                CommonExitDataObject::class.java,
            )
        }
        // Exactly one handler runs per result, because beBackWithData returns Unit, which is not
        // null.
        exitDataObject?.run {
            beBackWithData(this)
        } ?: run {
            // Method for handling legacy result - everything that does not carry a [CommonExitDataObject].
            legacyBeBackWithData(requestCode, resultCode, data)
        }
    }

    /**
     * Reads the entry data object from the intent and passes it to [onCreateWithData].
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast to T is unchecked because of type erasure, so a wrong type only fails later
        // where the value is used as T. Any exception while reading is logged and treated as
        // missing data.
        val entryDataObject = try {
            with(SerializableUtils) {
                intent.getIntentSerializable<CommonEntryDataObject>(
                    "entry_data_object",
                ) as T?
            }
        } catch (ex: Exception) {
            Log.e(
                this.javaClass.simpleName,
                "onCreate: exception during serializing EntryDataObject. " +
                        "Check if you have used NavigationUtils to start this Activity properly " +
                        "(and not NavigationUtilsOld)."
            )
            ex.printStackTrace()
            null
        }
        // Without an entry object, onCreateWithData is never called and the activity keeps only
        // what super.onCreate set up.
        entryDataObject?.let {
            onCreateWithData(it, savedInstanceState)
        } ?: run {
            Log.e(
                this.javaClass.simpleName,
                "onCreate: entryDataObject is null. " +
                        "Check if you have used NavigationUtils to start this Activity properly " +
                        "(and not NavigationUtilsOld)."
            )
        }
    }

    override fun onBackPressedAction() {
        ViewUtils.hideSoftKeyboard(this)
        // The keyboard is hidden first, since backPressed may finish the activity.
        backPressed()
    }

    /**
     * Called with the exit data object returned by an activity started from this one.
     */
    protected open fun beBackWithData(data: CommonExitDataObject) {
    }

    /**
     * Called when the returned result does not carry a [CommonExitDataObject].
     */
    protected open fun legacyBeBackWithData(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    /**
     * Called from [onBackPressedAction].
     */
    protected abstract fun backPressed()

    /**
     * Called from [onCreate] when the entry data object was read from the intent.
     */
    abstract protected fun onCreateWithData(
        data: T,
        savedInstanceState: Bundle?,
    )
}
