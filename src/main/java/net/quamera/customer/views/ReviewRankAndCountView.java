/*
 * Shows a review rating and review count in a data-bound layout, hiding the count or the whole
 * view depending on what assign receives.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import net.quamera.common.base.utils.StringUtils;
import net.quamera.customer.R;
import net.quamera.customer.basic.android.utils.ui.ViewUtils;
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver;
import net.quamera.customer.databinding.ViewReviewRankAndCountBinding;

public class ReviewRankAndCountView extends LinearLayout {

    // ==================== UI ====================
    private ViewReviewRankAndCountBinding binding;


    // ==================== Constructors ====================
    public ReviewRankAndCountView(Context context) {
        super(context);
        initView();
    }

    public ReviewRankAndCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ReviewRankAndCountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    // ==================== Initialization ====================
    /**
     * Init view.
     */
    private void initView() {
        // Attaches the inflated layout to this LinearLayout; every constructor calls this, so
        // binding is set before assign can use it.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_review_rank_and_count, this, true);
    }


    /**
     * A rank of zero or less hides the whole view and ignores count; otherwise the rank is shown
     * with the pattern %.1f in the cache resolver's locale, so 3.0 shows as "3.0" in an English
     * locale.
     */
    public void assign(double rank, int count) {
        if (rank > 0) {
            final BasicCacheResolver cacheResolver = ViewUtils.getCacheResolver(this);
            binding.rank.setText(StringUtils.formatSafe("%.1f", cacheResolver.getLocale(), rank));
            // A positive count fills the plural resource, using count both to pick the plural form
            // and as its argument; zero or less hides only the count.
            if (count > 0) {
                binding.count.setText(getResources().getQuantityString(R.plurals.review, count, count));
                binding.count.setVisibility(View.VISIBLE);
            } else {
                binding.count.setVisibility(View.GONE);
            }
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
    }
}
