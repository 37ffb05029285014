package net.quamera.customer.activities.booking;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewKt;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import kotlin.Unit;
import net.quamera.customer.R;
import net.quamera.customer.activities.base.BaseBindingViewModelActivity;
import net.quamera.customer.databinding.ActivityTimeSlotsBinding;
import net.quamera.customer.lib.data.business.resource.Resource;
import net.quamera.customer.lib.data.cust.SubbookingParams;
import net.quamera.customer.lib.data.cust.familyandfriends.FamilyAndFriendsAppointmentMember;
import net.quamera.customer.lib.data.cust.familyandfriends.FamilyAndFriendsMember;
import net.quamera.customer.mvvm.booking.TimeSlotsViewModel;
import net.quamera.customer.utils.FontUtils;
import net.quamera.customer.utils.StafferUtils;
import net.quamera.customer.views.TimeSlotsServiceItemView;
import net.quamera.customer.views.TimeSlotsServiceItemView.FamilyAndFriendsState;
import net.quamera.customer.views.booking.ShowMoreSlotsButtonView;

public class TimeSlotsActivity extends BaseBindingViewModelActivity<TimeSlotsViewModel, ActivityTimeSlotsBinding> {

	private int subbookingDuringEditingAddOnIndex;

	private boolean wasAddonsDialogShownAfterClickingOnServiceBox;

	private boolean checkTimeSlotAfterChangingFirstService;

	private boolean appointmentDragged;

	private Integer mVariantId;

	private List<Resource> staffers;

	private List<FamilyAndFriendsMember> familyAndFriendsMembers;

	private class ServicesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchHelperAdapter {

		private static final int TYPE_HEADER = 0;
		private static final int TYPE_ITEM = 1;
		private static final int TYPE_FOOTER = 2;

		private HeadersHolder mHeaderHolder;
		private HeadersHolder mFooterHolder;

		private Paint mSwipePaint;

		private TextPaint mSwipeDeletePaint;
		private String mSwipeDeleteText;

		private int mSwipeOffset;

		private int mFromPosition;
		private int mToPosition;

		private Rect mSwipeRect;

		public ServicesAdapter() {
			mSwipePaint = new Paint();
			mSwipePaint.setColor(ContextCompat.getColor(TimeSlotsActivity.this, R.color.red_status));
			mSwipePaint.setAntiAlias(true);

			mSwipeDeletePaint = new TextPaint();
			mSwipeDeletePaint.setTypeface(FontUtils.getTypefaceRegular(TimeSlotsActivity.this));
			mSwipeDeletePaint.setAntiAlias(true);
			mSwipeDeletePaint.setColor(ContextCompat.getColor(TimeSlotsActivity.this, R.color.white));
			mSwipeDeletePaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.font_reg_small));
			mSwipeDeleteText = getString(R.string.remove);

			mSwipeRect = new Rect();

			mSwipeOffset = getResources().getDimensionPixelSize(R.dimen.offset_16dp);
		}

		public void setHeaderView(View view) {
			mHeaderHolder = new HeadersHolder(view);
		}

		public void setFooterView(View view) {
			mFooterHolder = new HeadersHolder(view);
		}

		@Override
		public int getItemViewType(int position) {
			// Rows are laid out as header at 0, one row per subbooking at 1..n, and the footer at
			// n+1. With no appointment details there are no subbooking rows, so position 1 is the
			// footer.
			if (position == 0) {
				return TYPE_HEADER;
			}
			else if (getViewModel().appointmentDetails == null && position == 1) {
				return TYPE_FOOTER;
			}
			else if (position == getViewModel().appointmentDetails.getSubbookings().size() + 1) {
				return TYPE_FOOTER;
			}
			return TYPE_ITEM;
		}

		@Override
		public int getItemCount() {
			if (getViewModel().appointmentDetails != null && getViewModel().appointmentDetails.getSubbookings() != null) {
				return getViewModel().appointmentDetails.getSubbookings().size() + 2;
			}
			return 2;
		}

		@NonNull
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			if (viewType == TYPE_ITEM) {
				TimeSlotsServiceItemView view = new TimeSlotsServiceItemView(TimeSlotsActivity.this);
				return new ServiceHolder(view);
			}
			else if (viewType == TYPE_HEADER) {
				// Header and footer each reuse the single holder made in setHeaderView or
				// setFooterView, so each can appear only once. Those setters must be called before
				// the list is laid out.
				return mHeaderHolder;
			}
			return mFooterHolder;
		}

		private boolean shouldShowDeleteAndDragDropButton() {
			// Delete and drag are offered only when the appointment is not limited to changing
			// time or note, and there is more than one service.
			return !getViewModel().appointmentDetails.getAvailableActions().isChangeTimeOrNote() && getViewModel().appointmentDetails.getSubbookings().size() > 1;
		}

		@Override
		public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
			if (holder instanceof ServiceHolder) {
				ViewKt.setVisible(holder.itemView, !getViewModel().getShowNoAvailabilityView());
				// Rows are collapsed to zero size as well as hidden, so they leave no gap while
				// the no-availability view is shown.
				if (getViewModel().getShowNoAvailabilityView()) {
					holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
				}
				else {
					holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

					position = position - 1; // take into account header

					Resource staffer = null;
					// Only the first service can show a staffer chip. It appears when that
					// service's staffer differs from the selected resource, and it shows the
					// selected resource's entry from staffers.
					if (position == 0 &&
							getViewModel().appointmentDetails.getSubbookings().get(position).getStafferId() != null &&
							!getViewModel().appointmentDetails.getSubbookings().get(position).getStafferId().equals(getViewModel().selectedResourceId) &&
							staffers != null) {
						for (Resource currentStaffer : staffers) {
							if (currentStaffer.getId().equals(getViewModel().selectedResourceId)) {
								staffer = currentStaffer;
								break;
							}
						}
					}

					boolean otherStaffersAvailable = StafferUtils.areOtherStaffersAvailable(staffers, getViewModel().appointmentDetails.getSubbookings().get(position).getSubbookingAvailability());
					// indicate if family and friends selection is available for the booking.
					boolean showFamilyAndFriends = familyAndFriendsMembers != null && !familyAndFriendsMembers.isEmpty();


					FamilyAndFriendsAppointmentMember bookedForMember = getViewModel().appointmentDetails.getFamilyAndFriendsAppointmentData() != null
							? getViewModel().appointmentDetails.getFamilyAndFriendsAppointmentData().getBookedForMember()
							: null;

					// Hidden only when nobody is booked for and there are no family and friends
					// members to choose from.
					FamilyAndFriendsState familyAndFriendsState = (bookedForMember == null && !showFamilyAndFriends)
							? FamilyAndFriendsState.Hidden.INSTANCE
							: new FamilyAndFriendsState.Available(bookedForMember);

					TimeSlotsServiceItemView serviceItemView = ((ServiceHolder) holder).getServiceView();
					serviceItemView.assign(getViewModel().appointmentDetails.getSubbookings().get(position), familyAndFriendsState, staffer, position, shouldShowDeleteAndDragDropButton(),
							(otherStaffersAvailable || showFamilyAndFriends) && !getViewModel().appointmentDetails.getAvailableActions().isChangeTimeOrNote(),
							getAppointmentParams().getSubbookings().get(position).getAddOns(), !getViewModel().appointmentDetails.getAvailableActions().isChangeTimeOrNote(),
							staffers, getResourcesResolver(), getLocalizationHelperResolver(), getExternalToolsResolver());
					serviceItemView.setListener(new TimeSlotsServiceItemView.Listener() {

						@Override
						public void onDeleteClicked(int position) {
							removeService(position);
						}

						@Override
						public void onChangeStafferOrCustomerClicked(int position) {
							// A combo service opens the customer selector instead of the staffer
							// selector.
							if (getViewModel().appointmentDetails.getSubbookings().get(position).getComboChildren() != null &&
									!getViewModel().appointmentDetails.getSubbookings().get(position).getComboChildren().isEmpty()) {
								openCustomerSelector(position);
							}
							else {
								openStafferSelector(position);
							}
						}

						@Override
						public void onChangeStafferInComboClicked(int subbookingPosition, int subbookingInComboPosition) {
							openStafferSelectorForCombo(subbookingPosition, subbookingInComboPosition);
						}

						@Override
						public void onAddOnClicked(int position) {
							getViewModel().onAddOnCLicked(position, () -> {
								// Set only when the view model runs this callback, so the index
								// and flag stay untouched if no add-ons dialog follows.
								subbookingDuringEditingAddOnIndex = position;
								wasAddonsDialogShownAfterClickingOnServiceBox = true;

								return Unit.INSTANCE;
							});
						}

						@Override
						public void onPeakHoursClicked() {
							getViewModel().onPeakHoursClicked();
						}

						@Override
						public void onComboAddOnClicked(int subbookingIndex, int subbookingInComboIndex) {
							// no action
						}
					});
				}
			}
			else if (holder instanceof HeadersHolder && holder.getItemViewType() == TYPE_FOOTER) {
				ViewKt.setVisible(holder.itemView, !getViewModel().getShowNoAvailabilityView());
				if (getViewModel().getShowNoAvailabilityView()) {
					holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
				}
				else {
					holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
				}
			}
		}

		@Override
		public void onItemMove(int fromPosition, int toPosition) {
			// A drop onto the header (0) or the footer (count - 1) is ignored, so subbooking rows
			// stay between them.
			if (toPosition != 0 && toPosition != getItemCount() - 1) {
				mToPosition = toPosition - 1; // take into account header
				notifyItemMoved(fromPosition, toPosition);
			}
		}

		@Override
		public void onItemSelected() {
			// Both indexes are subbooking indexes, not adapter positions. A drag released where it
			// started changes nothing.
			if (mFromPosition == mToPosition) {
				return; // only if changed
			}

			appointmentDragged = true;

			// Read before the reorder, so the new first service can inherit the original
			// appointment start.
			Date firstServiceTime = getViewModel().appointmentDetails.getBookedFromAsDate();

			// The item is removed first, so mToPosition is its final index. For example, moving 0
			// to 2 in [A,B,C] gives [B,C,A].
			getAppointmentParams().getSubbookings().add(mToPosition, getAppointmentParams().getSubbookings().remove(mFromPosition));

			// clear subbookings start and end times
			List<SubbookingParams> subbookingParamsList = new ArrayList<>();
			for (SubbookingParams subbookingParams : getAppointmentParams().getSubbookings()) {
				SubbookingParams.Builder builder = new SubbookingParams.Builder(subbookingParams);
				builder.bookedFrom(null);
				builder.bookedTill(null);
				subbookingParamsList.add(builder.build());
			}

			getAppointmentParams().getSubbookings().clear();
			getAppointmentParams().getSubbookings().addAll(subbookingParamsList);

			// If the first service is unchanged, the start time still holds and the order is saved
			// directly.
			if (mFromPosition != 0 && mToPosition != 0) {
				saveAppointment();
			}
			else {
				// Otherwise the new first service takes over the original start time, variant and
				// staffer. Time slots are then fetched again for it.
				SubbookingParams firstSubbookingParams = getAppointmentParams().getSubbookings().get(0);
				SubbookingParams.Builder firstSubbookingParamsBuilder = new SubbookingParams.Builder(firstSubbookingParams);
				mVariantId = firstSubbookingParamsBuilder.getServiceVariantMultiMode().getId();
				getViewModel().updateSelectedResourceId(firstSubbookingParamsBuilder.getStafferId());
				firstSubbookingParamsBuilder.bookedFrom(firstServiceTime);
				getAppointmentParams().getSubbookings().set(0, firstSubbookingParamsBuilder.build());

				checkTimeSlotAfterChangingFirstService = true;
				getViewModel().getTimeSlotsForService();
			}
		}

		@Override
		public void setDragStartPosition(int position) {
			mFromPosition = position;
			mToPosition = position;
		}

		@Override
		public void onItemDismiss(int position) {
			// Converts the adapter position to a subbooking index by skipping the header.
			removeService(position - 1);
		}

		@Override
		public void onItemDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
			if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
				View itemView = viewHolder.itemView;
				float height = (float) itemView.getBottom() - itemView.getTop();

				// Only a leftward swipe draws the red "remove" strip, growing from the right edge
				// by |dX|.
				if (dX < 0) {
					RectF rect = new RectF(itemView.getRight() + dX, itemView.getTop(), itemView.getRight(), itemView.getBottom());
					c.drawRect(rect, mSwipePaint);

					mSwipeDeletePaint.getTextBounds(mSwipeDeleteText, 0, mSwipeDeleteText.length(), mSwipeRect);
					// The text is right-aligned mSwipeOffset from the edge. Its baseline sits half
					// the text height below the row centre, e.g. row height 100 and text height 20
					// give top + 60.
					c.drawText(mSwipeDeleteText, (itemView.getRight() - mSwipeOffset) - mSwipeRect.width(), itemView.getTop() + height / 2 + mSwipeRect.height() / 2, mSwipeDeletePaint);
				}
			}
		}
	}

	private class ServiceHolder extends RecyclerView.ViewHolder {

		private TimeSlotsServiceItemView mServiceView;

		public ServiceHolder(TimeSlotsServiceItemView view) {
			super(view);
			mServiceView = view;
		}

		public TimeSlotsServiceItemView getServiceView() {
			return mServiceView;
		}
	}

	private class HeadersHolder extends RecyclerView.ViewHolder {
		private View mView;

		public HeadersHolder(View itemView) {
			super(itemView);
			mView = itemView;
		}

		public View getView() {
			return mView;
		}
	}

	private class ShowMoreSlotsViewHolder extends RecyclerView.ViewHolder {
		private ShowMoreSlotsButtonView mView;

		private ShowMoreSlotsViewHolder(ShowMoreSlotsButtonView view) {
			super(view);
			mView = view;
		}
	}

	public interface ItemTouchHelperAdapter {
		void onItemMove(int fromPosition, int toPosition);

		void onItemSelected();

		void setDragStartPosition(int position);

		void onItemDismiss(int position);

		void onItemDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive);
	}

	public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

		private final ItemTouchHelperAdapter mAdapter;

		private boolean mIsDragging;

		public SimpleItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
			mAdapter = adapter;

			mIsDragging = false;
		}

		@Override
		public boolean isLongPressDragEnabled() {
			// Drag is allowed unless the appointment permits only changing time or note. It is
			// also allowed when details are not loaded yet.
			return getViewModel().appointmentDetails == null || !getViewModel().appointmentDetails.getAvailableActions().isChangeTimeOrNote();
		}

		@Override
		public boolean isItemViewSwipeEnabled() {
			return getViewModel().appointmentDetails == null || !getViewModel().appointmentDetails.getAvailableActions().isChangeTimeOrNote();
		}

		@Override
		public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
			// Only service rows can move, and only when there are at least two. Drag is up or down
			// only, and swipe directions are 0.
			if (viewHolder instanceof ServiceHolder && getViewModel().appointmentDetails.getSubbookings().size() > 1) {
				int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
				return makeMovementFlags(dragFlags, 0);
			}
			else {
				return 0;
			}
		}

		@Override
		public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
			mAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
			return true;
		}

		@Override
		public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
			mAdapter.onItemDismiss(viewHolder.getAdapterPosition());
		}

		@Override
		public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
			if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
				mIsDragging = true;
				// Stored as a subbooking index, with the header row subtracted.
				mAdapter.setDragStartPosition(viewHolder.getAdapterPosition() - 1);
			}
			else if (actionState == ItemTouchHelper.ACTION_STATE_IDLE && mIsDragging) {
				mIsDragging = false;
				mAdapter.onItemSelected();
			}
		}

		@Override
		public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
			// The swipe background is drawn first, and then the default handling moves the row
			// over it.
			mAdapter.onItemDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
			super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
		}
	}

	private enum DisabledBookingType {
		GENERIC,
		NO_FREE_TIME_SLOTS,
		BUSINESS_BLOCKED,
		NO_NEW_CLIENTS
	}
}
