/*
 * Builds the list of resources for a time-slot choice, always starting with a localized "any"
 * staff entry with order -1. With a staffers-availability mapping, only resources whose id is in
 * it are kept, each with its mapped order, and the list is sorted. Without a mapping, every
 * resource is kept with order 0 and input order is preserved.
 */
package net.quamera.customer.data;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;

import net.quamera.customer.R;
import net.quamera.customer.lib.data.Resource;
import net.quamera.customer.lib.data.ResourcesAvailabilityMapping;
import net.quamera.customer.lib.data.business.BaseResource;
import net.quamera.customer.lib.data.business.resource.ResourceType;

public class ResourceTimeSlotWithOrder implements Comparable<ResourceTimeSlotWithOrder> {
	
	private BaseResource resource;
	private int order;
	
	public ResourceTimeSlotWithOrder(BaseResource resource, int order) {
		this.resource = resource;
		this.order = order;
	}
	
	public static ArrayList<ResourceTimeSlotWithOrder> sortResources(Context context, ArrayList<? extends BaseResource> resources, ResourcesAvailabilityMapping resourcesAvailabilityMapping) {
		ArrayList<ResourceTimeSlotWithOrder> sortedResources = new ArrayList<>();

		// The "any" entry has a null id and the STAFF_MEMBER type.
		Resource anyResource = new Resource.Builder(context.getString(R.string.time_slot_any), null, ResourceType.STAFF_MEMBER, null).build();
		sortedResources.add(new ResourceTimeSlotWithOrder(anyResource, -1));

		if (resourcesAvailabilityMapping != null && resourcesAvailabilityMapping.getStaffersAvailability() != null) {
			if (resources != null) {
				for (BaseResource resource : resources) {
					// Resources absent from the mapping are dropped.
					if (resourcesAvailabilityMapping.getStaffersAvailability().get(resource.getId()) != null) {
						int order = resourcesAvailabilityMapping.getStaffersAvailability().get(resource.getId()).getOrder();
						sortedResources.add(new ResourceTimeSlotWithOrder(resource, order));
					}
				}
				// The sort is stable, so equal orders keep input order; orders 2, 0 with "any"
				// give any(-1), 0, 2.
				Collections.sort(sortedResources);
			}
		} else {
			if (resources != null) {
				for (BaseResource resource : resources) {
					sortedResources.add(new ResourceTimeSlotWithOrder(resource, 0));
				}
			}
		}

		return sortedResources;
	}
	
	public BaseResource getResource() {
		return resource;
	}

	@Override
	public int compareTo(ResourceTimeSlotWithOrder another) {
		if (this.order < another.order) {
			return -1;
		} else if (this.order > another.order) {
			return 1;
		} else {
			return 0;
		}
	}
}
