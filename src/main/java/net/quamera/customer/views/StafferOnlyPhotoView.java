/*
 * Inflates a fixed layout into itself and shows a resource's photo plus a bookmark marker. Every
 * constructor runs initView, which inflates the layout and then looks up the two children. assign
 * must therefore follow construction, and it refreshes both children from a BaseResource.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import lw.w_2;

import net.quamera.customer.R;
import net.quamera.customer.lib.data.business.BaseResource;
import net.quamera.customer.lib.utils.StringJavaUtils;

public class StafferOnlyPhotoView extends RelativeLayout
{

	// ///////////////////////////////////////////////////////////////////////
	// Private fields
	// ///////////////////////////////////////////////////////////////////////

	private RoundImageView mStafferPhoto;
	private View mStafferBookmarked;

	// ///////////////////////////////////////////////////////////////////////
	// Constructors
	// ///////////////////////////////////////////////////////////////////////

	public StafferOnlyPhotoView(Context context)
	{
		super(context);
		initView();
	}

	public StafferOnlyPhotoView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initView();
	}

	public StafferOnlyPhotoView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initView();
	}

	// ///////////////////////////////////////////////////////////////////////
	// Private methods
	// ///////////////////////////////////////////////////////////////////////

	private void initView()
	{
		// attachToRoot true makes the layout's views children of this view, which the lookups
		// below depend on.
		LayoutInflater.from(getContext()).inflate(R.layout.view_staffer_only_photo, this, true);

		findViews();
		confViews();
	}

	private void findViews()
	{
		// The cast requires the layout's stafferPhoto to be a RoundImageView.
		mStafferPhoto = (RoundImageView) findViewById(R.id.stafferPhoto);
		mStafferBookmarked = findViewById(R.id.stafferBookmarked);
	}

	private void confViews()
	{

	}

	// ///////////////////////////////////////////////////////////////////////
	// Public methods
	// ///////////////////////////////////////////////////////////////////////

	public void assign(BaseResource resource)
	{
		// A null resource leaves the previous photo and marker in place.
		if (resource != null)
		{
			// A null or empty URL takes the else branch, so the default drawable is shown
			// directly.
			if (!StringJavaUtils.isNullOrEmpty(resource.getPhotoUrl()))
			{
				mStafferPhoto.setImage(w_2.a(resource.getPhotoUrl(), w_2.a_2.SQUARE), R.drawable.photo_default);
			}
			else
			{
				mStafferPhoto.setImageResource(R.drawable.photo_default);
			}

			if (resource.isBookmarked())
			{
				mStafferBookmarked.setVisibility(View.VISIBLE);
			}
			else
			{
				// GONE rather than INVISIBLE, so the hidden marker takes no space in the layout.
				mStafferBookmarked.setVisibility(View.GONE);
			}
		}
	}

}
