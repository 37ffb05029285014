/*
 * Shows the family-and-friends screen in one of two states sent by the view model: an intro layout
 * with its own buttons, or a recycler list of members with a hint icon in the header. confViews
 * wires the header, the intro buttons and the recycler to view model calls. observeViewModel then
 * switches visibility and hands the list items to the inner adapter. The adapter picks each row's
 * holder from the item's viewType and binds only section-header text and member rows; clicks go to
 * the view model.
 */
package net.quamera.customer.activities.familyandfriends

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import net.quamera.common.base.viewparams.AdapterItemViewParams
import net.quamera.common.base.viewparams.TextItemViewParams
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseBindingViewModelActivity
import net.quamera.customer.databinding.ActivityFamilyAndFriendsBinding
import net.quamera.customer.mvvm.familyandfriends.FamilyAndFriendsViewModel
import net.quamera.customer.utils.WideLinearLayoutManager
import net.quamera.customer.utils.extensions.inflateView
import net.quamera.customer.views.familyandfriends.FamilyAndFriendsItemView
import net.quamera.customer.views.header.ComplexHeaderView

class FamilyAndFriendsActivity : BaseBindingViewModelActivity<FamilyAndFriendsViewModel, ActivityFamilyAndFriendsBinding>() {

	/**
	 * Built with the activity as context; as an inner class it can reach viewModel for row clicks.
	 */
	private val adapter = Adapter(this)

	override fun layoutRes() = R.layout.activity_family_and_friends

	override fun confViews() {
		binding.header.setListener(object : ComplexHeaderView.Listener {
			override fun onBackClicked() = viewModel.backPressed()
			override fun onRightImageClicked() = viewModel.hintClicked()
		})

		binding.introMoreButton.setOnClickListener { viewModel.introMoreClicked() }
		binding.introAddMembersButton.setOnClickListener { viewModel.introAddMemberClicked() }

		binding.membersRecycler.layoutManager = WideLinearLayoutManager(this)
		binding.membersRecycler.adapter = adapter
	}

	override fun observeViewModel() {
		// Each state flips recycler and intro visibility together so that only one of them shows;
		// the hint icon appears only with the member list.
		viewModel.viewState.observe(this) {
			when (it) {
				FamilyAndFriendsViewModel.ViewState.Intro -> {
					binding.membersRecycler.visibility = View.GONE
					binding.header.hideRightImage()
					binding.introLayout.visibility = View.VISIBLE
				}
				is FamilyAndFriendsViewModel.ViewState.MembersList -> {
					binding.membersRecycler.visibility = View.VISIBLE
					binding.header.setRightImage(R.drawable.hint)
					binding.introLayout.visibility = View.GONE
					adapter.setItems(it.items)
				}
			}
		}
	}

	inner class Adapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

		private var items: List<AdapterItemViewParams> = emptyList()

		/**
		 * Replaces the whole list and redraws every row, so callers must pass the full list each
		 * time, not just a change.
		 */
		fun setItems(items: List<AdapterItemViewParams>) {
			this.items = items
			notifyDataSetChanged()
		}

		/**
		 * Row types come from the items themselves, so the view model decides the order and mix of
		 * rows.
		 */
		override fun getItemViewType(position: Int) = items[position].viewType

		override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
			// View types: 0 - header, 1 - section header, 2 - member, others - add member
			return when (viewType) {
				0 -> HeaderViewHolder(inflateView(R.layout.view_family_and_friends_header))
				// Section headers are plain text views built in code, with 24dp padding on the
				// left, top and right and none at the bottom.
				1 -> SectionHeaderViewHolder(TextView(context).apply {
					setTextAppearance(R.style.GrayLabel)
					setTextColor(ContextCompat.getColor(context, R.color.gray))
					setPadding(context.resources.getDimensionPixelSize(R.dimen.offset_24dp), context.resources.getDimensionPixelSize(R.dimen.offset_24dp), context.resources.getDimensionPixelSize(R.dimen.offset_24dp), 0)
				})
				2 -> MemberViewHolder(FamilyAndFriendsItemView(context))
				else -> AddMemberViewHolder(inflateView(R.layout.view_family_and_friends_add).apply { setOnClickListener { viewModel.addMemberClicked() } })
			}
		}

		override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
			val params = items[position]
			// Only these two pairs are bound. Header and add-member rows keep their inflated
			// content. A row whose params class does not match its holder is left as it was.
			if (holder is SectionHeaderViewHolder && params is TextItemViewParams) {
				holder.view.text = params.text
			} else if (holder is MemberViewHolder && params is FamilyAndFriendsItemView.Params) {
				holder.view.assign(params)
				// Reset on every bind so that a recycled view reports the item it now shows.
				holder.view.listener = { viewModel.memberItemClicked(params) }
			}
		}

		override fun getItemCount() = items.size
	}

	private class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view)

	private class SectionHeaderViewHolder(val view: TextView) : RecyclerView.ViewHolder(view)

	private class MemberViewHolder(val view: FamilyAndFriendsItemView) : RecyclerView.ViewHolder(view)

	private class AddMemberViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
