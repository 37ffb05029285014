/*
 * Runs the profile and settings screens against a replacement server kept for the whole class, and
 * each test starts signed in. A test opens a screen through its view model or its views, then
 * follows the screens it starts by building them from their started intents. Where one screen
 * waits on another's result, the test hands that result back with receiveResult. Results are
 * checked against the server's account data from AccountApp.me, the app's cache, and the shadows'
 * records of toasts and started intents. PhotoFilesProvider serves a cached file the way another
 * app's content provider would, for the photo orientation test.
 */
package net.quamera.customer.account

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.media.ExifInterface
import android.net.Uri
import android.graphics.Bitmap
import android.graphics.Rect
import android.widget.TextView
import net.quamera.customer.account.AccountApp.me
import org.robolectric.shadows.ShadowToast
import java.io.File
import net.quamera.customer.activities.dialogs.ConfirmDialogActivity
import net.quamera.customer.mvvm.images.ImageCropViewModel
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.provider.MediaStore
import net.quamera.customer.activities.images.ImageCropActivity
import android.provider.Settings
import net.quamera.customer.clickText
import net.quamera.customer.waitForText
import net.quamera.customer.AppRun
import net.quamera.customer.AppRunner
import net.quamera.customer.MainActivity
import net.quamera.customer.R
import net.quamera.customer.ReplacementServer
import net.quamera.customer.activities.code.EmailCodeVerificationActivity
import net.quamera.customer.activities.code.SmsCodeVerificationActivity
import net.quamera.customer.activities.settings.ChangePhoneNumberActivity
import net.quamera.customer.mvvm.login.BaseLoginRegisterViewModel.OperationType
import net.quamera.customer.mvvm.settings.ChangePhoneNumberViewModel
import net.quamera.customer.activities.settings.AccountDetailsActivity
import net.quamera.customer.activities.settings.ChangeEmailActivity
import net.quamera.customer.activities.settings.AccountCompletionActivity
import net.quamera.customer.mvvm.settings.AccountCompletionViewModel
import net.quamera.customer.mvvm.settings.ChangeEmailViewModel
import net.quamera.customer.activities.settings.AccountAndSettingsActivity
import net.quamera.customer.activities.settings.GeneralSettingsActivity
import net.quamera.customer.activities.settings.LanguageActivity
import net.quamera.customer.basic.logic.utils.LocaleSupported
import net.quamera.customer.fragments.UserProfileFragment
import net.quamera.customer.lib.utils.Utils
import net.quamera.customer.mvvm.fragments.UserProfileViewModel
import net.quamera.customer.mvvm.settings.AccountAndSettingsViewModel
import net.quamera.customer.mvvm.settings.GeneralSettingsViewModel
import net.quamera.customer.mvvm.settings.LanguageViewModel
import net.quamera.customer.views.InputWithLabelAndImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import net.quamera.customer.AppRun.nextStarted
import net.quamera.customer.account.AccountApp.start
import net.quamera.customer.features.userreviews.impl.UserReviewsActivity
import net.quamera.customer.clickTag
import net.quamera.customer.views.TabBarView
import net.quamera.customer.waitForText
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The profile tab and its photo, account details, email and phone changes, account completion, notification settings and language, signed in as the seed's Jane. */
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ReplacementServer()
    }

    @Before
    fun server() {
        AppRun.useServer(server.address)
        // Signed in before each test, so every screen works with the seed's account.
        AppRun.signIn()
    }

    @Test
    fun profileTabShowsTheAccountAndOpensAccountAndSettings() {
        val main = start<MainActivity>(UserProfileViewModel.EntryDataObject()).get()
        var profile: UserProfileViewModel? = null
        AppRun.runUntil {
            // Loops until the profile fragment is attached and has loaded the name; the safe cast
            // keeps the loop going while the fragment is absent.
            profile = (main.supportFragmentManager.findFragmentById(R.id.frame_content) as? UserProfileFragment)?.viewModel
            profile?.customerName?.isNotEmpty() == true
        }
        // Name and phone must match what AccountApp.me reads from the server.
        assertEquals(me()["name"].asString, profile!!.customerName)
        assertEquals(me()["cell_phone"].asString, profile!!.customerPhone)

        profile!!.onAccountAndSettingsClicked()
        // Only the start of the settings screen is checked; nextStarted takes its intent off the
        // queue.
        nextStarted(AccountAndSettingsActivity::class.java)
    }

    /** Reached from the profile tab: the Reviews row opens my reviews, with the visit still to review. */
    @Test
    fun profileReviewsRowOpensMyReviews() {
        val main = AccountApp.home()
        // Each click is retried with runCatching until its tag can be found, since the tab bar and
        // then the profile rows appear only after loading.
        AppRun.runUntil { runCatching { main.clickTag(TabBarView.Tab.PROFILE.name) }.isSuccess }
        AppRun.runUntil { runCatching { main.clickTag(UserProfileFragment.EspressoTestTags.REVIEWS) }.isSuccess }

        // The reviews screen is built from the intent the profile row started.
        val reviews = Robolectric.buildActivity(UserReviewsActivity::class.java, nextStarted(UserReviewsActivity::class.java)).setup().get()
        // The seed's visit that still needs a review must show up by its business name.
        reviews.waitForText("Lumen Nails & Spa")
    }

    @Test
    fun addAProfilePhoto() {
        val main = start<MainActivity>(UserProfileViewModel.EntryDataObject()).get()
        var profile: UserProfileViewModel? = null
        AppRun.runUntil {
            profile = (main.supportFragmentManager.findFragmentById(R.id.frame_content) as? UserProfileFragment)?.viewModel
            profile?.customerName?.isNotEmpty() == true
        }
        // The phone's camera app.
        val cameraApp = ComponentName("com.example.camera", "com.example.camera.Capture")
        // Registers a camera activity with the package manager; the image capture filter needs the
        // default category for an implicit start to resolve to it.
        shadowOf(AppRun.app.packageManager).addActivityIfNotPresent(cameraApp)
        shadowOf(AppRun.app.packageManager).addIntentFilterForActivity(cameraApp, IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        profile!!.onImageClicked()
        // The photo source choice opens as a confirm dialog screen; its intent is kept so its
        // result can be routed back.
        val sourcePicker = nextStarted(ConfirmDialogActivity::class.java)
        val picker = Robolectric.buildActivity(ConfirmDialogActivity::class.java, sourcePicker).setup().get()
        picker.waitForText(AppRun.app.getString(R.string.account_photo_camera))
        picker.clickText(AppRun.app.getString(R.string.account_photo_camera))
        AppRun.runUntil { picker.isFinishing }
        // Robolectric passes no result between activities by itself, so the picker's result is
        // handed to the main activity here.
        shadowOf(main).receiveResult(sourcePicker, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)

        // The camera is used once the camera permission is granted; its picture goes to the crop screen.
        AppRun.answerPermissionRequest(main, granted = true)
        var camera: Intent? = null
        // Takes started intents off the queue one by one until the camera's capture intent
        // appears.
        AppRun.runUntil { camera = shadowOf(AppRun.app).nextStartedActivity?.takeIf { it.action == MediaStore.ACTION_IMAGE_CAPTURE }; camera != null }
        // The camera answers OK with an empty intent; the app then opens the crop screen.
        shadowOf(main).receiveResult(camera!!, Activity.RESULT_OK, Intent())
        val crop = nextStarted(ImageCropActivity::class.java)

        // What the crop screen hands back.
        val picture = File(AppRun.app.cacheDir, "avatar.png")
        // Writes a real 8 by 8 PNG so the upload has an image file to send.
        picture.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The crop result names the file by its path and marks the camera as its source.
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK,
            Intent().putExtra("exit_data_object", ImageCropViewModel.ExitDataObject(imageSourceCamera = true, croppedImagePath = picture.path)))

        // Waits until the photo URL is set, then compares it with the photo the server now holds.
        AppRun.runUntil { profile!!.customerPhotoUrl.isNotEmpty() }
        assertEquals(me()["photo"].asString, profile!!.customerPhotoUrl)
    }

    @Test
    fun aPhotoFromAProviderWithoutOrientationIsTurnedAsItsExifSays() {
        // A photo taken turned: its EXIF says it is to be turned 90 degrees.
        val photo = File(AppRun.app.cacheDir, "turned.jpg")
        // An 8 by 4 JPEG; the EXIF tag then says to turn it 90 degrees, while the pixels stay as
        // they are.
        photo.outputStream().use { Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        ExifInterface(photo.path).apply { setAttribute(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_ROTATE_90.toString()); saveAttributes() }
        // Registers the provider under the authority used in the URI below.
        Robolectric.buildContentProvider(PhotoFilesProvider::class.java).create("com.example.files")

        val picked = Intent().setData(Uri.parse("content://com.example.files/turned.jpg"))
        // The test expects 90, the value written into the EXIF tag, although the provider serves
        // no orientation column.
        assertEquals(90, Utils.getPhotoOrientation(picked, AppRun.app, Utils.MediaType.IMAGE))
    }

    @Test
    fun editAccountDetailsFromAccountAndSettings() {
        // The settings screen takes the cached account, which sign-in has set.
        val settings = start<AccountAndSettingsActivity>(AccountAndSettingsViewModel.EntryDataObject(AppRun.cacheResolver.loggedInAccount!!)).get()
        settings.viewModel.onAccountClicked()
        val intent = nextStarted(AccountDetailsActivity::class.java)

        val details = Robolectric.buildActivity(AccountDetailsActivity::class.java, intent).setup().get()
        AppRun.capture(details, "account-details")
        // The fields' inputs lie on the screen, below the header.
        assertTrue(details.findViewById<android.view.View>(R.id.accountName)!!.findViewById<android.view.View>(R.id.editText)!!.getGlobalVisibleRect(Rect()))
        details.findViewById<InputWithLabelAndImageView>(R.id.accountName)!!.setText("Janet Roe")
        // accountMan sets the gender that the server then stores as M.
        details.findViewById<android.view.View>(R.id.accountMan)!!.performClick()
        details.findViewById<android.view.View>(R.id.saveButton)!!.performClick()

        AppRun.runUntil { details.isFinishing }
        assertEquals("Janet Roe", me()["name"].asString)
        assertEquals("M", me()["gender"].asString)
        // The cached account is updated too: from the name Janet Roe, its first name is Janet.
        assertEquals("Janet", AppRun.cacheResolver.loggedInAccount?.firstName)
    }

    @Test
    fun changeEmailWithTheCodeSentToIt() {
        val change = start<ChangeEmailActivity>(ChangeEmailViewModel.EntryDataObject()).get().viewModel
        change.onEmailChanged("jane.new@example.com")
        change.onContinueClicked()

        val code = Robolectric.buildActivity(EmailCodeVerificationActivity::class.java, nextStarted(EmailCodeVerificationActivity::class.java)).setup().get()
        // 4821 is the code the test expects the server to accept; no continue click follows, so
        // entering the code alone must finish the screen.
        code.viewModel.onCodeChanged("4821")
        AppRun.runUntil { code.isFinishing }
        assertEquals("jane.new@example.com", me()["email"].asString)
        // Both the server and the cached account hold the new address.
        assertEquals("jane.new@example.com", AppRun.cacheResolver.loggedInAccount?.email)
    }

    @Test
    fun aWrongEmailCodeShowsTheServersErrorAndKeepsTheEmail() {
        val before = me()["email"].asString
        val change = start<ChangeEmailActivity>(ChangeEmailViewModel.EntryDataObject()).get().viewModel
        change.onEmailChanged("jane.other@example.com")
        change.onContinueClicked()
        val code = Robolectric.buildActivity(EmailCodeVerificationActivity::class.java, nextStarted(EmailCodeVerificationActivity::class.java)).setup().get()
        // A code the server refuses.
        code.viewModel.onCodeChanged("0000")

        AppRun.runUntil { ShadowToast.getLatestToast() != null }
        // The toast text is the server's error key itself, invalid_confirmation_code.
        assertEquals("invalid_confirmation_code", ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.message)!!.text.toString())
        assertEquals(false, code.isFinishing)
        // The code screen stays open, and the server's e-mail is unchanged.
        assertEquals(before, me()["email"].asString)
    }

    @Test
    fun completeTheAccountWithAnEmail() {
        val completion = start<AccountCompletionActivity>(AccountCompletionViewModel.EntryDataObject(AccountCompletionViewModel.AccountCompletionType.WELCOME)).get()
        // Continue with e-mail starts the change e-mail screen, which in turn starts the code
        // screen.
        completion.viewModel.onContinueWithEmailClicked()

        val changeIntent = nextStarted(ChangeEmailActivity::class.java)
        val change = Robolectric.buildActivity(ChangeEmailActivity::class.java, changeIntent).setup().get()
        change.viewModel.onEmailChanged("jane.completed@example.com")
        change.viewModel.onContinueClicked()
        val code = Robolectric.buildActivity(EmailCodeVerificationActivity::class.java, nextStarted(EmailCodeVerificationActivity::class.java)).setup().get()
        code.viewModel.onCodeChanged("4821")
        AppRun.runUntil { code.isFinishing }
        // Results go back up by hand: the code screen's result goes to the change screen, then the
        // change screen's to the completion screen, which must then finish with OK.
        shadowOf(change).receiveResult(code.intent, shadowOf(code).resultCode, shadowOf(code).resultIntent)
        AppRun.runUntil { change.isFinishing }
        shadowOf(completion).receiveResult(changeIntent, shadowOf(change).resultCode, shadowOf(change).resultIntent)

        AppRun.runUntil { completion.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(completion).resultCode)
        assertEquals("jane.completed@example.com", me()["email"].asString)
    }

    @Test
    fun changePhoneNumberWithAnSmsCode() {
        // Launches the app first, unlike the other tests here.
        AccountApp.launch()
        val entry = ChangePhoneNumberViewModel.EntryDataObject(OperationType.LoginDataUpdate(false), AppRun.cacheResolver.loggedInAccount!!, ChangePhoneNumberViewModel.BackPolicy.ENABLED)
        val change = start<ChangePhoneNumberActivity>(entry).get().viewModel
        change.onPhoneChanged("2015550125")
        change.onContinueClicked()

        val sms = Robolectric.buildActivity(SmsCodeVerificationActivity::class.java, nextStarted(SmsCodeVerificationActivity::class.java)).setup().get()
        // As at sign-up, waits for a six-character code before typing 123456; entering it alone is
        // expected to save the number.
        AppRun.runUntil { sms.viewModel.code.value.length == 6 }
        sms.viewModel.onCodeChanged("123456")
        // Polls the server until the digits read 12015550125, the typed number with a leading 1.
        AppRun.runUntil { me()["cell_phone"].asString.filter { it.isDigit() } == "12015550125" }
        // The app then reloads the account and says it is saved.
        AppRun.runUntil { ShadowToast.getLatestToast() != null }
    }

    @Test
    fun toggleBookingNotifications() {
        val vm = start<GeneralSettingsActivity>(GeneralSettingsViewModel.EntryDataObject(AppRun.cacheResolver.loggedInAccount!!)).get().viewModel
        // The rows load in the background, so the list is null until then.
        AppRun.runUntil { vm.notificationTypesSettings.value != null }
        val before = vm.notificationTypesSettings.value!!.map { it.toggleParams!!.checked }
        // Toggles only the second row; the first row's state must stay as it was.
        vm.notificationTypesSettings.value!![1].onClick!!()

        AppRun.runUntil { vm.notificationTypesSettings.value!!.map { it.toggleParams!!.checked } != before }
        assertEquals(listOf(before[0], !before[1]), vm.notificationTypesSettings.value!!.map { it.toggleParams!!.checked })
        // The server's notifications must list type E as active exactly when the second row is now
        // on; contains matches the compact JSON text.
        assertEquals(!before[1], AppRun.serverGet("me/notifications/").contains("\"type\":\"E\",\"active\":true"))
    }

    @Test
    fun showNotificationsAsksForThePermissionAndARefusalLeadsToTheAppSettings() {
        val settings = start<GeneralSettingsActivity>(GeneralSettingsViewModel.EntryDataObject(AppRun.cacheResolver.loggedInAccount!!)).get()
        settings.waitForText(AppRun.app.getString(R.string.profile_show_notification))
        settings.clickText(AppRun.app.getString(R.string.profile_show_notification))
        // The permission is refused in the system request.
        AppRun.answerPermissionRequest(settings, granted = false)

        // The screen opens the app's page in the system settings, under the declined info, whose first button opens it too.
        val started = mutableListOf<Intent>()
        AppRun.runUntil {
            // Each call takes one intent off the queue, and all are kept, since both the system
            // settings page and the declined info dialog are expected, in either order.
            shadowOf(AppRun.app).nextStartedActivity?.let { started += it }
            started.any { it.action == Settings.ACTION_APPLICATION_DETAILS_SETTINGS } && started.any { it.component?.className == ConfirmDialogActivity::class.java.name }
        }
        val info = started.first { it.component?.className == ConfirmDialogActivity::class.java.name }
        val dialog = Robolectric.buildActivity(ConfirmDialogActivity::class.java, info).setup().get()
        dialog.waitForText(AppRun.app.getString(R.string.permission_declined_permanently_title))
        // Enable is the dialog button checked here; once its result is sent back to the settings
        // screen, the app's system settings page is started again.
        dialog.clickText(AppRun.app.getString(R.string.enable))
        AppRun.runUntil { dialog.isFinishing }
        shadowOf(settings).receiveResult(info, shadowOf(dialog).resultCode, shadowOf(dialog).resultIntent)
        val appSettings = nextStarted()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, appSettings.action)
        // The page is opened for this app's own package.
        assertEquals("package:${AppRun.app.packageName}", appSettings.dataString)
    }

    @Test
    fun chooseAppLanguageStoresItOnTheAccount() {
        val vm = start<LanguageActivity>(LanguageViewModel.EntryDataObject()).get().viewModel
        // The list loads in the background.
        AppRun.runUntil { vm.languagesListing.value.isNotEmpty() }
        val codes = LocaleSupported.getSupportedLocalesWithLabel().map { it.first }
        // Picks the first supported code that does not start with the account's current language,
        // so saving must change it.
        val pick = codes.first { !it.startsWith(me()["language"].asString) }
        // The test takes the listing rows to be in the same order as the supported locales.
        vm.languagesListing.value[codes.indexOf(pick)].onClick!!()
        vm.onSaveClicked()

        AppRun.runUntil { me()["language"].asString == pick }
        // The choice is kept in the app's cache too.
        assertEquals(pick, LocaleSupported.safeGetSelectedLanguage(AppRun.cacheResolver))
    }
}

/** Another app's files, as the phone's downloads serve them: a name and a path, and no orientation (asking for other columns fails). */
class PhotoFilesProvider : ContentProvider() {
    /**
     * Builds a one-row cursor for the cached file named by the URI's last segment. A null
     * projection gives both columns. Asking for any column other than DISPLAY_NAME or DATA makes
     * getValue throw NoSuchElementException.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
        val file = File(context!!.cacheDir, uri.lastPathSegment!!)
        val row = mapOf(MediaStore.MediaColumns.DISPLAY_NAME to file.name, MediaStore.MediaColumns.DATA to file.path)
        val columns = projection ?: row.keys.toTypedArray()
        return MatrixCursor(columns).apply { addRow(columns.map { row.getValue(it) }) }
    }

    /**
     * The provider needs no setup; it serves reads only, and every write is a no-op.
     */
    override fun onCreate() = true
    override fun getType(uri: Uri) = "image/jpeg"
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}
