/*
 * Asks a listener for the next page whenever scrolling brings the last visible row within a set
 * offset of the adapter's end, until the loaded count reaches the total. The caller sets the
 * counts and the listener through configureOnScrollUpdates. Requests go out with rising page
 * numbers, and each one blocks the next until notifyItemsLoaded reports the new loaded count.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Recycler view which provides functionality of downloading new items on scroll trigger when user reaches bottom of list
 */
public class UpdateOnScrollRecyclerView extends RecyclerView {

    private boolean mCanAdd;
    private boolean mStarted;
    private int mOffset;
    private int mItemsCount;
    private int mItemsLoadedCount;
    private int mCurrentPage;
    private boolean mLoadingInProgress;
    private UpdateOnScrollListener mUpdateOnScrollListener;

    public UpdateOnScrollRecyclerView(Context context) {
        super(context);
        init();
    }

    public UpdateOnScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UpdateOnScrollRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        addOnScrollListener(mOnScrollListener);
    }

    /**
     * This also drops the listener, so no further requests go out until configureOnScrollUpdates
     * sets one again.
     */
    public void resetState() {
        mStarted = false;
        mCanAdd = false;
        mOffset = 0;
        mItemsCount = 0;
        mItemsLoadedCount = 0;
        mUpdateOnScrollListener = null;
        mCurrentPage = 1;
        mLoadingInProgress = false;
    }

    public void setCurrentPage(int page) {
        mCurrentPage = page;
    }

    public void configureOnScrollUpdates(boolean started, int offset, int itemsCount, int itemsLoadedCount, UpdateOnScrollListener updateOnScrollListener) {
        mStarted = started;
        mOffset = offset;
        mItemsCount = itemsCount;
        mItemsLoadedCount = itemsLoadedCount;
        mUpdateOnScrollListener = updateOnScrollListener;
        mCurrentPage = 1;
        mLoadingInProgress = false;
    }

    public void startUpdates() {
        mStarted = true;
    }

    public boolean canAddMoreElements() {
        return mCanAdd;
    }

    /**
     * Must be called after each request, whether it succeeds or fails; otherwise
     * mLoadingInProgress stays true and scrolling never asks for another page.
     */
    public void notifyItemsLoaded(int itemsLoadedCount) {
        mLoadingInProgress = false;
        mItemsLoadedCount = itemsLoadedCount;
    }

    private OnScrollListener mOnScrollListener = new OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
            // Example: with 20 adapter items, an offset of 3, a total of 40 and 20 loaded, showing
            // position 17 gives 17 + 3 = 20 >= 20, so page 2 is requested, since configuration set
            // the page to 1.
            if (mStarted && !mLoadingInProgress && layoutManager.findLastVisibleItemPosition() + mOffset >= getAdapter().getItemCount() && mItemsLoadedCount < mItemsCount) {
                if (mUpdateOnScrollListener != null) {
                    mCurrentPage += 1;
                    mLoadingInProgress = true;
                    mUpdateOnScrollListener.updateRequest(mCurrentPage);
                    mCanAdd = true;
                }
            }
        }
    };

    public interface UpdateOnScrollListener {
        void updateRequest(int page);
    }

}
