/*
 * Tests the business profile screen and the screens it opens, all against one replacement server
 * for the whole class. Before each test the app is pointed at that server. Most tests open the
 * profile through start or open, which wait until the business has loaded. They then drive the
 * view model or the views, pick up each screen the app starts with AppRun.nextStarted, and build
 * it with Robolectric. Where a screen was opened for a result, the test hands that result back
 * with receiveResult. Some tests check the server's data with serverGet, and the last two render
 * components on their own in a bare ComponentActivity.
 */
package net.quamera.customer.business

import android.content.Intent
import android.net.Uri
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Environment
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.allViews
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import java.io.File
import java.time.Duration
import java.net.URL
import javax.imageio.ImageIO
import net.quamera.customer.AppRun
import net.quamera.customer.R
import net.quamera.customer.AppRunner
import net.quamera.customer.ReplacementServer
import net.quamera.common.ui.forms.FormLayoutParams
import net.quamera.customer.activities.ShareImageActivity
import net.quamera.common.ui.listings.ListingService
import net.quamera.common.ui.listings.ListingServiceParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.customer.activities.blisting.BListingClaimActivity
import net.quamera.customer.adapters.SimpleRecyclerAdapter
import net.quamera.customer.activities.dialogs.ConfirmDialogActivity
import net.quamera.customer.activities.businessdetails.BusinessDetailsActivity
import net.quamera.customer.activities.businessdetails.BusinessMapActivity
import net.quamera.customer.activities.businessdetails.BusinessPhotosActivity
import net.quamera.customer.activities.businessdetails.PoliciesAndSafetyActivity
import net.quamera.customer.activities.businessdetails.ServiceDetailsNewActivity
import net.quamera.customer.activities.photoviewer.PhotoViewerActivity
import net.quamera.customer.activities.report.ReportContentActivity
import net.quamera.customer.activities.report.ReportContentReasonsActivity
import net.quamera.customer.basic.android.views.ProgressDialogView
import net.quamera.customer.basic.logic.navigation.WebViewEntryDataObject
import net.quamera.customer.lib.data.config.Config
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.mvvm.businessdetails.BusinessPhotosViewModel
import net.quamera.customer.mvvm.blisting.BListingClaimConfirmViewModel
import net.quamera.customer.mvvm.booking.BookingUnavailableViewModel
import net.quamera.customer.mvvm.businessdetails.BusinessDetailsViewModel
import net.quamera.customer.features.businessdetails.api.model.BusinessDetailsPage
import net.quamera.customer.clickView
import net.quamera.customer.nodes
import net.quamera.customer.texts
import net.quamera.customer.waitForText
import net.quamera.customer.views.compose.businessdetails.BusinessReviewsParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** The business profile and the screens it opens. */
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BusinessProfileTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ReplacementServer()
    }

    /**
     * Only the server address is set for every test; tests that need a signed-in user call
     * AppRun.signIn themselves.
     */
    @Before
    fun server() = AppRun.useServer(server.address)

    /**
     * Starts the profile the same way the app does, with an EntryDataObject extra. setup() drives
     * the activity to resumed. The wait on businessDetails means callers can read the loaded
     * parameters straight away, and it never ends for a business the server lacks.
     */
    private fun start(id: Int): BusinessDetailsActivity {
        val intent = Intent(AppRun.app, BusinessDetailsActivity::class.java)
            .putExtra("entry_data_object", BusinessDetailsViewModel.EntryDataObject(businessId = id))
        val profile = Robolectric.buildActivity(BusinessDetailsActivity::class.java, intent).setup().get()
        AppRun.runUntil { profile.viewModel.businessDetails.value != null }
        return profile
    }

    /**
     * For tests that need only the view model and not the views.
     */
    private fun open(id: Int): BusinessDetailsViewModel = start(id).viewModel

    /**
     * The h640dp qualifier fixes the screen height, so the header, tabs and first rows all get
     * laid out.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "h640dp")
    fun showsTheBusinessWithItsServices() {
        val profile = start(1)
        val vm = profile.viewModel
        assertEquals("Studio Verde Hair", vm.businessInfoParams.value?.name)
        assertEquals(2, vm.businessInfoParams.value?.reviewsCount)
        assertEquals(listOf("Haircuts", "Color"), vm.serviceCategories.map { it.name })

        // The header (name, rating, address) stands above the tabs, and the service rows below them.
        var rows: RecyclerView? = null
        // The recycler is looked up again on every pass, because the pager's page and its rows can
        // appear only after later layout passes; the loop ends once at least one row is attached.
        AppRun.runUntil {
            rows = profile.findViewById<ViewPager>(R.id.viewPager)!!.findViewById(R.id.recyclerView)
            (rows?.childCount ?: 0) > 0
        }
        AppRun.capture(profile, "business-profile")
        // getLocationOnScreen fills x then y, so index 1 is the view's top edge on screen.
        fun top(view: View) = IntArray(2).also { view.getLocationOnScreen(it) }[1]
        val header = profile.findViewById<View>(R.id.businessInfo)!!
        val tabs = profile.findViewById<View>(R.id.tabLayout)!!
        assertTrue(header.isShown && header.height > 0)
        // Each block must start at or below the bottom edge of the one above it (top plus height),
        // so nothing overlaps.
        assertTrue(top(tabs) >= top(header) + header.height)
        assertTrue(top(rows!!) >= top(tabs) + tabs.height)
    }

    @Test
    fun businessWithSeveralStaffersOffersAFilterForEach() {
        // Studio Verde Hair has Alex Rivera and Sam Lee: "no preference" and one filter each.
        assertEquals(3, open(1).stafferFilters.value.size)
    }

    @Test
    fun missingBusinessOpensTheUnavailableScreen() {
        // Business 999 is unknown to the server, so this test builds the activity itself rather
        // than using start, whose wait for details would never end.
        val intent = Intent(AppRun.app, BusinessDetailsActivity::class.java)
            .putExtra("entry_data_object", BusinessDetailsViewModel.EntryDataObject(businessId = 999))
        Robolectric.buildActivity(BusinessDetailsActivity::class.java, intent).setup()
        // The profile starts the unavailable screen by itself, and the test reads only that
        // screen's entry data.
        val entry = AppRun.nextStarted().getSerializableExtra("entry_data_object") as BookingUnavailableViewModel.EntryDataObject
        assertEquals(BookingUnavailableViewModel.Type.Deleted, entry.type)
    }

    @Test
    fun reviewsTabListsTheBusinessReviewsNewestFirst() {
        val vm = open(1)
        // Reviews are not part of the first load; requesting them fills
        // businessReviewsParamsEvent.
        vm.requestInitialReviews()
        AppRun.runUntil { vm.businessReviewsParamsEvent.value != null }
        val list = vm.businessReviewsParamsEvent.value!!.content as BusinessReviewsParams.ReviewsList
        assertEquals(listOf("Friendly staff, a short wait.", "Best cut I've had in years."), list.reviews.map { it.comment })
        assertEquals(4, list.reviews[0].starsCount)
        assertEquals("4.5", list.summary.rank)
    }

    @Test
    fun serviceRowOpensTheServiceWithItsAddOns() {
        val vm = open(1)
        val haircuts = vm.serviceCategories.first()
        // The first service of the first category (Haircuts), passed together with that category.
        vm.onServiceSelected(haircuts.services!!.first(), null, haircuts)
        val service = Robolectric.buildActivity(ServiceDetailsNewActivity::class.java, AppRun.nextStarted()).setup().get().viewModel
        AppRun.runUntil { service.addOnsParams.isNotEmpty() }
        assertEquals("Women's Haircut", service.headerText)
        assertEquals(1, service.addOnsParams.size)
    }

    @Test
    fun photosScreenShowsTheBusinessPhotos() {
        // Opens the photos screen directly with business 1, not from the profile.
        val intent = Intent(AppRun.app, BusinessPhotosActivity::class.java).putExtra(
            "entry_data_object", BusinessPhotosViewModel.EntryDataObject(1, AnalyticsConstants.BookingSource.Undefined)
        )
        val vm = Robolectric.buildActivity(BusinessPhotosActivity::class.java, intent).setup().get().viewModel
        AppRun.runUntil { vm.photos.value.isNotEmpty() }
        assertEquals(listOf("The studio"), vm.photos.value.map { it.description })
        vm.onPhotoClicked(0)
        val viewer = Robolectric.buildActivity(PhotoViewerActivity::class.java, AppRun.nextStarted()).setup().get().viewModel
        AppRun.runUntil { viewer.headerTitle.value.isNotEmpty() }
        // The viewer's title counts the position over the total, so one photo opened at index 0
        // reads 1/1.
        assertEquals("1/1", viewer.headerTitle.value)
    }

    @Test
    fun policiesScreenShowsTheBusinessRules() {
        val vm = open(1)
        vm.onPoliciesAndSafetyClicked()
        val policies = Robolectric.buildActivity(PoliciesAndSafetyActivity::class.java, AppRun.nextStarted()).setup().get().viewModel
        AppRun.runUntil { policies.uiState.value.safetyRules != null }
        assertEquals(listOf("Tools are disinfected after each client"), policies.uiState.value.safetyRules?.rules)
        assertEquals("Cancel 24 hours ahead.", policies.uiState.value.bookingPolicies?.note)
    }

    @Test
    fun showEmailFetchesTheContactAddress() {
        val vm = open(1)
        vm.onShowEmailClicked()
        AppRun.runUntil { vm.email.value != null }
        assertEquals("hello@studioverde.example", vm.email.value)
    }

    @Test
    fun mapScreenCentresOnTheBusiness() {
        open(1).onMapClicked()
        val map = Robolectric.buildActivity(BusinessMapActivity::class.java, AppRun.nextStarted()).setup().get().viewModel
        // Coordinates are compared with a tolerance of 1e-6 degrees.
        assertEquals(40.7128, map.businessLatLng!!.latitude, 1e-6)
        assertEquals(-74.006, map.businessLatLng!!.longitude, 1e-6)
    }

    @Test
    fun inviteToAnUnlistedBusinessAlsoFavouritesIt() {
        AppRun.signIn()
        val vm = open(1)
        vm.onBListingInviteClicked()
        AppRun.runUntil { vm.isBookmarked.value }
        assertTrue(AppRun.serverGet("me/bookmarks/").contains("Studio Verde Hair"))
    }

    @Test
    fun shopOpensTheBusinessOnlineShop() {
        open(2).onShopRedirectClicked()
        val page = AppRun.nextStarted().getSerializableExtra("entry_data_object") as WebViewEntryDataObject
        assertEquals("https://shop.oakandblade.example", page.url)
    }

    @Test
    fun detailsTabWebsiteOpensTheLinkWithItsScheme() {
        // Oak & Blade's website is stored without a scheme; its link on the Details tab opens it as https.
        val profile = start(2)
        // The tab label is waited for before it is clicked; the website row appears only after the
        // tab is shown.
        profile.waitForText("Details")
        profile.clickView("Details")
        var website: View? = null
        // Looked up again on each pass, since the Details content is built after the click.
        AppRun.runUntil { website = profile.findViewById(R.id.businessDetailsWebsite); website?.isShown == true }
        website!!.performClick()
        val link = AppRun.nextStarted()
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals("https://oakandblade.example", link.dataString)
    }

    @Test
    fun claimOfAnUnlistedBusinessNeedsAFullName() {
        AppRun.signIn()
        // Claiming runs on a signed-in user for business 2.
        open(2).onBListingClaimClicked()
        val claim = Robolectric.buildActivity(BListingClaimActivity::class.java, AppRun.nextStarted()).setup().get().viewModel
        claim.onPhoneChange("5550100")
        // A single-word name is expected to fail validation.
        claim.onNameChange("Jane")
        claim.onClaimClicked()
        assertTrue(claim.nameValidation.value is FormLayoutParams.ValidationState.Error)
        // The app's queue of started activities is empty, so the failed validation opened nothing.
        assertNull(shadowOf(AppRun.app).nextStartedActivity)
        claim.onNameChange("Jane Doe")
        claim.onClaimClicked()
        // With a full name the claim goes on, and the next screen is given the same business id.
        val confirm = AppRun.nextStarted().getSerializableExtra("entry_data_object") as BListingClaimConfirmViewModel.EntryDataObject
        assertEquals(2, confirm.businessId)
    }

    @Test
    fun heartFavouritesTheBusinessOnTheServer() {
        AppRun.signIn()
        val vm = open(3)
        assertFalse(vm.isBookmarked.value)
        // Each tap is followed by a wait for the view model's state, and only then is the server's
        // bookmark list checked: first added, then removed.
        vm.onBookmarkClicked()
        AppRun.runUntil { vm.isBookmarked.value }
        assertTrue(AppRun.serverGet("me/bookmarks/").contains("Lumen Nails & Spa"))
        vm.onBookmarkClicked()
        AppRun.runUntil { !vm.isBookmarked.value }
        assertFalse(AppRun.serverGet("me/bookmarks/").contains("Lumen Nails & Spa"))
    }

    @Test
    fun reportSendsTheChosenReasonAndCloses() {
        AppRun.signIn()
        open(1).onReportClicked()
        // The report screen is taken by type, so any other started screen is passed over.
        val report = Robolectric.buildActivity(ReportContentActivity::class.java, AppRun.nextStarted(ReportContentActivity::class.java)).setup().get()
        val vm = report.viewModel
        // The form is ready once its four submitter inputs exist.
        AppRun.runUntil { vm.submitterInputsParams.value.size == 4 }
        vm.reasonParams.value.onClick()
        var pick: Intent? = null
        // The reasons list is opened for a result; its answer returns to the report screen through
        // receiveResult.
        AppRun.runUntil { pick = shadowOf(report).nextStartedActivityForResult?.intent; pick != null }
        val reasons = Robolectric.buildActivity(ReportContentReasonsActivity::class.java, pick).setup().get()
        AppRun.runUntil { reasons.viewModel.reasons.isNotEmpty() }
        reasons.viewModel.onReasonClicked(reasons.viewModel.reasons.first { it.text == "Abusive content" })
        shadowOf(report).receiveResult(pick, shadowOf(reasons).resultCode, shadowOf(reasons).resultIntent)
        AppRun.runUntil { vm.reasonParams.value.text == "Abusive content" }
        vm.detailsParams.value.onValueChange("Insults in the description.")
        // The four inputs are filled in order and the third stays empty; the wait that follows
        // shows the button turns on anyway.
        listOf("Jane", "Doe", "", "jane@example.com").forEachIndexed { i, text -> vm.submitterInputsParams.value[i].onValueChange(text) }
        AppRun.runUntil { vm.reportButtonEnabled.value }
        vm.submitterInputsParams.value[3].onValueChange("jane@example") // a required e-mail must be an address
        AppRun.runUntil { !vm.reportButtonEnabled.value }
        vm.submitterInputsParams.value[3].onValueChange("jane@example.com")
        AppRun.runUntil { vm.reportButtonEnabled.value }
        vm.onReportClicked()
        // Sending both finishes the screen and shows a toast; the test waits for both before it
        // reads the toast.
        AppRun.runUntil { report.isFinishing && ShadowToast.getLatestToast() != null }
        // The toast's text is read from the R.id.message view inside the toast's own view.
        assertEquals("Report sent", ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.message)!!.text.toString())
    }

    @Test
    fun giftCardsTabListsTheBusinessGiftCards() {
        // The config the splash keeps: gift cards are on (vouchers_enabled).
        AppRun.cacheResolver.setConfig(Gson().fromJson(AppRun.serverGet("config/"), Config::class.java))
        // initialPage opens the profile straight on the gift cards tab.
        val intent = Intent(AppRun.app, BusinessDetailsActivity::class.java)
            .putExtra("entry_data_object", BusinessDetailsViewModel.EntryDataObject(businessId = 1, initialPage = BusinessDetailsPage.GIFT_CARDS))
        val screen = Robolectric.buildActivity(BusinessDetailsActivity::class.java, intent).setup().get()
        // The cards load after the screen is built, so the test waits until their name is among
        // the shown texts before it checks the prices.
        AppRun.runUntil { screen.texts().contains("Haircut Gift Card") }
        assertTrue(screen.texts().containsAll(listOf("$50.00", "$55.00")))
    }

    @Test
    fun shareHandsTheBusinessLinkToTheSystemChooser() {
        open(1).onShareClicked()
        val chooser = AppRun.nextStarted()
        // Sharing goes through the system chooser, which wraps the actual send intent as
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The link's pattern is a hidden string: the text is sent as the app builds it, unread here.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        assertTrue(send.hasExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun photoViewerSharesThePhotoItLoaded() {
        open(1).onShowAllPhotosClicked()
        // From the profile's "all photos" to the photos screen, then the viewer of the first
        // photo.
        val photos = Robolectric.buildActivity(BusinessPhotosActivity::class.java, AppRun.nextStarted(BusinessPhotosActivity::class.java)).setup().get().viewModel
        AppRun.runUntil { photos.photos.value.isNotEmpty() }
        photos.onPhotoClicked(0)
        val viewer = Robolectric.buildActivity(PhotoViewerActivity::class.java, AppRun.nextStarted(PhotoViewerActivity::class.java)).setup().get()
        // The viewer's menu is a ConfirmDialogActivity opened for a result, and its choice is
        // handed back by hand.
        viewer.viewModel.onMoreClicked()
        val ask = AppRun.nextStarted(ConfirmDialogActivity::class.java)
        val menu = Robolectric.buildActivity(ConfirmDialogActivity::class.java, ask).setup().get()
        menu.viewModel.firstButton.onClick() // "Share"
        AppRun.runUntil { menu.isFinishing }
        shadowOf(viewer).receiveResult(ask, shadowOf(menu).resultCode, shadowOf(menu).resultIntent)

        val send = AppRun.nextStarted().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/*", send.type)
        // The shared file (through the app's file provider) is the photo the server serves, one colour, as the app loaded it.
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // Only the content URI's parent path is compared; the file name is read from its last
        // segment.
        assertEquals("content://net.quamera.customer.provider/pictures", uri.toString().substringBeforeLast('/'))
        // The provider's pictures path is matched to the app's external pictures directory, so the
        // shared file is opened there by name.
        val shared = ImageIO.read(File(AppRun.app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), uri.lastPathSegment!!))
        // Reads the same image straight from the server, using the viewer's only image URL.
        val served = ImageIO.read(URL(viewer.viewModel.imageUrls.value.single()))
        // JPEG keeps the colour to within a step or two per channel.
        val (want, got) = served.getRGB(0, 0) to shared.getRGB(0, 0)
        // Shifts of 16, 8 and 0 give the red, green and blue bytes of the ARGB pixel. For example
        // 0xFF336699 gives 51, 102 and 153, and each channel may differ by at most 2.
        for (shift in listOf(16, 8, 0)) assertEquals((want shr shift and 0xff).toDouble(), (got shr shift and 0xff).toDouble(), 2.0)
    }

    @Test
    fun shareImageOfAnUnknownBusinessLetsGoOfItsSpinner() {
        // The image URL points at a path the server does not serve, and the business id is
        // unknown.
        val entry = ShareImageActivity.EntryDataObject.createForImage("${server.address}/none.jpg", null, 999999)
        val share = Robolectric.buildActivity(ShareImageActivity::class.java,
            Intent(AppRun.app, ShareImageActivity::class.java).putExtra("entry_data_object", entry)).setup().get()
        // There is exactly one progress view in the window; it is held so its visibility can be
        // checked before and after the failed load.
        val spinner = share.window.decorView.allViews.single { it is ProgressDialogView }
        assertEquals(View.VISIBLE, spinner.visibility)
        // The server answers 404 at once; the spinner then fades out within a second.
        AppRun.runUntil(Duration.ofSeconds(10)) { spinner.visibility == View.GONE }
    }

    @Test
    fun serviceListingShowsItsMoreButtonOnceTheLongDescriptionIsGone() {
        // The description repeats a 24-character sentence 30 times (720 characters), long enough
        // to overflow.
        val long = ListingServiceParams(serviceName = "Women's Haircut", singleServiceVariantParams = null,
            description = "Wash, cut and blow-dry. ".repeat(30), moreButton = ClickableItem.Show {}, onClick = {})
        // Delegating to mutableStateOf means that assigning params recomposes ListingService with
        // the new value.
        var params by mutableStateOf(long)
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        screen.setContent { QuameraTheme { ListingService(params) } }
        // Reads unmerged semantics nodes, so a click action on any single node counts, not only on
        // merged ones.
        fun clickable() = screen.nodes(merged = false).any { it.config.getOrNull(SemanticsActions.OnClick) != null }
        // The overflowing description hides the more button (and the listing's click); without a description nothing hides it.
        AppRun.runUntil { screen.texts().any { it.startsWith("Wash, cut") } && !clickable() }
        // The same listing without a description; the test waits until the text is gone and then
        // expects the click action back.
        params = long.copy(description = null)
        AppRun.runUntil { screen.texts().none { it.startsWith("Wash, cut") } }
        assertTrue(clickable())
    }

    @Test
    fun rowSwipedLeftDrawsItsBackgroundViewAtTheRowsSize() {
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val list = RecyclerView(screen).apply { layoutManager = LinearLayoutManager(screen) }
        // An adapter for plain strings whose rows are full width (-1) and 120 pixels tall.
        val rows = object : SimpleRecyclerAdapter<String, TextView>(screen) {
            override fun createItemView() = TextView(screen).apply { layoutParams = RecyclerView.LayoutParams(-1, 120) }
            override fun bindItemView(itemView: TextView, item: String, position: Int) { itemView.text = item }
        }
        list.adapter = rows
        val label = TextView(screen).apply { text = "Delete" }
        val background = FrameLayout(screen).apply { addView(label) }
        // Left swipes on this list call a no-op callback and use the given frame, holding the
        // label, as the background view.
        rows.setSwipeableLeft(list, {}) { background }
        screen.setContentView(list)
        rows.setItems(listOf("Women's Haircut"))
        AppRun.runUntil { list.childCount > 0 }
        val t = SystemClock.uptimeMillis()
        // A down at x 300 and moves to 200 and 100, 16 ms apart, at y 60 (the middle of the
        // 120-pixel row), make a 200-pixel leftward drag. No up event is sent, so the swipe is
        // still in progress when the list is drawn.
        for ((i, x) in listOf(300f, 200f, 100f).withIndex()) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, if (i == 0) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE, x, 60f, 0))
        }
        // Draws the list onto a bitmap of its own size so the swipe's drawing runs; only after
        // that is the label's height read.
        list.draw(Canvas(Bitmap.createBitmap(list.width, list.height, Bitmap.Config.ARGB_8888)))
        // The label fills the background view, which takes the row's height.
        assertEquals(120, label.height)
    }
}
