/*
 * Runs the gender onboarding screen. It reports a view event when created, and when the user picks
 * a gender it reports a proceed event carrying that choice, stores the gender and moves to the
 * next onboarding stage. A signed-out user's gender is saved locally through AccountUtils. A
 * signed-in user's gender is first sent to the server as an account update. The next stage is
 * reached whether that request succeeds or fails.
 */
package net.quamera.customer.mvvm.onboarding

import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.customer.analytics.features.onboarding.OnboardingEventAction
import net.quamera.customer.basic.logic.resolvers.BasicAnalyticsResolver
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.basic.logic.resolvers.BasicExternalToolsAppResolver
import net.quamera.customer.basic.logic.utils.account.AccountUtils
import net.quamera.customer.lib.connection.request.cust.AccountRequest
import net.quamera.customer.lib.connection.response.cust.AccountResponse
import net.quamera.customer.lib.connection.response.cust.MyQuameraResponse
import net.quamera.customer.lib.data.cust.Customer
import net.quamera.customer.lib.data.cust.Gender
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.utils.NavigationUtils

class GenderOnboardingViewModel(data: EntryDataObject, resolvers: Resolvers) :
    BaseOnboardingViewModel<GenderOnboardingViewModel.EntryDataObject>(data, resolvers) {

    class EntryDataObject(override val myQuameraResponse: MyQuameraResponse?) :
        BaseOnboardingViewModel.EntryDataObject(NavigationUtils.ActivityStartParams.GENDER_ONBOARDING) {
        override val stage: OnboardingStage = OnboardingStage.GENDER
    }

    class ExitDataObject : BaseExitDataObject()

    override fun getExitDataObject() = ExitDataObject()

    init {
        reportEvent(OnboardingEventAction.VIEW_OPENED)
    }

    fun onGenderClicked(gender: Gender) {

        reportProceedEvent(
            Pair(
                "gender", when (gender) {
                    Gender.MALE -> "men"
                    Gender.FEMALE -> "women"
                    Gender.REFUSED -> "both"
                }
            )
        )

        // Only a signed-in user has a server account to update, so a signed-out user's choice is
        // written through AccountUtils and the flow moves on straight away.
        if (!cacheResolver.isLoggedIn) {
            AccountUtils.setGender(gender, cacheResolver, analyticsResolver)
            proceedToNextOnboardingStage()
        } else {
            requestGenderUpdateAndProceedToNextOnboardingStage(gender)
        }
    }

    private fun requestGenderUpdateAndProceedToNextOnboardingStage(gender: Gender) {
        // The update body is a Customer that carries only the gender.
        val request =
            getRequestEndpoint(AccountRequest::class.java).putUpdateAccount(
                Customer(gender = gender)
            )
        // On success the returned customer is stored as the logged-in account. The casts throw
        // ClassCastException if the resolvers are not the Basic implementations. The cached access
        // token is replaced only when the response carries one, and only after that does the flow
        // advance.
        val listener: (AccountResponse) -> Unit = {
            AccountUtils.setLoggedInAccount(
                customer = it.customer,
                cacheResolver = cacheResolver as BasicCacheResolver,
                analyticsResolver = analyticsResolver as BasicAnalyticsResolver,
                externalToolsResolver = externalToolsResolver as BasicExternalToolsAppResolver,
            )

            it.accessToken?.let { token -> cacheResolver.accessToken = token }
            proceedToNextOnboardingStage()
        }
        resolve(
            requestCall = request,
            callback = listener,
            errorCallback = {
                proceedToNextOnboardingStage()
            }
        )
    }
}
