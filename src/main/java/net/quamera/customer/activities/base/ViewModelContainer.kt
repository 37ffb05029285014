/*
 * Hooks an app view model's one-off events to the screen that hosts it: observeBaseViewModel
 * subscribes to every event and turns each into an action on containerActivity. Channel events are
 * collected by coroutines in lifecycleOwner's lifecycleScope, which run until that owner is
 * destroyed, not only while it is started. The rest are observed through EventObserver with the
 * same owner. Each call adds another collector and observer for every event, so it belongs once
 * per owner.
 */
package net.quamera.customer.activities.base

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import net.quamera.common.base.utils.mvvm.EventObserver
import net.quamera.customer.basic.android.BasicViewModelContainer
import net.quamera.customer.basic.android.utils.ui.UiUtils
import net.quamera.customer.basic.android.utils.ui.ViewUtils
import net.quamera.customer.data.ServicePhotosSwipeEventParams
import net.quamera.customer.features.userreviews.api.navigation.UserReviewsEntryDataObject
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.utils.LogoutUtils
import net.quamera.customer.utils.NavigationUtilsOld
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.shared.navigation.Navigation

/**
 * Binds an app view model to its app activity or fragment and the app resolvers.
 */
interface ViewModelContainer<T : BaseViewModel<out CommonEntryDataObject>> :
    BasicViewModelContainer<T, BaseActivity, Resolvers> {

    /**
     * Carries out the view model's navigation through the activity's own navigateTo (confirm
     * dialogs first, then NavigationUtils) and finishWithResult, the main screen, the legacy account,
     * birthday and review screens, my reviews, the service photos, the system settings, toasts, the
     * restarts, the logout, the clipboard, the keyboard and the delayed actions it asks for (on the
     * activity's default handler, so that removing its callbacks cancels them).
     */
    override fun observeBaseViewModel() {
        // Collection is not tied to the started state, so a navigation event sent while the screen
        // is in the background is carried out at once.
        lifecycleOwner.lifecycleScope.launch {
            viewModel.goToNewViewEvent.receiveAsFlow().collect { containerActivity.navigateTo(it) }
        }
        lifecycleOwner.lifecycleScope.launch {
            viewModel.finishViewEvent.receiveAsFlow().collect { containerActivity.finishWithResult(it) }
        }
        viewModel.goToMainActivityEvent.observe(lifecycleOwner, EventObserver {
            NavigationUtilsOld.Main.startActivity(containerActivity, it.clearHistory, it.fromSplash, it.myQuameraResponse)
        })
        viewModel.goToAccountDetailsEvent.observe(lifecycleOwner, EventObserver {
            NavigationUtilsOld.RequestAccountDetails.startActivity(containerActivity, it.customer)
        })
        viewModel.goToAccountAddressEvent.observe(lifecycleOwner, EventObserver {
            NavigationUtilsOld.AccountAddress.startActivity(containerActivity, it.customer)
        })
        viewModel.goToAddressHintsEvent.observe(lifecycleOwner, EventObserver {
            NavigationUtilsOld.AddressHints.startActivity(containerActivity)
        })
        // Toasts are collected the same way, so one sent while the screen is stopped still shows.
        lifecycleOwner.lifecycleScope.launch {
            viewModel.showSuccessToastEvent.receiveAsFlow().collect { UiUtils.showSuccessToast(containerActivity, it) }
        }
        lifecycleOwner.lifecycleScope.launch {
            viewModel.showErrorToastEvent.receiveAsFlow().collect { UiUtils.showErrorToast(containerActivity, it) }
        }
        lifecycleOwner.lifecycleScope.launch {
            viewModel.showWarningToastEvent.receiveAsFlow().collect { UiUtils.showWarningToast(containerActivity, it) }
        }
        viewModel.showErrorToastFromExceptionEvent.observe(lifecycleOwner, EventObserver {
            UiUtils.showToastFromException(containerActivity, it)
        })
        // Soft, normal and hard restarts each build their own NavigationUtilsOld request from the
        // activity.
        viewModel.softRestartAppEvent.observe(lifecycleOwner, EventObserver {
            NavigationUtilsOld.RequestSoftRestart(containerActivity)
        })
        viewModel.restartAppEvent.observe(lifecycleOwner, EventObserver {
            NavigationUtilsOld.RequestRestart(containerActivity)
        })
        viewModel.hardRestartAppEvent.observe(lifecycleOwner, EventObserver {
            NavigationUtilsOld.RequestHardRestart(containerActivity)
        })
        viewModel.logoutEvent.observe(lifecycleOwner, EventObserver {
            LogoutUtils.logout(containerActivity, it)
        })
        viewModel.callDelayedEvent.observe(lifecycleOwner, EventObserver {
            // The event holds a pair: its first value goes to postDelayedAction and its second is
            // the action run when that fires.
            containerActivity.postDelayedAction(it.first) { it.second() }
        })
        viewModel.removeHandlerCallbacksEvent.observe(lifecycleOwner, EventObserver {
            // Drops every pending action on the default handler, including those queued by
            // callDelayedEvent above.
            containerActivity.removeCallbacksAndMessagesOnDefaultHandler()
        })
        viewModel.copyTextEvent.observe(lifecycleOwner, EventObserver {
            UiUtils.copyToClipboard(containerActivity, it)
        })
        viewModel.goToBirthdayEvent.observe(lifecycleOwner, EventObserver {
            NavigationUtilsOld.Birthday.startActivity(containerActivity, it.calendar, it.ageValidation)
        })
        // The event's content is unused; each one opens user reviews with a fresh entry object.
        viewModel.goToReviewsEvent.observe(lifecycleOwner, EventObserver {
            Navigation.start(containerActivity, UserReviewsEntryDataObject())
        })
        viewModel.goToNewReviewEvent.observe(lifecycleOwner, EventObserver {
            NavigationUtilsOld.Review.startActivityForNew(containerActivity, it.business, it.businessId, it.rating, it.source, it.secret, it.appointmentId)
        })
        viewModel.goToReviewEditEvent.observe(lifecycleOwner, EventObserver {
            NavigationUtilsOld.Review.startActivityForEdit(containerActivity, it.business, it.businessId, it.reviewId, it.reviewDetailed)
        })
        viewModel.goToServicePhotosSwipeEvent.observe(lifecycleOwner, EventObserver {
            // ForResult passes the business id to startActivityForBackWithResult, while ForBooking
            // passes the time slots entry data to startActivity; both pass the image position and
            // null.
            when (it) {
                is ServicePhotosSwipeEventParams.ForResult ->
                    NavigationUtilsOld.ServicePhotosSwipe.startActivityForBackWithResult(containerActivity, it.service, it.businessId, it.imagePosition, null)
                is ServicePhotosSwipeEventParams.ForBooking ->
                    NavigationUtilsOld.ServicePhotosSwipe.startActivity(containerActivity, it.service, it.timeSlotsEntryDataObject, it.imagePosition, null)
            }
        })
        viewModel.goToNotificationsSystemSettingsEvent.observe(lifecycleOwner, EventObserver {
            NavigationUtilsOld.NotificationsSettings.startActivity(containerActivity)
        })
        lifecycleOwner.lifecycleScope.launch {
            // Opens the system details screen of this app, addressed by a "package" URI built from
            // the activity's package name.
            viewModel.goToAppSettingsEvent.receiveAsFlow().collect {
                containerActivity.startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", containerActivity.packageName, null))
                )
            }
        }
        viewModel.showSoftKeyboardEvent.observe(lifecycleOwner, EventObserver {
            ViewUtils.showSoftKeyboard(containerActivity)
        })
        viewModel.hideSoftKeyboardEvent.observe(lifecycleOwner, EventObserver {
            // The event's value is passed on to hideSoftKeyboard along with the activity.
            ViewUtils.hideSoftKeyboard(containerActivity, it)
        })
    }
}
