/*
 * Builds a list of resources for selection, starting with a synthetic "any" staff entry whose id
 * and order are both -1. Each resource is wrapped with an integer order, and wrappers compare by
 * that order alone. When staffer availability exists, only resources named in it are kept and the
 * list is sorted by availability order. Otherwise every resource follows in input order.
 */
package net.quamera.customer.data

import android.content.Context
import java.io.Serializable
import kotlin.jvm.JvmStatic
import net.quamera.customer.R
import net.quamera.customer.lib.data.business.resource.Resource
import net.quamera.customer.lib.data.business.resource.ResourceType
import net.quamera.customer.lib.data.business.resource.ResourcesAvailabilityMapping

data class ResourceWithOrder(
    val resource: Resource,
    private val order: Int
) : Serializable, Comparable<ResourceWithOrder> {
    /**
     * Equal orders compare as 0, so tied wrappers keep their insertion order under the stable list
     * sort.
     */
    override fun compareTo(other: ResourceWithOrder): Int = when {
        order < other.order -> -1
        order > other.order -> +1
        else -> 0
    }

    companion object {
        @JvmStatic
        fun sortResources(
            context: Context,
            resources: List<Resource>?,
            resourcesAvailabilityMapping: ResourcesAvailabilityMapping?
        ): ArrayList<ResourceWithOrder> {
            val sortedResources: ArrayList<ResourceWithOrder> = arrayListOf()
            sortedResources.add(
                ResourceWithOrder(
                    Resource(
                        -1,
                        context.getString(R.string.time_slot_any),
                        type = ResourceType.STAFF_MEMBER
                    ), -1
                )
            )

            // Without staffer availability there is no sort, and each resource gets order 0, so
            // the "any" entry stays first.
            if (resourcesAvailabilityMapping?.staffersAvailability == null) {
                resources?.forEach {
                    sortedResources.add(ResourceWithOrder(it, 0))
                }

            } else {
                resourcesAvailabilityMapping.staffersAvailability?.forEach {
                    // Availability keys that match no resource id are skipped. A null resources
                    // list skips every key.
                    val resource = resources?.find { resource ->
                        resource.id == it.key
                    }
                    if (resource != null) {
                        sortedResources.add(
                            ResourceWithOrder(resource, it.value.order)
                        )
                    }
                }
                sortedResources.sort()
            }
            return sortedResources
        }
    }
}
