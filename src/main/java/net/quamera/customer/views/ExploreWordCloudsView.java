/*
 * A RecyclerView that lays suggested search items out as wrapping rows of bordered text chips and
 * reports taps on them. assign swaps in a list that the inner adapter reads for both the count and
 * binding. Each chip carries its item as a tag, so the one click listener per chip reports
 * whichever item the chip currently shows.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.util.List;

import net.quamera.customer.R;
import net.quamera.customer.lib.data.cust.SearchSuggestedItem;
import net.quamera.customer.basic.android.utils.context.ContextUtils;

public class ExploreWordCloudsView extends RecyclerView {

	private List<SearchSuggestedItem> items;
	private Listener listener;
	private WordCloudsAdapter adapter;


	public ExploreWordCloudsView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}


	public ExploreWordCloudsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}


	public ExploreWordCloudsView(Context context) {
		super(context);
		init();
	}


	private void init() {
		int spaceBetweenItems = getResources().getDimensionPixelSize(R.dimen.offset_12dp);
		// The left padding is two gaps and the right padding one, because every chip adds a
		// one-gap right margin. For example, if 12dp is 36px, both outer edges end up 72px from
		// the chips.
		setPadding(2 * spaceBetweenItems, 0, spaceBetweenItems, 0);
		final FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext());
		// ROW with FLEX_START fills each line from the left and starts a new line when the next
		// chip does not fit.
		layoutManager.setFlexDirection(FlexDirection.ROW);
		layoutManager.setJustifyContent(JustifyContent.FLEX_START);
		setLayoutManager(layoutManager);
		adapter = new WordCloudsAdapter();
		setAdapter(adapter);
	}


	/**
	 * Keeps the given list itself, so later changes to it show only after another assign. A null
	 * list shows nothing.
	 */
	public void assign(List<SearchSuggestedItem> items) {
		this.items = items;
		adapter.notifyDataSetChanged();
	}


	public void setListener(Listener listener) {
		this.listener = listener;
	}


	private class WordCloudsAdapter extends Adapter<WordCloudViewHolder> {

		@Override
		public int getItemCount() {
			// Before the first assign the list is null and counts as empty.
			if (items == null) {
				return 0;
			} else {
				return items.size();
			}
		}

		@Override
		public void onBindViewHolder(WordCloudViewHolder viewHolder, int position) {
			viewHolder.view.setText(items.get(position).getName());
			// A recycled chip keeps its listener from onCreateViewHolder, so the tag is how that
			// listener finds the item currently bound.
			viewHolder.view.setTag(items.get(position));
		}

		@Override
		public WordCloudViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			AppCompatTextView textView = new AppCompatTextView(getContext());
			textView.setMinHeight(getResources().getDimensionPixelSize(R.dimen.height_32dp));
			int spaceBetweenItems = getResources().getDimensionPixelSize(R.dimen.offset_12dp);
			textView.setPadding(spaceBetweenItems, 0, spaceBetweenItems, 0);
			textView.setBackgroundResource(R.drawable.round_corners_border_gray);
			textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			ContextUtils.setTextAppearance(textView, getContext(), R.style.TextRegSmall);
			textView.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_very_dark));
			textView.setGravity(Gravity.CENTER_VERTICAL);
			FlexboxLayoutManager.LayoutParams layoutParams = new FlexboxLayoutManager.LayoutParams(
					FlexboxLayoutManager.LayoutParams.WRAP_CONTENT, FlexboxLayoutManager.LayoutParams.WRAP_CONTENT);
			// The right margin spaces chips within a row, and the bottom margin spaces the rows.
			layoutParams.rightMargin = spaceBetweenItems;
			layoutParams.bottomMargin = spaceBetweenItems;
			textView.setLayoutParams(layoutParams);

			textView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The instanceof check also skips a chip whose tag is still null.
					if (listener != null && v.getTag() instanceof SearchSuggestedItem) {
						listener.onItemClicked(((SearchSuggestedItem) v.getTag()));
					}
				}
			});

			return new WordCloudViewHolder(textView);
		}
	}


	private class WordCloudViewHolder extends ViewHolder {

		private TextView view;


		public WordCloudViewHolder(TextView itemView) {
			super(itemView);
			view = itemView;
		}
	}


	/**
	 * Receives chip taps; while no listener is set, taps are dropped.
	 */
	public interface Listener {

		void onItemClicked(SearchSuggestedItem searchSuggestedItem);
	}

}
