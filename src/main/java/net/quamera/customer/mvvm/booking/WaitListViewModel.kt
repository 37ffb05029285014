/*
 * Drives the wait-list screen. The user picks how flexible the requested date is, and joining
 * builds a WaitList that goes to the confirmation screen. On creation, if the entry data carries
 * no service id, the business details are fetched and searched for the service that owns the
 * chosen variant; if that lookup fails, the screen closes. One MutableStateFlow holds the selected
 * option, and both the chips list and the join action read it. An OK result from the confirmation
 * screen also finishes this screen with OK.
 */
package net.quamera.customer.mvvm.booking

import androidx.lifecycle.viewModelScope
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.ui.buttons.ChipsParams
import net.quamera.customer.R
import net.quamera.customer.activities.booking.WaitListConfirmViewModel
import net.quamera.customer.basic.logic.navigation.booking.waitlist.WaitListEntryDataObject
import net.quamera.customer.basic.logic.viewmodels.resolve
import net.quamera.customer.lib.connection.request.cust.BusinessDetailsRequest
import net.quamera.customer.lib.data.BusinessDetails
import net.quamera.customer.lib.data.cust.WaitList
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class WaitListViewModel(data: WaitListEntryDataObject, resolvers: Resolvers) :
    BaseViewModel<WaitListEntryDataObject>(resolvers) {

    /**
     * With no selected date, this falls back to the current time from the localization calendar;
     * dateText and the WaitList both use this one value.
     */
    private val date: Date = data.selectedDate ?: localizationHelperResolver.getCalendarInstance().time
    private val businessId: Int = data.businessId
    private val variantId: Int = data.variantId
    private val stafferId: Int? = data.stafferId

    /**
     * It is a var because init may fill it in after the lookup, and it can stay null if no service
     * matches the variant.
     */
    private var serviceId = data.serviceId

    private val restartAfterConfirming = data.restartAfterConfirming

    internal val selectedOption: MutableStateFlow<Option> = MutableStateFlow(Option.EXACT_DAY)

    val dateText: String = localizationHelperResolver.formatMediumDate(date)

    /**
     * Only an OK result from confirmation closes this screen; any other result leaves it open with
     * the current choice.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is WaitListConfirmViewModel.ExitDataObject -> if (data.isResultOk()) {
                finishWithResult(ExitDataObject().applyResultOk())
            }
        }
    }

    /**
     * The chips are rebuilt on every selection change: one chip per Option in enum order, with
     * only the current one selected. The list stays empty until the first mapping runs.
     */
    val optionsParams: StateFlow<List<ChipsParams>> =
        selectedOption.mapAsStateInViewModelScope(initialValue = emptyList()) { selected ->
            Option.entries.map { option ->
                ChipsParams(
                    text = getLabel(option),
                    color = ChipsParams.Color.Gray,
                    size = ChipsParams.Size.Medium,
                    selected = option == selected,
                ) {
                    // Writing the flow makes optionsParams emit again, so the tapped chip shows as
                    // selected.
                    selectedOption.value = option
                }
            }
        }

    init {
        viewModelScope.launch {
            when {
                serviceId != null -> {
                    // Report event
                    reportWaitListStart()
                }

                else -> {
                    // A failed request or response handling means no start event is reported, and
                    // the screen closes through backPressed.
                    val resolveResult = tryResolveServiceId()
                    when {
                        resolveResult.isSuccess -> {
                            // A success can still carry null when no service has the variant; the
                            // start event is reported regardless.
                            serviceId = resolveResult.getOrNull()
                            // Report event
                            reportWaitListStart()
                        }

                        else -> backPressed()
                    }
                }
            }
        }
    }

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    fun onJoinWaitListClicked() {
        utilsResolver.loggedUserUtilsCallForLoggedUserOrLogin(false) {
            // The option is read inside the logged-user callback, so it reflects the selection at
            // the moment the callback runs.
            val makeExactDateWaitList = selectedOption.value == Option.EXACT_DAY
            // EXACT_DAY gives nDays 0 with isDateExact true; TWO_DAYS gives nDays 2 with
            // isDateExact false.
            val daysDelta = selectedOption.value.days
            // A missing staffer id, or one of zero or less, results in null staffers instead of a
            // one-element list.
            val waitList = WaitList(
                date = date,
                isDateExact = makeExactDateWaitList,
                nDays = daysDelta,
                serviceVariantId = variantId,
                staffers = stafferId?.takeIf { it > 0 }?.let { listOf(it) },
            )
            navigateTo(
                another = WaitListConfirmViewModel.EntryDataObject(
                    businessId = businessId,
                    serviceId = serviceId,
                    date = date,
                    waitList = waitList,
                    restartAfterConfirming = restartAfterConfirming,
                )
            )
        }
    }

    /**
     * This fails when the response has no business details or has ones flagged isVersumPartner;
     * otherwise it succeeds with a possibly null id.
     */
    private suspend fun tryResolveServiceId(): Result<Int?> {
        val call = getRequestEndpoint(BusinessDetailsRequest::class.java)
            .get(id = businessId)

        // A failed request is passed on as is; only the response handling is caught
        return resolve(call).mapCatching { response ->
            val businessDetails = response.businessDetails
                ?.takeUnless { it.isVersumPartner }
                ?: throw Exception("Did not find Business Details")
            businessDetails.findServiceIdForVariantId()
        }
    }

    /**
     * Each category yields the serviceId of its first service whose variants contain variantId,
     * and the first non-null one wins. A matching service with a null serviceId is dropped, so
     * later categories are still considered.
     */
    private fun BusinessDetails.findServiceIdForVariantId(): Int? = this.serviceCategories
        .orEmpty()
        .mapNotNull { category ->
            category.services
                .orEmpty()
                .firstOrNull { service ->
                    service.variants
                        .orEmpty()
                        .any { variant -> variant.id == variantId }
                }?.serviceId
        }.firstOrNull()

    private fun reportWaitListStart() {
        analyticsResolver.reportWaitlistStart(
            businessId = businessId,
            serviceId = serviceId,
            date = date,
        )
    }

    /**
     * Zero days uses the exact-date string; otherwise the plural day text gets a "+/- " prefix,
     * and ONE_DAY passes quantity 1.
     */
    private fun getLabel(option: Option): String = when (option.days) {
        0 -> resourcesResolver.getString(R.string.wait_list_exact_date)
        else -> "+/- ${resourcesResolver.getQuantityString(R.plurals.plural_day, option.days)}"
    }

    class ExitDataObject : BaseExitDataObject()

    /**
     * days serves both as the count in the chip label and as the nDays sent in the WaitList.
     */
    enum class Option(val days: Int) {
        EXACT_DAY(0),
        ONE_DAY(1),
        TWO_DAYS(2),
    }
}
