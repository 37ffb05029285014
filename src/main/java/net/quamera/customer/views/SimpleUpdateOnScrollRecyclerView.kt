/*
 * A RecyclerView that runs scrollEndListener when the last visible item comes within offset items
 * of the end. It checks on every scroll callback, so it can fire several times in a row near the
 * end.
 */
package net.quamera.customer.views

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.quamera.customer.R

open class SimpleUpdateOnScrollRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Defaults to 3 and can be overridden by the offset XML attribute.
     */
    private var offset = 3

    init {
        attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.SimpleUpdateOnScrollRecyclerView).apply {
                offset = getInteger(R.styleable.SimpleUpdateOnScrollRecyclerView_offset, 3)
                // The TypedArray must be recycled after its values are read.
                recycle()
            }
        }

        addOnScrollListener(object : OnScrollListener() {

            // Works only with a LinearLayoutManager and an attached adapter. For example, with
            // itemCount 20 and offset 3, reaching last visible position 17 gives 20 >= 20, which
            // fires the listener.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                (layoutManager as? LinearLayoutManager)?.let { llm ->
                    adapter?.let { adapter ->
                        if (llm.findLastVisibleItemPosition() + offset >= adapter.itemCount) {
                            scrollEndListener?.run()
                        }
                    }
                }
            }
        })
    }

    var scrollEndListener: Runnable? = null
}
