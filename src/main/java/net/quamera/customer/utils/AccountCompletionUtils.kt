package net.quamera.customer.utils

import net.quamera.common.base.navigation.Navigator
import net.quamera.customer.fragments.BaseFragment
import net.quamera.customer.mvvm.base.resolvers.CacheResolver
import net.quamera.customer.mvvm.settings.AccountCompletionViewModel

/**
 * The once-per-session flag lives in this object, so it is shared by every caller until the
 * process ends or the flag is reset.
 */
object AccountCompletionUtils {
    const val KEY_WELCOME_ACCOUNT_COMPLETION_SCHEDULED = "welcome_account_completion_scheduled"

    /**
     * Whether account completion modal has been shown in current app session
     */
    var initialAccountCompletionShown = false

    /**
     * Schedules showing the welcome account completion modal on the next initial check.
     *
     * @param cacheResolver cache resolver to store the scheduling flag
     */
    fun scheduleWelcomeAccountCompletion(cacheResolver: CacheResolver) {
        // The scheduling flag is persisted through CacheResolver, so the next initial check shows
        // the welcome modal. Clearing the session flag lets that check run even if a modal was
        // already shown in this session.
        cacheResolver.setFlag(KEY_WELCOME_ACCOUNT_COMPLETION_SCHEDULED, true)
        initialAccountCompletionShown = false
    }

    /**
     * Shows account completion modal on app launch/foreground if it should be shown.
     * This method checks if modal should be shown and displays it if conditions are met.
     *
     * @param fragment current fragment (used for navigation and cache access)
     * @return true if modal was shown, false otherwise
     */
    fun showInitialAccountCompletionIfNeeded(fragment: BaseFragment): Boolean {
        return showInitialAccountCompletionIfNeeded(
            navigator = fragment,
            cacheResolver = fragment.cacheResolver
        )
    }

    /**
     * Shows account completion modal on app launch/foreground if it should be shown.
     * This method checks if modal should be shown and displays it if conditions are met.
     *
     * @param navigator navigator for navigation
     * @param cacheResolver cache resolver to access stored data
     * @return true if modal was shown, false otherwise
     */
    fun showInitialAccountCompletionIfNeeded(navigator: Navigator, cacheResolver: CacheResolver): Boolean {
        // Show account completion modal only once per app session
        if (initialAccountCompletionShown) {
            return false
        }

        // Check if welcome modal was scheduled
        val isWelcomeScheduled = cacheResolver.getFlag(KEY_WELCOME_ACCOUNT_COMPLETION_SCHEDULED, false)

        // Determine the modal type and prepare the entry data object
        val entryDataObject = if (isWelcomeScheduled) {
            // Clear the scheduling flag
            cacheResolver.setFlag(KEY_WELCOME_ACCOUNT_COMPLETION_SCHEDULED, false)

            // Prepare welcome modal
            prepareAccountCompletionEntryDataObjectIfNeeded(
                AccountCompletionViewModel.AccountCompletionType.WELCOME,
                cacheResolver
            )
        } else {
            // Prepare regular app launch modal
            prepareAccountCompletionEntryDataObjectIfNeeded(
                AccountCompletionViewModel.AccountCompletionType.APP_LAUNCH,
                cacheResolver
            )
        }

        // Show modal if conditions are met
        if (entryDataObject != null) {
            // Set before navigating, so any later call in this session returns false, even while
            // the 1000 ms delay is still pending.
            initialAccountCompletionShown = true
            navigator.navigateWithDelayTo(entryDataObject, 1000)
            return true
        }

        // By this point a scheduled welcome flag has already been cleared, so a welcome modal that
        // fails the conditions is not retried.
        return false
    }

    /**
     * Shows account completion modal for a feature if conditions are met.
     *
     * @param navigator navigator for navigation
     * @param cacheResolver cache resolver to access customer data
     * @return true if modal was shown, false otherwise
     */
    fun showAccountCompletionForFeatureIfNeeded(navigator: Navigator, cacheResolver: CacheResolver): Boolean {
        val entryDataObject = prepareAccountCompletionEntryDataObjectIfNeeded(
            type = AccountCompletionViewModel.AccountCompletionType.FEATURE,
            cacheResolver = cacheResolver
        ) ?: return false

        // Unlike the initial check, this neither reads nor sets the once-per-session flag and
        // navigates without delay, so it can show on every call.
        navigator.navigateTo(entryDataObject)
        return true
    }

    /**
     * Resets the flag indicating that the initial modal was already shown.
     */
    fun resetInitialAccountCompletionShownFlag() {
        initialAccountCompletionShown = false
    }

    /**
     * Prepares [AccountCompletionViewModel.EntryDataObject] with all conditions checked:
     * - phone registration enabled in config
     * - private email of the logged in account.
     *
     * @param type type of account completion modal
     * @param cacheResolver cache resolver to access customer data
     * @return prepared [AccountCompletionViewModel.EntryDataObject] or null if it should not be shown
     */
    private fun prepareAccountCompletionEntryDataObjectIfNeeded(
        type: AccountCompletionViewModel.AccountCompletionType,
        cacheResolver: CacheResolver
    ): AccountCompletionViewModel.EntryDataObject? {
        val entryDataObject = AccountCompletionViewModel.EntryDataObject(type)

        // Check config for phone registration enabled
        val config = cacheResolver.getConfig()
        // A missing config is treated the same as phone registration being disabled.
        if (config == null || !config.phoneRegistrationEnabled) {
            return null
        }

        // Check if user has private email
        val accountCompletionCurrentUser = cacheResolver.loggedInAccount
        // A missing logged-in account also returns null, as does an isPrivateEmail value that is
        // not true.
        if (accountCompletionCurrentUser?.isPrivateEmail != true) {
            return null
        }

        return entryDataObject
    }
}
