/*
 * Lets the user choose between taking a new photo and picking one from the library, returned to
 * the caller as result code 2 for a new photo and 1 for the gallery, with no data. One shared
 * click listener maps the tapped button's id to a ChosenSource, and goToChosenSource turns that
 * into the result code. Tapping the background, or any path where no source was chosen, goes to
 * onBackPressedAction.
 */
package net.quamera.customer.activities.dialogs;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import net.quamera.customer.R;
import net.quamera.customer.activities.base.BaseActivity;
import net.quamera.customer.databinding.DialogPhotoSourcePickerBinding;
import net.quamera.customer.utils.NavigationUtilsOld;

/**
 * Dialog activity used to choose the source of an image
 */

public class PhotoSourcePickerDialogActivity extends BaseActivity {

    private DialogPhotoSourcePickerBinding binding;

    /**
     * Set by the click listener and read by goToChosenSource; it stays null until one of the two
     * buttons is tapped.
     */
    private ChosenSource mChosenSource;

    //region Classes

    private enum ChosenSource {
        NEW_PHOTO,
        GALLERY
    }

    //endregion

    //region Listeners

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Both buttons share this listener, so the view id is the only thing that tells them
            // apart.
            int id = v.getId();
            if (id == R.id.library) {
                mChosenSource = ChosenSource.GALLERY;
            } else if (id == R.id.photo) {
                mChosenSource = ChosenSource.NEW_PHOTO;
            }

            if (mChosenSource != null) {
                goToChosenSource();
            } else {
                onBackPressedAction();
            }
        }
    };

    //endregion

    //region Overrides

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_photo_source_picker, null, false);
        setContentView(binding.getRoot());

        confViews();
    }

    //endregion

    //region Configs

    private void confViews() {
        binding.root.setOnClickListener((actionView) -> onBackPressedAction());

        binding.photo.setOnClickListener(mOnClickListener);
        binding.library.setOnClickListener(mOnClickListener);
    }

    //endregion

    //region Others

    private void goToChosenSource() {
        if (mChosenSource != null) {
            // Each constant maps to exactly one result code; the else branch repeats the
            // listener's fallback for a null choice.
            switch (mChosenSource) {
                case NEW_PHOTO:
                    NavigationUtilsOld.finishWithResult(this, 2, null);
                    break;
                case GALLERY:
                    NavigationUtilsOld.finishWithResult(this, 1, null);
                    break;
            }
        } else {
            onBackPressedAction();
        }
    }

    //endregion
}
