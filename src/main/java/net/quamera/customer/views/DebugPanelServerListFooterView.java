/*
 * Builds a debug footer of two hidden sections, each opened for good by tapping its own trigger
 * view: fake latitude and longitude inputs, and a switch for the explain-search mode. The inputs
 * are prefilled from the fake coordinates held by QuameraApplication, and every edit to either one
 * reports both current texts to the Listener. The switch starts from the stored
 * explain_search_mode flag and writes each toggle straight back to preferences. All wiring happens
 * in init, which every constructor calls.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import net.quamera.customer.QuameraApplication;
import net.quamera.customer.R;
import net.quamera.customer.databinding.ViewDebugPanelServerListFooterBinding;
import net.quamera.customer.utils.AfterTextChangedWatcher;

public class DebugPanelServerListFooterView extends LinearLayout{

	public interface Listener {

		void onFakeLocationChanged(String latitude, String longitude);
	}

	 private View mShowFakeLocationView;
     private View mFakeLocationLayout;
     private View mShowExplainSearchView;
     private View mExplainSearchLayout;
     private InputWithLabelView mFakeLatitudeView;
     private InputWithLabelView mFakeLongitudeView;
     private CustomSwitchView mExplainSearchModeSwitch;
     private Listener listener;
     
     
     private boolean mShowFakeLocation;
     private boolean mShowExplainSearch;
     private ViewDebugPanelServerListFooterBinding binding;
     
     
     /**
      * One watcher is shared by both inputs, so an edit to either sends the full latitude and
      * longitude pair, even if the other field is empty or half typed.
      */
     private AfterTextChangedWatcher fakeLocationTextWatcher = new AfterTextChangedWatcher() {
			
			@Override
			public void afterTextChanged(Editable s) {
				// The watchers are added before init prefills the inputs, so setText runs them
				// too, but the listener is still null then; only edits after setListener reach it.
				if(listener != null) {
					listener.onFakeLocationChanged(mFakeLatitudeView.getText(),
										   		   mFakeLongitudeView.getText());
					
				}
			}
		};

    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // Only the two trigger views use this listener; each tap hides its trigger and shows
            // its section, and nothing in this class hides a section again.
            switch (v.getId()) {

                case R.id.showFakeLocation:
                    mShowFakeLocation = true;
                    mShowFakeLocationView.setVisibility(GONE);
                    mFakeLocationLayout.setVisibility(VISIBLE);
                    break;

                case R.id.showExplainSearch:
                    mShowExplainSearch = true;
                    mShowExplainSearchView.setVisibility(GONE);
                    mExplainSearchLayout.setVisibility(VISIBLE);
                    break;

            }

        }
    };

    /**
     * Persists the switch state under the same key that init reads when restoring it.
     */
    private CustomSwitchView.OnCheckedChangeListener mOnExplainSearchModeCheckedChangeListener = new CustomSwitchView.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CustomSwitchView customSwitchView, boolean isChecked) {
            QuameraApplication.setFlagInPreferences("explain_search_mode", isChecked);
        }
    };
    
	public void setListener(Listener listener) {
		this.listener = listener;
	}

	/**
     * @see View#View(Context)
     */
    public DebugPanelServerListFooterView(Context context) {
        super(context);
        init();
    }

    /**
     * @see View#View(Context, AttributeSet)
     */
    public DebugPanelServerListFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     *
     * @see View#View(Context, AttributeSet, int)
     */
    public DebugPanelServerListFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
    	mShowFakeLocation = false;
    	mShowExplainSearch = false;
    	// Attaching the inflated layout to this view lets the findViewById lookups below find its
    	// children.
    	binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_debug_panel_server_list_footer, this, true);
        mShowFakeLocationView = findViewById(R.id.showFakeLocation);
        mFakeLocationLayout = findViewById(R.id.fakeLocationLayout);
        mFakeLatitudeView = (InputWithLabelView) findViewById(R.id.fakeLatitude);
        mFakeLongitudeView = (InputWithLabelView) findViewById(R.id.fakeLongitude);
        mShowExplainSearchView = findViewById(R.id.showExplainSearch);
        mExplainSearchLayout = findViewById(R.id.explainSearchModeLayout);
        mExplainSearchModeSwitch = (CustomSwitchView) findViewById(R.id.explainSearchModeSwitch);

        mShowFakeLocationView.setOnClickListener(onClickListener);
        mShowExplainSearchView.setOnClickListener(onClickListener);
        
        mFakeLatitudeView.addTextChangedListener(fakeLocationTextWatcher);
        mFakeLongitudeView.addTextChangedListener(fakeLocationTextWatcher);
        
        // A field is prefilled only when a fake coordinate is stored, so a stored 12.5 becomes the
        // text 12.5 through String.valueOf; otherwise the field is left as inflated.
        if(QuameraApplication.getFakeLatitude() != null) {
        	mFakeLatitudeView.setText(String.valueOf(QuameraApplication.getFakeLatitude()));
        }
        if(QuameraApplication.getFakeLongitude() != null) {
        	mFakeLongitudeView.setText(String.valueOf(QuameraApplication.getFakeLongitude()));
        }

        if (mShowFakeLocation) {
            mShowFakeLocationView.setVisibility(GONE);
            mFakeLocationLayout.setVisibility(VISIBLE);
        }

        if (mShowExplainSearch) {
            mShowExplainSearchView.setVisibility(GONE);
            mExplainSearchLayout.setVisibility(VISIBLE);
        }
        
        // The stored flag is applied before the change listener is attached, so restoring the
        // state does not write the preference back.
        mExplainSearchModeSwitch.setChecked(QuameraApplication.getFlagFromPreferences("explain_search_mode"));
        mExplainSearchModeSwitch.setOnCheckedChangeListener(mOnExplainSearchModeCheckedChangeListener);
    }
}
