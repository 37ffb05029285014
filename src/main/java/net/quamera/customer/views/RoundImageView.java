/*
 * Image view that loads its picture from a drawable resource, a URL string or a file through
 * GlideModule, with this view as the target. Each loader method attaches a RoundTransformation.
 * Overloads without corner and border arguments build it from the offset_1dp dimension and the
 * gray_very_light color, while the others take both values from the caller.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import java.io.File;

import net.quamera.customer.R;
import net.quamera.customer.utils.GlideModule;
import net.quamera.customer.utils.RoundTransformation;

/**
 * Class which load image with round corners stored in resources drawable or external source.
 */
public class RoundImageView extends AppCompatImageView {

	// ==================== Constructors ====================
	public RoundImageView(Context context) {
		super(context);
		init(null);
	}

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);

		init( attrs);
	}

	public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		init( attrs);
	}

	/**
	 * Hold the XML layout_width and layout_height as read by getLayoutDimension, which may be the
	 * negative MATCH_PARENT or WRAP_CONTENT constants rather than pixels; both stay 0 when the
	 * view is built without attributes.
	 */
	private int mWidth;
	private int mHeight;

	/**
	 * This method can be used to initilize custom view from styleable xml
	 */
	private void init(AttributeSet attrs){
		if(attrs != null){
			// get attrs
			TypedArray a = getContext().obtainStyledAttributes(attrs,
					R.styleable.RoundImageView, 0, 0);

			mWidth = a.getLayoutDimension(R.styleable.RoundImageView_android_layout_width, 0);
			mHeight = a.getLayoutDimension(R.styleable.RoundImageView_android_layout_height, 0);

			// The TypedArray is recycled as soon as both values are read and must not be used
			// after this.
			a.recycle();
		}
	}

	/**
	 * Overrides the platform setter, so any caller holding a plain ImageView reference still gets
	 * the GlideModule load with the default rounding.
	 */
	@Override
	public void setImageResource(int resId){
		GlideModule.load(getContext(), resId, new RoundTransformation(getResources().getDimensionPixelSize(R.dimen.offset_1dp),
				ContextCompat.getColor(getContext(), R.color.gray_very_light)), this);
	}

	public void setImageResource(int resId, int cornerRadius, int borderColor) {
		GlideModule.load(getContext(), resId, new RoundTransformation(cornerRadius, borderColor), this);
	}

	public void setImage(String imageUrl) {
		GlideModule.load(getContext(), imageUrl,
				new RoundTransformation(getResources().getDimensionPixelSize(R.dimen.offset_1dp),
						ContextCompat.getColor(getContext(), R.color.gray_very_light)), this);
	}

	/**
	 * The extra error int is handed to GlideModule unchanged, together with the default
	 * transformation.
	 */
	public void setImage(String imageUrl, int error) {
		GlideModule.load(getContext(), imageUrl,
				new RoundTransformation(getResources().getDimensionPixelSize(R.dimen.offset_1dp),
						ContextCompat.getColor(getContext(), R.color.gray_very_light)), error, this);
	}

	public void setImage(String imageUrl, int cornerRadius, int borderColor) {
		GlideModule.load(getContext(), imageUrl, new RoundTransformation(cornerRadius, borderColor), this);
	}

	public void setImage(File imageFile) {
		GlideModule.load(getContext(), imageFile,
				new RoundTransformation(getResources().getDimensionPixelSize(R.dimen.offset_1dp),
						ContextCompat.getColor(getContext(), R.color.gray_very_light)), this);
	}

	public void setImage(File imageFile, int cornerRadius, int borderColor) {
		GlideModule.load(getContext(), imageFile, new RoundTransformation(cornerRadius, borderColor), this);
	}

	/**
	 * Uses the same defaults as setImage(String), but goes through GlideModule.loadWithSignature
	 * instead of load.
	 */
	public void setImageWithSignature(String imageUrl) {
		GlideModule.loadWithSignature(getContext(), imageUrl,
				new RoundTransformation(getResources().getDimensionPixelSize(R.dimen.offset_1dp),
						ContextCompat.getColor(getContext(), R.color.gray_very_light)), this);
	}
}
