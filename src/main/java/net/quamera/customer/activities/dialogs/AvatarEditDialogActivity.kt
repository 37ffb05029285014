/*
 * Shows the avatar edit dialog and returns the user's choice to the caller through an exit object.
 * Tapping change or remove finishes with an OK result that carries that action. Tapping the
 * backdrop or pressing back finishes with an exit object whose action stays null. onCreateWithData
 * must assign the binding before confViews wires the listeners.
 */
package net.quamera.customer.activities.dialogs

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
        CHANGE,
        REMOVE
    }

    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.AVATAR_EDIT_DIALOG)
    /**
     * resultAction is null whenever the dialog is dismissed without a choice.
     */
    class ExitDataObject(val resultAction: ResultAction? = null) : BaseExitDataObject()

    private lateinit var binding: DialogAvatarEditBinding

    private fun confViews() {
        binding.apply {
            // Clicks on the outer root close the dialog through the same path as the back button.
            root.setOnClickListener { backPressed() }

            change.setOnClickListener {
                finishWithResultOk(
                    resultAction = ResultAction.CHANGE,
                )
            }
            remove.setOnClickListener {
                finishWithResultOk(
                    resultAction = ResultAction.REMOVE,
                )
            }
        }
    }

    /**
     * Only this path applies applyResultOk, so dismissal results are never marked OK.
     */
    private fun finishWithResultOk(
        resultAction: ResultAction,
    ) = finishWithResult(
        result = ExitDataObject(resultAction = resultAction).applyResultOk(),
    )

    override fun backPressed() {
        finishWithResult(result = ExitDataObject())
    }

    override fun onCreateWithData(data: EntryDataObject, savedInstanceState: Bundle?) {
        binding = DataBindingUtils.inflateActivity(
            this,
            R.layout.dialog_avatar_edit,
        )

        // The layout has a view with id "root", so the binding's root view is taken explicitly
        setContentView(binding.getRoot())
        // Must run after binding is assigned, because confViews reads the lateinit binding and
        // would throw otherwise.
        confViews()
    }
}
