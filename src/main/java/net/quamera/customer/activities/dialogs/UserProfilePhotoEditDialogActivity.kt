/*
 * Shows a dialog for the user's profile photo and closes it by handing a result code to
 * NavigationUtils.finishWithResult, so the launching screen can tell which choice was made.
 */
package net.quamera.customer.activities.dialogs

import android.os.Bundle
import net.quamera.customer.R
import net.quamera.customer.databinding.DialogUserProfilePhotoEditBinding
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.utils.extensions.DataBindingUtils

class UserProfilePhotoEditDialogActivity : BaseDialogActivity() {

    private lateinit var binding: DialogUserProfilePhotoEditBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtils.inflateActivity(this, R.layout.dialog_user_profile_photo_edit)
        setContentView(binding.root)
        setViewToAnimate(binding.content)
        // This must run after the binding is assigned, because reading the lateinit binding
        // earlier throws UninitializedPropertyAccessException.
        confViews()
    }

    private fun confViews() {
        // Tapping the background acts like the back button, so this dialog sets neither result
        // code 1 nor 2.
        binding.root.setOnClickListener {
            onBackPressed()
        }

        // result code 1: change photo
        binding.change.setOnClickListener {
            NavigationUtils.finishWithResult(this, 1, null)
        }

        // result code 2: remove photo
        binding.remove.setOnClickListener {
            NavigationUtils.finishWithResult(this, 2, null)
        }
    }
}
