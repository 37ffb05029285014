/*
 * Shows one language or country row: the name is displayed, the code is kept and handed to the
 * listener when the row is tapped, and setSelected restyles the row as chosen or not.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import net.quamera.customer.R;
import net.quamera.customer.utils.FontUtils;

public class LanguageOrCountryListItemView extends RelativeLayout {

    private TextView mNameView;
    private View mImageView;
    private String mLanguageOrCountryCode;
    private OnLanguageOrCountrySelectedListener mLanguageSelectedListener;

    public LanguageOrCountryListItemView(Context context) {
		super(context);
        init();
	}

	public LanguageOrCountryListItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
        init();
	}

    public LanguageOrCountryListItemView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        findViews();
        confViews();
    }

    private void findViews() {
        // The layout is inflated into this view itself, so the name and image become its children.
        LayoutInflater.from(getContext()).inflate(R.layout.view_language_or_list_item, this, true);
        mNameView = (TextView) findViewById(R.id.languageName);
        mImageView = findViewById(R.id.languageImage);
    }

    private void confViews() {
        // The whole row is the tap target; the code sent is whatever setLanguageOrCountry last
        // stored, or null if it was never called.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLanguageSelectedListener != null) {
                    mLanguageSelectedListener.onItemSelected(mLanguageOrCountryCode);
                }
            }
        });
    }

    /**
     * Only the name is shown; the code is kept solely for the tap callback.
     */
    public void setLanguageOrCountry(String languageOrCountryCode, String languageOrCountryName) {
        mLanguageOrCountryCode = languageOrCountryCode;
        mNameView.setText(languageOrCountryName);

    }

    public void setLanguageOrCountrySelectedListener(OnLanguageOrCountrySelectedListener languageSelectedListener) {
        mLanguageSelectedListener = languageSelectedListener;
    }

    /**
     * Changes only the image visibility, font weight and text color; the superclass method is not
     * called.
     */
    @Override
    public void setSelected(boolean selected) {
        if(selected) {
            mImageView.setVisibility(View.VISIBLE);
            FontUtils.setTypefaceSemiBold(mNameView);
            mNameView.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_very_dark));
        } else {
            // INVISIBLE rather than GONE keeps the image's space, so the name does not move
            // between the two states.
            mImageView.setVisibility(View.INVISIBLE);
            FontUtils.setTypefaceRegular(mNameView);
            mNameView.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_dark));
        }
    }

    public interface OnLanguageOrCountrySelectedListener {

        void onItemSelected(String languageCode);

    }



}
