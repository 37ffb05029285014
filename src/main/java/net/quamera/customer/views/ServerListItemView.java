/*
 * Renders one ServerSpecification as a row with its name and address, a checkbox for the current
 * choice, and a remove control. Taps, checks and long presses become selection, removal and
 * details requests on OnServerStateChangeListener. Nothing is wired until
 * assignServerSpecification runs, and every callback reads the specification and listener fields
 * at event time.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.quamera.common.base.utils.StringUtils;
import net.quamera.customer.R;
import net.quamera.customer.lib.connection.ServerSpecification;
import net.quamera.customer.basic.android.utils.context.ContextUtils;

public class ServerListItemView extends RelativeLayout {

	public interface OnServerStateChangeListener {

		void onServerSelectionRequested(ServerSpecification serverSpecification);

		void onServerRemoveRequested(ServerSpecification serverSpecification);

		void onServerDetailsRequested(ServerSpecification serverSpecification);
	}

	private ServerSpecification mServerSpecification;
	private OnServerStateChangeListener mOnServerStateChangeListener;

	private TextView mNameView;
	private CheckBox mCheckBox;
	private View mRemoveView;
	
	/**
	 * Shared by the row and the remove view. A row tap only checks the box, and the checkbox
	 * listener then asks for selection; on an already checked box setChecked(true) changes
	 * nothing, so no request repeats. With no listener set, the box stays as it is.
	 */
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {

			if (mOnServerStateChangeListener == null) {
				return;
			}

			if (view.getId() == R.id.serverRemove) {
				mOnServerStateChangeListener.onServerRemoveRequested(mServerSpecification);
			} else {
				mCheckBox.setChecked(true);
			}
		}
	};
	private CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
			// Only a change to checked is reported; unchecking is silent.
			if (b && mOnServerStateChangeListener != null) {
				mOnServerStateChangeListener.onServerSelectionRequested(mServerSpecification);
			}
		}
	};

	public ServerListItemView(Context context) {
		super(context);
        init();
	}

	public ServerListItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
        init();
	}

	public ServerListItemView(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
        init();
	}

	private void init() {
		findViews();
	}

	private void findViews() {

		LayoutInflater.from(getContext()).inflate(R.layout.view_server_list_item, this, true);

		mNameView = (TextView) findViewById(R.id.serverName);
		mCheckBox = (CheckBox) findViewById(R.id.serverCheckBox);
		mRemoveView = findViewById(R.id.serverRemove);
	}
	
	public void assignServerSpecification(ServerSpecification serverSpecification, boolean selected) {
		mServerSpecification = serverSpecification;

		// Attached before setChecked below, so binding a row whose box goes from unchecked to
		// checked sends a selection request to any listener already set.
		mCheckBox.setOnCheckedChangeListener(mOnCheckedChangeListener);
		mRemoveView.setOnClickListener(mOnClickListener);

		mNameView.setText(
                ContextUtils.fromHtml(
                		StringUtils.formatSafe("%s<font color='#767676'> - %s</font>",
                                mServerSpecification.getName(),
                                mServerSpecification.getAddress())
                ));

		mCheckBox.setChecked(selected);
		// Remove is offered only for an editable server that is not selected; a selected row hides
		// it either way.
		mRemoveView.setVisibility(selected == false && mServerSpecification.isEditable() ? VISIBLE : GONE);
		setOnClickListener(mOnClickListener);

		setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View view) {
				if (mOnServerStateChangeListener != null) {
					mOnServerStateChangeListener.onServerDetailsRequested(mServerSpecification);
				}
				// Returning true consumes the long press, so no click follows it.
				return true;
			}
		});
	}

	public void setOnServerStateChangeListener(OnServerStateChangeListener listener) {
		this.mOnServerStateChangeListener = listener;
	}
}
