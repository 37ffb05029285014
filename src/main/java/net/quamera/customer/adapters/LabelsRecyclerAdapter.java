/*
 * Turns a flat list of mixed objects into RecyclerView rows: an optional header at position 0,
 * then one row per element of mItems, then a loader row while fewer elements are held than the
 * expected total, then an optional footer. Elements that are instances of the class given to the
 * constructor become label rows bound through onBindLabelItem, and every other element becomes an
 * item row bound through onBindItem. getItemCount and getItemViewType rely on the same layout, so
 * an adapter position minus one (when a header is on) gives the mItems index. Subclasses supply
 * the views and their binding.
 */
package net.quamera.customer.adapters;

import android.content.Context;
import android.graphics.Canvas;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.quamera.customer.utils.ItemTouchHelperCallback;
import net.quamera.customer.views.ListBottomLoaderView;

public abstract class LabelsRecyclerAdapter<R, S, T extends View, U extends View> extends RecyclerView.Adapter implements ItemTouchHelperCallback.ItemTouchHelperAdapter
{
	private final static int TYPE_LOADER = 3;

	public final static int TYPE_HEADER = 0;
	public final static int TYPE_LABEL = 1;
	public final static int TYPE_ITEM = 2;
	public final static int TYPE_FOOTER = 4;

	private Context mContext;
	private List<Object> mItems;
	/**
	 * Tested with isInstance to split elements into label rows and item rows, so subclasses of
	 * this class also become label rows.
	 */
	private Class<R> mClassR;
	/**
	 * Expected total of elements. While it is null, which it is until setAddingLoaderToBottom is
	 * called, no loader row is shown.
	 */
	private Integer mItemsCount;
	private ItemTouchHelper mTouchHelper;

	private boolean mWithHeader;
	private boolean mWithFooter;

	public LabelsRecyclerAdapter(Class<R> classR, boolean withHeader, boolean withFooter)
	{
		super();
		mItems = new ArrayList<>();
		mClassR = classR;
		mWithHeader = withHeader;
		mWithFooter = withFooter;
	}

	/**
	 * The context is stored because the loader view is built with it. The loader row depends on
	 * mItemsCount, which is set in the same call, so it never appears before a context exists.
	 * Example: with 20 elements held and count 50, a loader row follows the 20 elements, and it
	 * disappears once 50 are held.
	 */
	public void setAddingLoaderToBottom(Context context, int count)
	{
		mContext = context;
		mItemsCount = count;
		Log.d("Labels", "mItemsCount = " + mItemsCount + " mItems.size() = " + mItems.size());
		notifyDataSetChanged();
	}

	/**
	 * When the size is unchanged, rows are only changed in place so RecyclerView can animate them.
	 * The range covers the header, the elements and the footer, but not a loader row. A null list
	 * or a change in size falls back to a full refresh.
	 */
	public void setItemsWithAnimation(List<Object> items)
	{
		if (items != null && items.size() == mItems.size())
		{
			setItemsWithoutNotify(items);
			notifyItemRangeChanged(0, mItems.size() + (mWithHeader ? 1 : 0) + (mWithFooter ? 1 : 0));
		}
		else
		{
			setItemsWithoutNotify(items);
			notifyDataSetChanged();
		}
	}

	public void setItems(List<Object> items)
	{
		setItemsWithoutNotify(items);
		notifyDataSetChanged();
	}

	/**
	 * Copies the elements into the adapter's own list, and null leaves that list empty. The caller
	 * must notify RecyclerView afterwards.
	 */
	public void setItemsWithoutNotify(List<Object> items)
	{
		mItems.clear();
		if (items != null)
			mItems.addAll(items);
	}

	/**
	 * A null RecyclerView leaves any existing helper in place. Only TYPE_ITEM rows are registered
	 * as swipeable, so header, footer, loader and label rows cannot be swiped.
	 */
	public void setSwipeable(RecyclerView recyclerView, boolean swipeableLeft, boolean swipeableRight)
	{
		if (recyclerView != null)
		{
			ItemTouchHelper.Callback touchHelperCallback = new ItemTouchHelperCallback(this, false, swipeableLeft, swipeableRight);
			((ItemTouchHelperCallback)touchHelperCallback).addSwipeableLeftViewType(TYPE_ITEM);
			((ItemTouchHelperCallback)touchHelperCallback).addSwipeableRightViewType(TYPE_ITEM);

			// Detaching the old helper keeps two helpers from handling touches on the same list
			// when this is called again.
			if(mTouchHelper != null)
				mTouchHelper.attachToRecyclerView(null);
			mTouchHelper = new ItemTouchHelper(touchHelperCallback);
			mTouchHelper.attachToRecyclerView(recyclerView);
		}
	}

	/**
	 * The checks run in the order header, footer, loader, then element, so the end positions are
	 * settled before any mItems lookup. Example: with header and footer on, 3 elements and
	 * mItemsCount 10, there are 6 rows: 0 is the header, 1 to 3 are elements 0 to 2, 4 is the
	 * loader (6 minus 2) and 5 is the footer.
	 */
	@Override
	public int getItemViewType(int position)
	{
		if(mWithHeader == true && position == 0)
			return TYPE_HEADER;

		if(mWithFooter == true && position == getItemCount() - 1)
			return TYPE_FOOTER;

		if(position == getItemCount() - (mWithFooter ? 2 : 1) && mItemsCount != null && mItems.size() < mItemsCount)
			return TYPE_LOADER;

		return mClassR.isInstance(mItems.get(position - (mWithHeader ? 1 : 0))) ? TYPE_LABEL : TYPE_ITEM;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		if (viewType == TYPE_HEADER)
		{
			View header = createHeaderView();
			return new HeaderViewHolder(header);
		}
		else if (viewType == TYPE_FOOTER)
		{
			View footer = createFooterView();
			return new FooterViewHolder(footer);
		}
		else if (viewType == TYPE_ITEM)
		{
			U item = createItem();
			return new ItemViewHolder(item);
		}
		else if (viewType == TYPE_LOADER)
		{
			ListBottomLoaderView loader = new ListBottomLoaderView(mContext);
			return new LoaderViewHolder(loader);
		}
		else
		{
			T label = createLabelItem();
			return new LabelItemViewHolder(label);
		}
	}

	/**
	 * Label and item rows subtract the header offset to reach the mItems index. The casts depend
	 * on getItemViewType having chosen the holder from that same element's class.
	 */
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		if (holder instanceof LabelItemViewHolder)
		{
			int labelPosition = position - (mWithHeader ? 1 : 0);
			onBindLabelItem((T)((LabelItemViewHolder)holder).getView(), labelPosition, (R)mItems.get(labelPosition));
		}
		else if (holder instanceof ItemViewHolder)
		{
			int itemPosition = position - (mWithHeader ? 1 : 0);
			onBindItem((U)((ItemViewHolder)holder).getView(), itemPosition, (S)mItems.get(itemPosition));
		}
		else if (holder instanceof LoaderViewHolder)
		{
			((LoaderViewHolder)holder).getView().createAnimationAndRun();
		}
		else if(holder instanceof FooterViewHolder)
		{
			onBindFooterView(((FooterViewHolder)holder).getView());
		}
		else if(holder instanceof HeaderViewHolder)
		{
			onBindHeaderView(((HeaderViewHolder)holder).getView());
		}
	}

	/**
	 * Must match the layout used by getItemViewType: one row each for header and footer when
	 * enabled, the elements, and one loader row while fewer than mItemsCount elements are held.
	 */
	@Override
	public int getItemCount()
	{
		int count = 0;

		if(mWithHeader)
			count += 1;

		if(mWithFooter)
			count += 1;

		if (mItems != null)
		{
			count += mItems.size();

			if (mItemsCount != null && mItems.size() < mItemsCount)
			{
				count += 1;
			}
		}

		return count;
	}

	public int getItemsCountWithoutLoader()
	{
		if (mItems == null)
		{
			return 0;
		}
		return mItems.size();
	}

	/**
	 * The position is an mItems index, not an adapter position, and a value out of range returns
	 * null instead of throwing.
	 */
	public Object getItem(int position)
	{
		if (position < 0 || position > mItems.size() - 1)
		{
			return null;
		}
		return mItems.get(position);
	}

	/**
	 * Returns the internal list itself, so edits made through it reach the adapter without any
	 * notify call.
	 */
	public List<Object> getItems()
	{
		return mItems;
	}

	/**
	 * Refreshes the loader animation each time its row is attached to the window, in addition to
	 * the start done in onBindViewHolder.
	 */
	@Override
	public void onViewAttachedToWindow(RecyclerView.ViewHolder holder)
	{
		if(holder instanceof LoaderViewHolder)
		{
			((LoaderViewHolder)holder).getView().refreshAnimation();
		}
	}

	/**
	 * Returns null by default. A subclass constructed with withFooter true needs to override this,
	 * because a ViewHolder cannot wrap a null view.
	 */
	public View createFooterView()
	{
		return null;
	}

	/**
	 * Likewise needs an override whenever withHeader is true.
	 */
	public View createHeaderView()
	{
		return null;
	}

	public abstract T createLabelItem();
	public abstract U createItem();

	/**
	 * position is the mItems index, already shifted past the header.
	 */
	public abstract void onBindLabelItem(T view, int position, R labelItem);
	public abstract void onBindItem(U view, int position, S item);

	public void onBindFooterView(View view)
	{
	}

	public void onBindHeaderView(View view)
	{
	}

	@Override
	public void onItemMove(RecyclerView.ViewHolder viewHolder, int fromPosition, int toPosition)
	{
		// Sub-classes implement if needed
	}

	@Override
	public void onItemMoveStart(RecyclerView.ViewHolder viewHolder)
	{
		// Sub-classes implement if needed
	}

	@Override
	public void onItemMoveEnd()
	{
		// Sub-classes implement if needed
	}

	@Override
	public void onItemSwipedLeft(RecyclerView.ViewHolder viewHolder, int position)
	{
		// Sub-classes implement if needed
	}

	@Override
	public void onItemSwipedRight(RecyclerView.ViewHolder viewHolder, int position)
	{
		// Sub-classes implement if needed
	}

	@Override
	public void onItemDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive)
	{
		// Sub-classes implement if needed
	}

	private class LabelItemViewHolder<T extends View> extends RecyclerView.ViewHolder
	{
		private T mItemView;

		private LabelItemViewHolder(T itemView)
		{
			super(itemView);
			mItemView = itemView;
		}

		public T getView()
		{
			return mItemView;
		}
	}

	private class ItemViewHolder<U extends View> extends RecyclerView.ViewHolder
	{
		private U mItemView;

		private ItemViewHolder(U itemView)
		{
			super(itemView);
			mItemView = itemView;
		}

		public U getView()
		{
			return mItemView;
		}
	}

	private class LoaderViewHolder<T extends View> extends RecyclerView.ViewHolder
	{
		private ListBottomLoaderView mView;

		private LoaderViewHolder(ListBottomLoaderView itemView)
		{
			super(itemView);
			mView =  itemView;
		}

		public ListBottomLoaderView getView()
		{
			return mView;
		}
	}

	private class HeaderViewHolder<T extends View> extends RecyclerView.ViewHolder
	{
		private View mView;

		private HeaderViewHolder(View view)
		{
			super(view);
			mView = view;
		}

		public View getView()
		{
			return mView;
		}
	}

	private class FooterViewHolder<T extends View> extends RecyclerView.ViewHolder
	{
		private View mView;

		private FooterViewHolder(View view)
		{
			super(view);
			mView = view;
		}

		public View getView()
		{
			return mView;
		}
	}
}
