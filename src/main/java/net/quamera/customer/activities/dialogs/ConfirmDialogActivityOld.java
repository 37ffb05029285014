/*
 * A generic confirm/cancel dialog that is configured entirely by intent extras. These set the
 * title, an HTML description, button labels, an optional left-button colour, red styling for the
 * right button and an optional image. Either button can be the confirm action, depending on
 * confirm_on_left: confirm finishes with RESULT_OK and the other path cancels. disable_close stops
 * back presses and background taps from dismissing the dialog. findViews must run before
 * confViews, which uses the view fields.
 */
package net.quamera.customer.activities.dialogs;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import net.quamera.common.base.utils.extensions.SerializableUtils;
import net.quamera.customer.R;
import net.quamera.customer.activities.base.BaseActivity;
import net.quamera.customer.basic.android.utils.context.ContextUtils;
import net.quamera.customer.lib.utils.StringJavaUtils;
import net.quamera.customer.utils.NavigationUtilsOld;

@kotlin.Deprecated(message = "Use ConfirmDialogViewModel instead")
public class ConfirmDialogActivityOld extends BaseActivity {

	// VIEWS
	private View root;
	private View content;
	private TextView title;
	private TextView description;
	private TextView leftButton;
	private TextView rightButton;
	private ImageView image;

	// VARIABLES
	private boolean confirmOnLeft;
	/**
	 * Set from the "disable_close" extra in confViews. While it is true, back presses and taps on
	 * the background do nothing.
	 */
	private boolean disableClose;

	// ==============================================================================
	// LIFECYCLE
	// ==============================================================================

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_confirm_old);
		findViews();
		confViews();
	}

	// ==============================================================================
	// NAVIGATION
	// ==============================================================================

	@Override
	public void onBackPressedAction() {
		// When disableClose is set, back is ignored, so the caller gets a result only from one of
		// the buttons.
		if (!disableClose)
			cancel();
	}

	// ==============================================================================
	// VIEWS
	// ==============================================================================

	private void findViews() {
		root = findViewById(R.id.root);
		content = findViewById(R.id.content);
		title = (TextView) findViewById(R.id.title);
		description = (TextView) findViewById(R.id.description);
		leftButton = (TextView) findViewById(R.id.leftButton);
		rightButton = (TextView) findViewById(R.id.rightButton);
		image = (ImageView) findViewById(R.id.image);
	}

	private void confViews() {
		// read data
		final String confirmTitle = getIntent().getStringExtra("title");
		final String confirmDescription = getIntent().getStringExtra("description");
		final String leftButtonLabel = getIntent().getStringExtra("left_button");
		final String rightButtonLabel = getIntent().getStringExtra("right_button");
		// confirmOnLeft swaps the button roles. The default, false, makes the right button confirm
		// and the left one cancel; true reverses this.
		confirmOnLeft = getIntent().getBooleanExtra("confirm_on_left", false);
		disableClose = getIntent().getBooleanExtra("disable_close", false);
		// The colour is read as a boxed Integer, so a missing extra stays null. The left button
		// then keeps its layout colour instead of being set to 0.
		final Integer leftButtonTextColor = (Integer) SerializableUtils.getIntentSerializable(getIntent(), "left_text_color");
		final boolean isRedConfirm = getIntent().getBooleanExtra("red_confirm", false);
		// 0 is the default and means no image. Any other value is treated as a drawable resource
		// id.
		final int imageResourceId = getIntent().getIntExtra("image_res_id", 0);

		// fill views
		if (!StringJavaUtils.isNullOrEmpty(confirmTitle))
			title.setText(confirmTitle);
		else
			title.setVisibility(View.GONE);
		// The description goes through fromHtml, so markup in the extra is rendered as formatting
		// rather than shown as literal tags.
		if (!StringJavaUtils.isNullOrEmpty(confirmDescription))
			description.setText(ContextUtils.fromHtml(confirmDescription));
		else
			description.setVisibility(View.GONE);
		// An empty or missing label hides the left button completely, which removes that button's
		// action as well.
		if (!StringJavaUtils.isNullOrEmpty(leftButtonLabel))
			leftButton.setText(leftButtonLabel);
		else
			leftButton.setVisibility(View.GONE);
		if (leftButtonTextColor != null)
			leftButton.setTextColor(leftButtonTextColor);
		// Unlike the title, description and left label, the right label is always applied and
		// never hidden. The right button stays visible even when its extra is absent.
		rightButton.setText(rightButtonLabel);
		// red_confirm restyles the right button whichever side confirm_on_left makes the confirm
		// action. setTextAppearance resets the colour, so the red text colour is set after it.
		if (isRedConfirm) {
			rightButton.setTextAppearance(R.style.SecondActionButtonLarge);
			ContextUtils.setBackgroundResource(rightButton, R.drawable.second_action_button_large_background);
			rightButton.setTextColor(ContextCompat.getColor(this, R.color.red_status));
		}
		// Only a nonzero id shows the image. With 0, the image view keeps the visibility set in
		// the layout.
		if (imageResourceId != 0) {
			image.setVisibility(View.VISIBLE);
			image.setImageResource(imageResourceId);
		}

		// click events for confirm and cancel on whole dialog view
		root.setOnClickListener(v -> {
            if (!disableClose)
                cancel();
        });
		// With confirm_on_left false, tapping right returns RESULT_OK and tapping left cancels.
		// With it true, the two outcomes swap.
		rightButton.setOnClickListener(v -> {
            if (confirmOnLeft)
                cancel();
            else
                confirm();
        });
		leftButton.setOnClickListener(v -> {
            if (confirmOnLeft)
                confirm();
            else
                cancel();
        });
	}

	// ==============================================================================
	// CONFIRM / CANCEL
	// ==============================================================================

	private void confirm() {
		NavigationUtilsOld.finishWithResult(ConfirmDialogActivityOld.this, RESULT_OK, null);
	}

	private void cancel() {
		NavigationUtilsOld.cancel(this);
	}

}
