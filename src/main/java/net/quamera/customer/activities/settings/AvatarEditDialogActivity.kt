/*
 * Runs a dialog-style activity where the user picks whether to change or remove their avatar, and
 * returns the pick to the caller as an exit data object. The layout is inflated through data
 * binding, and the click listeners are attached after that. Tapping the root or going back
 * finishes with no action and no OK marker. Both buttons finish with their action marked OK.
 */
package net.quamera.customer.activities.settings

import android.os.Bundle
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseControllerActivity
import net.quamera.customer.databinding.DialogAvatarEditBinding
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.utils.extensions.DataBindingUtils

class AvatarEditDialogActivity : BaseControllerActivity<AvatarEditDialogActivity.EntryDataObject>() {

    enum class ResultAction {
        CHANGE, REMOVE
    }

    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.AVATAR_EDIT_DIALOG)
    /**
     * A null resultAction means the dialog closed without a choice. backPressed sends exactly
     * this.
     */
    class ExitDataObject(val resultAction: ResultAction? = null) : BaseExitDataObject() {}

    private lateinit var binding: DialogAvatarEditBinding

    override fun onCreateWithData(data: EntryDataObject, savedInstanceState: Bundle?) {
        DataBindingUtils.inflateActivity<DialogAvatarEditBinding>(this, R.layout.dialog_avatar_edit).also {
            binding = it
            setContentView(it.root)
        }

        // confViews reads the lateinit binding, so it must run after inflation. In the other order
        // it would throw on the uninitialized property.
        confViews()
    }

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    /**
     * ---------------------------------------------------------------------------------------------
     * CONF METHODS
     * ---------------------------------------------------------------------------------------------
     */

    private fun confViews() {
        with(binding) {
            root.setOnClickListener { backPressed() }
            change.setOnClickListener { finishWithResultOk(ResultAction.CHANGE) }
            remove.setOnClickListener { finishWithResultOk(ResultAction.REMOVE) }
        }
    }

    /**
     * Only the button paths call applyResultOk. A caller can therefore tell a choice from a
     * dismissal both by the OK result and by a non-null action.
     */
    private fun finishWithResultOk(result: ResultAction) {
        finishWithResult(ExitDataObject(result).applyResultOk())
    }
}
