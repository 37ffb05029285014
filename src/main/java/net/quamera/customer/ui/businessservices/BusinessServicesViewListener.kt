package net.quamera.customer.ui.businessservices

import net.quamera.customer.lib.data.Service
import net.quamera.customer.lib.data.ServiceCategory
import net.quamera.customer.lib.data.cust.Variant

/**
 * Listener for business services screen user interactions.
 */
class BusinessServicesViewListener(
    val onSearchClick: () -> Unit,
    val onSearchCancelClick: () -> Unit,
    val onSearchChange: (String) -> Unit,
    val onServiceItemClick: (service: Service, category: ServiceCategory) -> Unit,
    val onBookClick: (service: Service, variant: Variant, category: ServiceCategory) -> Unit,
    val onCategoryChipsClick: () -> Unit,
)
