/*
 * A menu bar of four tappable areas, inflated from a layout, in which at most one area carries the
 * selected state at a time. Taps go through one shared click handler that records the chosen Tab,
 * notifies the registered listener, then marks that area selected. Callers can also move the
 * highlight directly with selectTab, which does not notify the listener. mSelectedTab is the
 * shared state on both paths, and each path clears the previously selected area before marking the
 * new one.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import net.quamera.customer.R;

public class MenuView extends LinearLayout {

    /**
     * Each value maps to one of the four layouts, and in every switch below the default branch
     * stands for PROFILE.
     */
    public enum Tab {
        HOME,
        EXPLORE,
        APPOINTMENTS,
        PROFILE;
    }

    /**
     * Only tap-driven changes reach this callback; selectTab called from outside does not.
     */
    public interface MenuViewListener {
        void onHomeSelected();
        void onExploreSelected();
        void onAppointmentsSelected();
        void onProfileSelected();
    }

    private View mHomeLayout;
    private ImageView mHomeImage;
    private View mExploreLayout;
    private ImageView mExploreImage;
    private View mAppointmentsLayout;
    private ImageView mAppointmentsImage;
    private View mProfileLayout;
    private ImageView mProfileImage;

    /**
     * Stays null until the first selectTab or tap, and unselectTab skips null, so the first change
     * clears nothing.
     */
    private Tab mSelectedTab;
    private MenuViewListener mMenuViewListener;

    public MenuView(Context context) {
        super(context);
        initView(null);
    }

    public MenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public MenuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        // attachToRoot is true so the children land directly in this LinearLayout and the
        // findViewById calls below can reach them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_menu, this, true);

        mHomeLayout = findViewById(R.id.homeLayout);
        mHomeImage = (ImageView) findViewById(R.id.homeImage);
        mExploreLayout = findViewById(R.id.exploreLayout);
        mExploreImage = (ImageView) findViewById(R.id.exploreImage);
        mAppointmentsLayout = findViewById(R.id.appointmentsLayout);
        mAppointmentsImage = (ImageView) findViewById(R.id.appointmentsImage);
        mProfileLayout = findViewById(R.id.profileLayout);
        mProfileImage = (ImageView) findViewById(R.id.profileImage);

        // All four areas share one handler, which tells them apart by view id.
        mHomeLayout.setOnClickListener(mOnClickListener);
        mExploreLayout.setOnClickListener(mOnClickListener);
        mAppointmentsLayout.setOnClickListener(mOnClickListener);
        mProfileLayout.setOnClickListener(mOnClickListener);
    }

    private void unselectTab(Tab tab) {
        if (tab != null) {
            switch (tab) {
                case HOME:
                    mHomeLayout.setSelected(false);
                    break;
                case EXPLORE:
                    mExploreLayout.setSelected(false);
                    break;
                case APPOINTMENTS:
                    mAppointmentsLayout.setSelected(false);
                    break;
                default:
                    mProfileLayout.setSelected(false);
                    break;
            }
        }
    }

    /**
     * tab must not be null, because switching on a null enum throws NullPointerException; the old
     * highlight is cleared first so only one area stays selected.
     */
    public void selectTab(Tab tab) {
        unselectTab(mSelectedTab);
        mSelectedTab = tab;
        switch (mSelectedTab) {
            case HOME:
                mHomeLayout.setSelected(true);
                break;
            case EXPLORE:
                mExploreLayout.setSelected(true);
                break;
            case APPOINTMENTS:
                mAppointmentsLayout.setSelected(true);
                break;
            default:
                mProfileLayout.setSelected(true);
                break;
        }
    }

    public void setMenuViewListener(MenuViewListener listener) {
        mMenuViewListener = listener;
    }

    private OnClickListener mOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {

            unselectTab(mSelectedTab);

            switch(v.getId()) {
                case R.id.homeLayout:
                    mSelectedTab = Tab.HOME;
                    // The listener is called without a null check, so setMenuViewListener has to
                    // run before the first tap.
                    mMenuViewListener.onHomeSelected();
                    break;
                case R.id.exploreLayout:
                    mSelectedTab = Tab.EXPLORE;
                    mMenuViewListener.onExploreSelected();
                    break;
                case R.id.appointmentsLayout:
                    mSelectedTab = Tab.APPOINTMENTS;
                    mMenuViewListener.onAppointmentsSelected();
                    break;
                // Any id not matched above, profileLayout included, is treated as PROFILE.
                default:
                    mSelectedTab = Tab.PROFILE;
                    mMenuViewListener.onProfileSelected();
                    break;
            }

            // selectTab clears mSelectedTab again, which is already the new tab, then sets it;
            // e.g. tapping Explore while Home is selected clears Home at the top, sets EXPLORE,
            // notifies the listener, then clears and selects Explore.
            selectTab(mSelectedTab);
        }
    };
}
