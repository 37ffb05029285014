/*
 * Helpers for add-ons: merging two add-on lists by id, pruning zero-quantity choices from
 * sub-booking parameters in place, checking whether any service in a category list offers add-ons,
 * and building an add-on's duration and price line. The functions share no state; the display-line
 * builder needs a ResourcesResolver for the localized duration text.
 */
package net.quamera.customer.utils

import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.StringUtils.formatSafe
import net.quamera.customer.R
import net.quamera.customer.lib.data.Hour
import net.quamera.customer.lib.data.Service
import net.quamera.customer.lib.data.ServiceCategory
import net.quamera.customer.lib.data.business.addons.AddOn
import net.quamera.customer.lib.data.cust.SubbookingParams
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver

object AddOnsUtils {

    /**
     * Combines two lists of AddOns, skipping elements of the second list
     * whose id is already present in the first one.
     */
    @JvmStatic
    fun sumTwoAddonsListWithoutRepeating(
        addOns: ArrayList<AddOn>?,
        otherAddons: ArrayList<AddOn>?
    ): ArrayList<AddOn> {
        // The result is a new list, and a null input counts as empty. Duplicates are checked only
        // against ids from the first list, so first [1,2] with other [2,3,3] gives [1,2,3,3].
        val returnedList: ArrayList<AddOn> = ArrayList()
        returnedList.addAll(addOns.orEmpty())

        // checking if there is no repeating elements
        val otherAddonsWithoutRepeating = otherAddons?.filterNot { addon ->
            returnedList.any { it.id == addon.id }
        }.orEmpty()

        returnedList.addAll(otherAddonsWithoutRepeating)
        return returnedList
    }

    /**
     * Remove addons with quantity == 0 from addOns array for each subBookingParams.
     */
    @JvmStatic
    fun filterOutEmptyAddonsChoices(subbookingParams: List<SubbookingParams>?) {
        subbookingParams?.mapNotNull {
            it.addOns
        }?.forEach {
            // Lists are changed in place. Null entries stay, because null?.quantity == 0 is false,
            // and sub-bookings whose addOns is null are skipped by mapNotNull.
            it.removeAll { addOn -> addOn?.quantity == 0 }
        }
    }

    @JvmStatic
    fun ArrayList<ServiceCategory>?.isAtLeastOneServiceWithAddons(): Boolean {
        // A null receiver, or categories holding no services, gives false; otherwise it returns
        // true at the first service with addonsAvailable.
        this?.let { serviceCategories ->
            val listOfServices = mutableListOf<Service>().apply {
                serviceCategories.forEach { category ->
                    addAll(category.services.orEmpty())
                }
            }
            if (listOfServices.isEmpty()) {
                return false
            }

            listOfServices.forEach { service ->
                if (service.addonsAvailable) return true
            }
        }

        return false
    }

    fun AddOn.getDescriptionAndDurationLine(
        resourcesResolver: ResourcesResolver
    ): String {
        // Duration 0 with a null description gives an empty string.
        return if (duration > 0 && !priceDescription.isNullOrEmpty()) {
            StringUtils.format2Values(
                getDurationFormatted(this, resourcesResolver),
                priceDescription,
                StringUtils.Format2Values.DOT_WITH_SPACES
            )
        } else if (duration > 0) {
            getDurationFormatted(this, resourcesResolver)
        } else {
            priceDescription.orEmpty()
        }
    }

    private fun getDurationFormatted(addon: AddOn, resourcesResolver: ResourcesResolver): String {
        // The duration is wrapped in Hour and inserted into the plus_time resource string.
        return (resourcesResolver.getString(R.string.plus_time)).formatSafe(Hour(addon.duration).toDurationString()
        )
    }
}
