/*
 * Renders one list row with a round photo and a name, filled in from Params through assign. A
 * click anywhere on the row calls whatever listener is set at that moment. The top-line divider
 * background appears only when showDivider is true; otherwise the row background is plain white.
 */
package net.quamera.customer.views.familyandfriends

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import net.quamera.common.base.viewparams.AdapterItemViewParams
import net.quamera.customer.R
import net.quamera.customer.databinding.ViewFamilyAndFriendsItemBinding
import net.quamera.customer.utils.extensions.inflateView
import net.quamera.customer.views.SimpleRoundImageView

class FamilyAndFriendsItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding: ViewFamilyAndFriendsItemBinding = inflateView(R.layout.view_family_and_friends_item)

    var listener: (() -> Unit)? = null

    init {
        setOnClickListener {
            listener?.invoke()
        }
    }

    fun assign(params: Params) {
        with(binding) {
            // Without a placeholderId, the photo falls back to the family_and_friends_human
            // drawable.
            photo.assign(SimpleRoundImageView.Params(url = params.photoUrl, placeholderId = params.placeholderId ?: R.drawable.family_and_friends_human))
            name.setText(params.name)
        }

        // Both branches set the background, so a reused view never keeps the previous row's
        // divider.
        if (params.showDivider) {
            binding.rootLayout.setBackgroundResource(R.drawable.top_line_background_with_margins)
        } else {
            binding.rootLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        }
    }

    data class Params(
        override val id: Int,
        val photoUrl: String? = null,
        val placeholderId: Int? = null,
        val name: String? = null,
        val showDivider: Boolean = false
    ) : AdapterItemViewParams(2)
}
