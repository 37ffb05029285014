/*
 * Shows a business profile as one scrolling block: description, map with address, staff, contact
 * data, weekly opening hours, policies, links, amenities, salon network and consumer-consent text.
 * Each constructor inflates the layout, looks up child views and wires their click handlers, which
 * forward events to a single optional listener. The host must call assign with a BusinessDetails
 * before the user can tap most controls, because those handlers read the stored details.
 * setSalonNetwork, assignEmail and updateOmnibusConsentContent later fill or refresh single
 * sections. The opening-hours section keeps a show-all flag that changes how later redraws lay out
 * the rows.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewKt;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Unit;

import net.quamera.common.base.utils.StringUtils;
import net.quamera.customer.R;
import net.quamera.customer.adapters.StaffersRecyclerAdapter;
import net.quamera.customer.basic.android.utils.ui.UiUtils;
import net.quamera.customer.basic.android.utils.ui.ViewUtils;
import net.quamera.customer.lib.connection.response.cust.OmnibusConsentContentResponse;
import net.quamera.customer.lib.data.Business;
import net.quamera.customer.lib.data.BusinessDetails;
import net.quamera.customer.lib.data.Day;
import net.quamera.customer.lib.data.PromotedLabels;
import net.quamera.customer.lib.data.business.Traveling;
import net.quamera.customer.lib.data.business.resource.Resource;
import net.quamera.customer.lib.data.cust.Hours;
import net.quamera.customer.lib.utils.StringJavaUtils;
import net.quamera.customer.mvvm.base.resolvers.CacheResolver;
import net.quamera.customer.mvvm.base.resolvers.UtilsResolver;
import net.quamera.customer.utils.extensions.TextViewUtils;
import net.quamera.customer.utils.views.StaffersUtils;

public class BusinessDetailsAndMapView extends LinearLayout {

	private BusinessMapWithAddressView businessMapWithAddressView;
	/**
	 * Set by assign; read by the link, call, description and show-all handlers, so those handlers
	 * need assign to have run first.
	 */
	private BusinessDetails mBusinessDetails;
	private TextView mDescriptionLabel;
	private TextView mDescriptionView;
	private TextView mDescriptionMoreView;
	private View mStaffersLabel;
	private View omnibusConsentContentLayout;
	private TextView omnibusConsentContentTitleView;
	private ClickableSpanTextView omnibusConsentContentTextView;
	private RecyclerView mStaffersRecyclerView;
	private StaffersRecyclerAdapter staffersRecyclerAdapter;
	private TextView mOpeningHoursLabel;
	private TextView openingHoursShowAllView;
	/**
	 * Starts false, so the hours section first shows only today's row; the show-all button sets it
	 * to true and nothing here sets it back.
	 */
	private boolean openingHoursShowAll;
	private View mLoginLayout;
	private TextView mContactNameView;
	private View mPhoneNumberLayout;
	private TextView mPhoneNumberView;
	private View mCallView;
	private View mEmailLayout;
	private TextView mEmailView;
	private View mShowEmailView;
	/**
	 * Seven fixed rows: the first shows today while collapsed, and once expanded the rows show
	 * Monday through Sunday in order.
	 */
	private OpeningHoursRow mOpeningHoursFirstRow;
	private OpeningHoursRow mOpeningHoursSecondRow;
	private OpeningHoursRow mOpeningHoursThirdRow;
	private OpeningHoursRow mOpeningHoursFourthRow;
	private OpeningHoursRow mOpeningHoursFifthRow;
	private OpeningHoursRow mOpeningHoursSixthRow;
	private OpeningHoursRow mOpeningHoursSeventhRow;
	private View mOpeningHoursNoteLayout;
	private TextView mOpeningHoursNote;

	private View travelingNoteLayout;
	private View travelingPolicyView;
	private View mCancellationPolicyView;
	private SalonNetworkView salonNetworkView;
	private View mAdditionalInfoLabel;
	private View socialMediaLayout;
	private View mWebsiteView;
	private View mFacebookView;
	private View mInstagramView;
	/**
	 * May be null; every handler checks it before calling, except the map callback passed in
	 * assign.
	 */
	private BusinessDetailsAndMapListener mBusinessDetailsAndMapListener;
	private AmenitiesView amenitiesView;

	// Opens the website or social media link of the clicked view.
	private View.OnClickListener mOnLinkClicked = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// One listener serves three views, so the clicked view's id picks which link on the
			// stored details is opened.
			int id = v.getId();

			if (id == R.id.businessDetailsWebsite) {
				handleUrl(mBusinessDetails.getWebsite());

			} else if (id == R.id.businessDetailsFacebook) {
				handleUrl(mBusinessDetails.getFacebookLink());

			} else if (id == R.id.businessDetailsInstagram) {
				handleUrl(mBusinessDetails.getInstagramLink());

			}
		}
	};
	/**
	 * Stored by setSalonNetwork so the badge and promoted-label callbacks can pass the labels that
	 * are on screen.
	 */
	private PromotedLabels promotedLabels;
	private View reportView;

	public interface BusinessDetailsAndMapListener {
		void onMapClicked();

		void onShowEmailClicked();

		void onStafferClicked(Resource staffer);

		void onSalonNetworkBusinessClicked(Business business);

		void onSalonNetworkBusinessRecommendedBadgeClicked(PromotedLabels promotedLabels);

		void onSalonNetworkBusinessPromotedLabelClicked(PromotedLabels promotedLabels);

		void onSalonNetworkBusinessQuameraGiftCardBadgeClicked();

		void onTravelingPolicyClicked();

		void onCancellationPolicyClicked();

		void onReportClicked();

		void onConsumerInfoOpenTermsClicked();

		void onConsumerInfoSendMailClicked(String url);
	}

	public BusinessDetailsAndMapView(Context context, AttributeSet attrs,
                                     int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	public BusinessDetailsAndMapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public BusinessDetailsAndMapView(Context context) {
		super(context);
		initView();
	}

	/**
	 * Inflating with attachToRoot true makes this layout the parent of the inflated views, so
	 * findViewById in findViews can find them; confViews then needs the fields findViews fills.
	 */
	private void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.view_business_details_and_map, this, true);

		findViews();
		confViews();
	}

	private void findViews() {
		businessMapWithAddressView = findViewById(R.id.businessMapWithAddress);
		mDescriptionLabel = findViewById(R.id.descriptionLabel);
		mDescriptionView = findViewById(R.id.businessDetailsDescription);
		mDescriptionMoreView = findViewById(R.id.descriptionMore);
		mStaffersLabel = findViewById(R.id.businessDetailsStaffersLabel);
		mStaffersRecyclerView = findViewById(R.id.businessDetailsStaffersRecyclerView);
		mOpeningHoursLabel = findViewById(R.id.businessDetailsOpeningHours);
		mLoginLayout = findViewById(R.id.businessDetailsLoginLayout);
		mContactNameView = findViewById(R.id.businessDetailsContactName);
		mPhoneNumberLayout = findViewById(R.id.businessDetailsPhoneNumberLayout);
		mPhoneNumberView = findViewById(R.id.businessDetailsPhoneNumber);
		mCallView = findViewById(R.id.businessDetailsCall);
		mEmailLayout = findViewById(R.id.businessDetailsEmailLayout);
		mEmailView = findViewById(R.id.businessDetailsEmail);
		mShowEmailView = findViewById(R.id.businessDetailsShowEmail);
		mOpeningHoursFirstRow = findViewById(R.id.businessDetailsOpeningHoursFirstRow);
		mOpeningHoursSecondRow = findViewById(R.id.businessDetailsOpeningHoursSecondRow);
		mOpeningHoursThirdRow = findViewById(R.id.businessDetailsOpeningHoursThirdRow);
		mOpeningHoursFourthRow = findViewById(R.id.businessDetailsOpeningHoursFourthRow);
		mOpeningHoursFifthRow = findViewById(R.id.businessDetailsOpeningHoursFifthRow);
		mOpeningHoursSixthRow = findViewById(R.id.businessDetailsOpeningHoursSixthRow);
		mOpeningHoursSeventhRow = findViewById(R.id.businessDetailsOpeningHoursSeventhRow);
		openingHoursShowAllView = findViewById(R.id.businessDetailsOpeningHoursShowAllView);
		mOpeningHoursNoteLayout = findViewById(R.id.businessDetailsOpeningHoursNoteLayout);
		mOpeningHoursNote = findViewById(R.id.businessDetailsOpeningHoursNote);
		travelingNoteLayout = findViewById(R.id.businessDetailsTravelingNoteLayout);
		salonNetworkView = findViewById(R.id.salonNetwork);
		travelingPolicyView = findViewById(R.id.businessDetailsTravelingPolicy);
		mCancellationPolicyView = findViewById(R.id.businessDetailsCancellationPolicy);
		mAdditionalInfoLabel = findViewById(R.id.businessDetailsAdditionalInfo);
		socialMediaLayout = findViewById(R.id.businessDetailsSocialMediaLayout);
		mWebsiteView = findViewById(R.id.businessDetailsWebsite);
		mFacebookView = findViewById(R.id.businessDetailsFacebook);
		mInstagramView = findViewById(R.id.businessDetailsInstagram);
		omnibusConsentContentLayout = findViewById(R.id.businessDetailsOmnibusConsentContentLayout);
		omnibusConsentContentTitleView = findViewById(R.id.businessDetailsOmnibusConsentContentTitleView);
		omnibusConsentContentTextView = findViewById(R.id.businessDetailsOmnibusConsentContentTextView);
		reportView = findViewById(R.id.report);
		amenitiesView = findViewById(R.id.amenities);
	}

	private void confViews() {
		// Staff cards scroll sideways in one row.
		mStaffersRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
		staffersRecyclerAdapter = new StaffersRecyclerAdapter(staffer -> {
			if (mBusinessDetailsAndMapListener != null) {
				mBusinessDetailsAndMapListener.onStafferClicked(staffer);
			}
		});
		mStaffersRecyclerView.setAdapter(staffersRecyclerAdapter);
		DividerItemDecoration itemDecoration = StaffersUtils.createDividerStafferItemDecoration(getContext());
		// A white color resource used as the divider drawable, so the gaps between staff cards are
		// drawn in white.
		Drawable dividerDrawable = ContextCompat.getDrawable(getContext(), R.color.white);
		itemDecoration.setDrawable(dividerDrawable);
		mStaffersRecyclerView.addItemDecoration(itemDecoration);

		mWebsiteView.setOnClickListener(mOnLinkClicked);
		mFacebookView.setOnClickListener(mOnLinkClicked);
		mInstagramView.setOnClickListener(mOnLinkClicked);
		mCancellationPolicyView.setOnClickListener(view -> {
			if (mBusinessDetailsAndMapListener != null) {
				mBusinessDetailsAndMapListener.onCancellationPolicyClicked();
			}
		});
		travelingPolicyView.setOnClickListener(view -> {
			if (mBusinessDetailsAndMapListener != null) {
				mBusinessDetailsAndMapListener.onTravelingPolicyClicked();
			}
		});
		// The same toggle is used on the text and on its more/less button: if the full description
		// does not fit, expand it, otherwise shrink it back to four lines.
		mDescriptionView.setOnClickListener(v -> {
			if (UiUtils.isTextEllipsized(mDescriptionView, mBusinessDetails.getDescription())) {
				expandDescription();
			} else {
				collapseDescription();
			}
		});
		mDescriptionMoreView.setOnClickListener(v -> {
			if (UiUtils.isTextEllipsized(mDescriptionView, mBusinessDetails.getDescription())) {
				expandDescription();
			} else {
				collapseDescription();
			}
		});

		mCallView.setOnClickListener(v -> {
			try {
				// A tel: URI with ACTION_VIEW opens the dialer; any failure, such as no app able
				// to handle it, is caught and printed, not raised.
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + mBusinessDetails.getPhone()));
				getContext().startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
		mShowEmailView.setOnClickListener(v -> {
			if (mBusinessDetailsAndMapListener != null) {
				mBusinessDetailsAndMapListener.onShowEmailClicked();
			}
		});
		reportView.setOnClickListener(view -> {
			if (mBusinessDetailsAndMapListener != null) {
				mBusinessDetailsAndMapListener.onReportClicked();
			}
		});

		// These setters take Kotlin function types, so each lambda must return Unit.INSTANCE even
		// though its result is not used.
		salonNetworkView.setOnBusinessClick(business -> {
			if (mBusinessDetailsAndMapListener != null) {
				mBusinessDetailsAndMapListener.onSalonNetworkBusinessClicked(business);
			}
			return Unit.INSTANCE;
		});
		salonNetworkView.setOnBusinessRecommendedBadgeClick(() -> {
			if (mBusinessDetailsAndMapListener != null) {
				mBusinessDetailsAndMapListener.onSalonNetworkBusinessRecommendedBadgeClicked(promotedLabels);
			}
			return Unit.INSTANCE;
		});
		salonNetworkView.setOnQuameraGiftCardBadgeClick(() -> {
			if (mBusinessDetailsAndMapListener != null) {
				mBusinessDetailsAndMapListener.onSalonNetworkBusinessQuameraGiftCardBadgeClicked();
			}
			return Unit.INSTANCE;
		});
		salonNetworkView.setOnBusinessPromotedLabelClick(() -> {
			if (mBusinessDetailsAndMapListener != null) {
				mBusinessDetailsAndMapListener.onSalonNetworkBusinessPromotedLabelClicked(promotedLabels);
			}
			return Unit.INSTANCE;
		});

		// Sets the flag before redrawing so confWeeklyHoursView takes the show-all branch and
		// hides this button.
		openingHoursShowAllView.setOnClickListener(v -> {
			openingHoursShowAll = true;
			confWeeklyHoursView(mBusinessDetails);
		});

		omnibusConsentContentTextView.setOnSpanClickedListener((view, url) -> {
			if (mBusinessDetailsAndMapListener != null) {
				// The span URL is matched by substring: anything containing "terms" opens the
				// terms, even if it also contains "mailto:".
				if (url.contains("terms")) {
					mBusinessDetailsAndMapListener.onConsumerInfoOpenTermsClicked();
				} else if (url.contains("mailto:")) {
					// Drops the first seven characters, the length of "mailto:", and passes the
					// rest as the mail target; this assumes the scheme comes first in the URL.
					mBusinessDetailsAndMapListener.onConsumerInfoSendMailClicked(url.substring("mailto:".length()));
				}
			}
		});

		// Runs once while building the view, so the consent block reflects the cache as it is
		// then; the public method can be called again to refresh it.
		updateOmnibusConsentContent();
	}

	/**
	 * Sets the report view's bottom margin, passing the 12dp offset resource together with the
	 * given inset for the last view.
	 */
	public void applyInsetBottom(int bottomMarginForLastView) {
		UiUtils.setMarginBottom(reportView, R.dimen.offset_12dp, bottomMarginForLastView);
	}

	private void expandDescription() {
		mDescriptionView.setMaxLines(Integer.MAX_VALUE);
		mDescriptionMoreView.setText(R.string.show_less);
		mDescriptionMoreView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_top, 0);
	}

	private void collapseDescription() {
		// Four lines is the collapsed height; the same value decides when the show-more button
		// appears in assign.
		mDescriptionView.setMaxLines(4);
		mDescriptionMoreView.setText(R.string.show_more);
		mDescriptionMoreView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_bottom, 0);
	}

	/**
	 * Each section's visibility is set from the details, the login state and the permission flags,
	 * so calling assign again with new data redraws every section.
	 */
	public void assign(boolean hasBusinessEmailPermission, boolean isDisplayingInPopup, final BusinessDetails businessDetails,
					   boolean isLoggedIn, UtilsResolver utilsResolver, CacheResolver cacheResolver) {
		mBusinessDetails = businessDetails;

		if (!StringJavaUtils.isNullOrEmpty(businessDetails.getDescription())) {
			mDescriptionView.setText(businessDetails.getDescription());
			mDescriptionView.setVisibility(View.VISIBLE);
			mDescriptionLabel.setVisibility(View.VISIBLE);
		} else {
			mDescriptionView.setVisibility(View.GONE);
			mDescriptionLabel.setVisibility(View.GONE);
		}

		// Runs after the next layout pass, since whether the text is ellipsized can only be
		// measured once the view has its width and line count.
		mDescriptionView.post(() -> {
			// Check if Hide/Show More option for text has to be created.
			boolean isEllipsized = UiUtils.isTextEllipsized(mDescriptionView, businessDetails.getDescription());
			if (isEllipsized) {
				mDescriptionMoreView.setVisibility(View.VISIBLE);

			} else {
				mDescriptionMoreView.setVisibility(View.GONE);
			}
		});

		if (mBusinessDetails != null) {
			businessMapWithAddressView.assign(mBusinessDetails, utilsResolver, cacheResolver,
				() -> {
					mBusinessDetailsAndMapListener.onMapClicked();
					return null;
				});
		}

		// The staff row is shown only outside a popup and only for two or more staffers; a list of
		// one, an empty list or null hides it.
		if (isDisplayingInPopup || mBusinessDetails.getStaff() == null || mBusinessDetails.getStaff().size() <= 1) {
			mStaffersLabel.setVisibility(View.GONE);
			mStaffersRecyclerView.setVisibility(View.GONE);

		} else {
			mStaffersLabel.setVisibility(View.VISIBLE);
			mStaffersRecyclerView.setVisibility(View.VISIBLE);
			staffersRecyclerAdapter.updateData(businessDetails.getStaff());
		}

		if (!isLoggedIn) {
			mContactNameView.setVisibility(View.GONE);
		} else {
			TextViewUtils.setTextAndVisibility(mContactNameView, mBusinessDetails.getContactName());
		}

		// The login prompt appears only for a logged-in user without email permission, and then
		// the phone is hidden. In every other case the phone is filled in only if it is non-empty
		// and there are no contractors; otherwise its layout keeps its earlier visibility.
		if (!isLoggedIn || hasBusinessEmailPermission) {
			mLoginLayout.setVisibility(View.GONE);

			if (!StringJavaUtils.isNullOrEmpty(mBusinessDetails.getPhone()) && businessDetails.getContractors() == null) {
				mPhoneNumberView.setText(mBusinessDetails.getPhone());
				mPhoneNumberLayout.setVisibility(View.VISIBLE);
			}
		} else {
			mLoginLayout.setVisibility(View.VISIBLE);
			mPhoneNumberLayout.setVisibility(View.GONE);
		}

		// Email is shown only when the user is logged in and has permission; its text is filled in
		// later by assignEmail.
		ViewKt.setVisible(mEmailLayout, hasBusinessEmailPermission && isLoggedIn);

		// Draws the hours with the current show-all flag, so after the user has expanded the list,
		// a later assign shows all seven days again.
		confWeeklyHoursView(businessDetails);

		// Business Details.
		Traveling traveling = mBusinessDetails.getTraveling();
		if (traveling != null) {
			travelingNoteLayout.setVisibility(View.VISIBLE);

			// The policy link appears only when a traveling object exists and its policy text is
			// non-empty.
			if (!StringJavaUtils.isNullOrEmpty(mBusinessDetails.getTraveling().getPolicy())) {
				travelingPolicyView.setVisibility(View.VISIBLE);
			} else {
				travelingPolicyView.setVisibility(View.GONE);
			}
		} else {
			travelingNoteLayout.setVisibility(View.GONE);
			travelingPolicyView.setVisibility(View.GONE);
		}

		// Businesses with contractors never show the cancellation policy, even when one exists.
		if (mBusinessDetails.getContractors() != null || StringJavaUtils.isNullOrEmpty(businessDetails.getDepositPolicy())) {
			mCancellationPolicyView.setVisibility(View.GONE);
		} else {
			mCancellationPolicyView.setVisibility(View.VISIBLE);
		}

		// Additional Info.
		boolean isAdditionalInfoGone = true;

		if (mBusinessDetails.getContractors() == null && !StringJavaUtils.isNullOrEmpty(businessDetails.getWebsite())) {
			mWebsiteView.setVisibility(View.VISIBLE);
			isAdditionalInfoGone = false;
		} else {
			mWebsiteView.setVisibility(View.GONE);
		}

		if (mBusinessDetails.getContractors() == null && !StringJavaUtils.isNullOrEmpty(businessDetails.getFacebookLink())) {
			mFacebookView.setVisibility(View.VISIBLE);
			isAdditionalInfoGone = false;
		} else {
			mFacebookView.setVisibility(View.GONE);
		}

		if (mBusinessDetails.getContractors() == null && !StringJavaUtils.isNullOrEmpty(businessDetails.getInstagramLink())) {
			mInstagramView.setVisibility(View.VISIBLE);
			isAdditionalInfoGone = false;
		} else {
			mInstagramView.setVisibility(View.GONE);
		}

		if (isAdditionalInfoGone) {
			mAdditionalInfoLabel.setVisibility(View.GONE);
			socialMediaLayout.setVisibility(View.GONE);
		} else {
			mAdditionalInfoLabel.setVisibility(View.VISIBLE);
			socialMediaLayout.setVisibility(View.VISIBLE);
		}

		if (mBusinessDetails.getContractors() != null) {
			mOpeningHoursLabel.setText(R.string.business_details_salon_opening_hours);
		}

		// For this listing type the hours heading is either hidden when there is no phone or
		// retitled as the contact number; this check runs last, so it overrides the contractors
		// title above.
		if (mBusinessDetails.isBListing()) {
			if (StringJavaUtils.isNullOrEmpty(mBusinessDetails.getPhone())) {
				mOpeningHoursLabel.setVisibility(View.GONE);
			} else {
				mOpeningHoursLabel.setText(R.string.business_details_contact_number);
			}
		}

		amenitiesView.assign(businessDetails.getAmenities());
	}

	public void assignEmail(String email) {
		mEmailView.setText(email);
		// Once the address is set, the button that requests it is hidden.
		mShowEmailView.setVisibility(View.GONE);
	}

	public void setSalonNetwork(List<Business> salonNetworkList, PromotedLabels promotedLabels) {
		this.promotedLabels = promotedLabels;

		// Made visible on every call, even with an empty list; the view itself decides how to
		// render the businesses.
		salonNetworkView.setVisibility(View.VISIBLE);
		salonNetworkView.setSalonNetwork(salonNetworkList, promotedLabels);
	}

	public void updateOmnibusConsentContent() {
		// Reads a serialized response stored under the "omnibus_consent_content" key through the
		// cache resolver found from this view; a missing or invalid entry hides the whole block.
		OmnibusConsentContentResponse response = ViewUtils.getCacheResolver(this).getSerializedObject(
			"omnibus_consent_content", OmnibusConsentContentResponse.class);
		if (response != null && response.isContentValid()) {
			omnibusConsentContentLayout.setVisibility(View.VISIBLE);
			omnibusConsentContentTitleView.setText(response.getTitle());
			omnibusConsentContentTextView.setSpannableText(response.getHtml(), false, R.color.contentSea);
		} else {
			omnibusConsentContentLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Normalizes the hours into one list per day, then fills the rows. For listings of the
	 * isBListing type no row is touched, and only the note is updated.
	 */
	private void confWeeklyHoursView(final BusinessDetails businessDetails) {
		List<Hours> openHours = businessDetails.getOpenHours();

		HashSet<Day> days = new HashSet<>();
		// Finds which days already have at least one entry.
		for (Hours hours : openHours) {
			days.add(hours.getDayOfWeek());
		}

		for (Day day : Day.values()) {
			if (!days.contains(day)) {
				// Adds an entry with null times for each day that has none, so every day has a
				// list. This changes the list held by the details in place; on later calls every
				// day is already present, so nothing is added twice.
				openHours.add(new Hours(day, null, null));
			}
		}

		// Uses the natural order of Hours, so the entries for each day are grouped and then sorted
		// within the day before mapping.
		Collections.sort(openHours);

		// A LinkedHashMap keeps days in sorted order, and a day with two slots, for example a
		// morning and an afternoon, gets a list of two entries.
		LinkedHashMap<Day, List<Hours>> openHoursMap = new LinkedHashMap<>();
		for (Hours hours : openHours) {
			List<Hours> hoursList = openHoursMap.get(hours.getDayOfWeek());
			if (hoursList == null) {
				openHoursMap.put(hours.getDayOfWeek(), new ArrayList<>());
			}
			openHoursMap.get(hours.getDayOfWeek()).add(hours);
		}

		if (!businessDetails.isBListing()) {
			if (!openingHoursShowAll) {
				// Show Show More... button.
				openingHoursShowAllView.setVisibility(View.VISIBLE);

				// Show first row with today opening hours.
				Calendar calendar = Calendar.getInstance();
				Day day = null;
				for (Day currentDay : Day.values()) {
					// Calendar numbers Sunday as 1 up to Saturday as 7, so subtracting one gives 0
					// to 6, which is compared with each Day's value; for a Tuesday, 3 minus 1
					// gives 2. If no Day has that value, no row is shown.
					if (currentDay.getValue() == calendar.get(Calendar.DAY_OF_WEEK) - 1) {
						day = currentDay;
						break;
					}
				}
				if (day != null) {
					mOpeningHoursFirstRow.setVisibility(View.VISIBLE);
					mOpeningHoursFirstRow.assignToday(openHoursMap.get(day));
				}
			} else {
				// Hide Show More... button.
				openingHoursShowAllView.setVisibility(View.GONE);

				// Rows are filled by naming each day, so this order does not depend on the sort
				// order above.
				mOpeningHoursFirstRow.assign(Day.MONDAY, openHoursMap.get(Day.MONDAY));
				mOpeningHoursFirstRow.setVisibility(View.VISIBLE);

				mOpeningHoursSecondRow.assign(Day.TUESDAY, openHoursMap.get(Day.TUESDAY));
				mOpeningHoursSecondRow.setVisibility(View.VISIBLE);

				mOpeningHoursThirdRow.assign(Day.WEDNESDAY, openHoursMap.get(Day.WEDNESDAY));
				mOpeningHoursThirdRow.setVisibility(View.VISIBLE);

				mOpeningHoursFourthRow.assign(Day.THURSDAY, openHoursMap.get(Day.THURSDAY));
				mOpeningHoursFourthRow.setVisibility(View.VISIBLE);

				mOpeningHoursFifthRow.assign(Day.FRIDAY, openHoursMap.get(Day.FRIDAY));
				mOpeningHoursFifthRow.setVisibility(View.VISIBLE);

				mOpeningHoursSixthRow.assign(Day.SATURDAY, openHoursMap.get(Day.SATURDAY));
				mOpeningHoursSixthRow.setVisibility(View.VISIBLE);

				mOpeningHoursSeventhRow.assign(Day.SUNDAY, openHoursMap.get(Day.SUNDAY));
				mOpeningHoursSeventhRow.setVisibility(View.VISIBLE);
			}
		}

		// The free-text note is shown whenever it is non-empty, in both the collapsed and the
		// expanded mode and for every listing type.
		if (!StringJavaUtils.isNullOrEmpty(businessDetails.getOpeningHoursNote())) {
			mOpeningHoursNote.setText(businessDetails.getOpeningHoursNote());
			mOpeningHoursNoteLayout.setVisibility(View.VISIBLE);
		} else {
			mOpeningHoursNoteLayout.setVisibility(View.GONE);
		}
	}

	public void setBusinessDetailsAndMapListener(BusinessDetailsAndMapListener businessDetailsAndMapListener) {
		this.mBusinessDetailsAndMapListener = businessDetailsAndMapListener;
	}

	/**
	 * The normalized form is checked for emptiness and opened. A missing
	 * handler app is caught and logged.
	 */
	private void handleUrl(String url) {
		// The link comes from the stored details and may be null or empty; only a normalized
		// result that is non-empty is opened.
		String normalizedUrl = StringUtils.normalizeUrl(url);
		if (!StringJavaUtils.isNullOrEmpty(normalizedUrl)) {
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(normalizedUrl));
				getContext().startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
