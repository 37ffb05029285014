/*
 * Gives feature view models a shared base that turns UI requests into LiveData events for the
 * hosting screen to observe, so the view model never touches views itself. Delayed navigation,
 * text copying, logout and the other screen actions each post a value wrapped in Event on their
 * own field. Delayed work travels as a delay paired with a lambda on callDelayedEvent, and it runs
 * only when an observer schedules it. Config and currency formatting read from the cache resolver
 * supplied through BasicViewModel.
 */
package net.quamera.customer.mvvm.base

import androidx.lifecycle.MutableLiveData

import kotlinx.coroutines.channels.Channel

import net.quamera.common.base.navigation.Navigator
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.common.base.utils.mvvm.Event
import net.quamera.common.base.utils.mvvm.postEvent
import net.quamera.customer.R
import net.quamera.customer.basic.logic.resolvers.BasicFirestoreResolver
import net.quamera.customer.basic.logic.viewmodels.BasicViewModel
import net.quamera.customer.data.NewReviewNavigationParams
import net.quamera.customer.data.ServicePhotosSwipeEventParams
import net.quamera.customer.lib.data.config.Config
import net.quamera.customer.mvvm.base.data.AccountAddressParams
import net.quamera.customer.mvvm.base.data.AccountDetailsParams
import net.quamera.customer.mvvm.base.data.BirthdayParams
import net.quamera.customer.mvvm.base.data.MainActivityParams
import net.quamera.customer.mvvm.base.data.ReviewEditNavigationParams
import net.quamera.customer.mvvm.base.resolvers.CacheResolver
import net.quamera.customer.mvvm.base.resolvers.ExternalToolsResolver
import net.quamera.customer.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.customer.mvvm.base.resolvers.LocalizationHelperResolver
import net.quamera.customer.mvvm.base.resolvers.RequestsResolver
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver
import net.quamera.customer.mvvm.base.resolvers.UtilsResolver
import net.quamera.customer.utils.LogoutUtils
import net.quamera.customer.utils.analytics.AnalyticsResolver
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import retrofit2.Call

abstract class BaseViewModel<ENTRY_DATA_OBJECT : CommonEntryDataObject>(
    resolvers: Resolvers? = null,
) : BasicViewModel<ENTRY_DATA_OBJECT, RequestsResolver, ResourcesResolver, CacheResolver,
        AnalyticsResolver, LegacyResultResolver, LocalizationHelperResolver,
        UtilsResolver, ExternalToolsResolver, BasicFirestoreResolver>(resolvers), Navigator {

    /**
     * When delay is null the wait falls back to the animation_duration integer resource, so by
     * default navigation waits for the screen animation. An explicit 0 is kept as 0 and is not
     * replaced.
     */
    override fun navigateWithDelayTo(another: CommonEntryDataObject, delay: Int?) {
        postDelayedAction(
            delay = delay ?: resourcesResolver.getInteger(R.integer.animation_duration)
        ) {
            // navigateTo is called inside the posted lambda, so it runs only after an observer of
            // callDelayedEvent executes the action.
            navigateTo(another)
        }
    }

    /**
     * Empty by default. A view model that overrides it receives its entry data object here.
     */
    override fun start(data: ENTRY_DATA_OBJECT) {
    }

    /**
     * Carries the delay and the action as one pair. This class only posts the pair; scheduling is
     * left to whoever observes it.
     */
    val callDelayedEvent = MutableLiveData<Event<Pair<Int, () -> Unit>>>()
    val removeHandlerCallbacksEvent = MutableLiveData<Event<Unit>>()
    val copyTextEvent = MutableLiveData<Event<String>>()
    val goToBirthdayEvent = MutableLiveData<Event<BirthdayParams>>()
    val softRestartAppEvent = MutableLiveData<Event<Unit>>()
    val restartAppEvent = MutableLiveData<Event<Unit>>()
    val hardRestartAppEvent = MutableLiveData<Event<Unit>>()
    val logoutEvent = MutableLiveData<Event<LogoutUtils.Type>>()
    val goToAccountDetailsEvent = MutableLiveData<Event<AccountDetailsParams>>()
    val goToAccountAddressEvent = MutableLiveData<Event<AccountAddressParams>>()
    val goToAddressHintsEvent = MutableLiveData<Event<Unit>>()
    val goToReviewEditEvent = MutableLiveData<Event<ReviewEditNavigationParams>>()
    val goToNewReviewEvent = MutableLiveData<Event<NewReviewNavigationParams>>()
    val goToReviewsEvent = MutableLiveData<Event<Unit>>()
    val showSoftKeyboardEvent = MutableLiveData<Event<Unit>>()
    val hideSoftKeyboardEvent = MutableLiveData<Event<Boolean>>()
    val goToServicePhotosSwipeEvent = MutableLiveData<Event<ServicePhotosSwipeEventParams>>()
    val goToNotificationsSystemSettingsEvent = MutableLiveData<Event<Unit>>()
    val goToMainActivityEvent = MutableLiveData<Event<MainActivityParams>>()
    /**
     * Unlike the other events this is a conflated Channel. A send while an earlier value is still
     * unread replaces that value, so at most one pending request is kept.
     */
    val goToAppSettingsEvent = Channel<Unit>(Channel.CONFLATED)

    /**
     * The default of 500 applies only to direct callers that pass no delay, because
     * navigateWithDelayTo always passes its own.
     */
    fun postDelayedAction(delay: Int = 500, action: () -> Unit) {
        callDelayedEvent.postEvent(Pair(delay, action))
    }

    fun copyText(text: String) {
        copyTextEvent.postEvent(text)
    }

    fun logout(type: LogoutUtils.Type) {
        logoutEvent.postEvent(type)
    }

    /**
     * Returns whatever the cache resolver holds, which may be null.
     */
    fun getConfig(): Config? = cacheResolver.getConfig()

    /**
     * Call-first form of resolve, for `request.call(...).resolve(callback = ...)`.
     */
    fun <T : BaseResponse> Call<out T>.resolve(
        callback: (T) -> Unit,
        showLoader: Boolean = true,
        errorCallback: ((BaseResponse) -> Unit)? = null,
        showErrorFromException: Boolean = true,
    ) = this@BaseViewModel.resolve(this, callback, showLoader, errorCallback, showErrorFromException)

    /**
     * Whenever the currency's parseDouble returns null, the result is an empty string, so callers
     * always get a String.
     */
    protected fun parseCurrencyDouble(value: Double?): String =
        cacheResolver.currency.parseDouble(value) ?: ""
}
