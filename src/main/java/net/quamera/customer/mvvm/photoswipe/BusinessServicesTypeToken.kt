/*
 * Captures the List<ServiceCategory> type at runtime so Gson can deserialize a generic list.
 */
package net.quamera.customer.mvvm.photoswipe

import com.google.gson.reflect.TypeToken
import net.quamera.customer.lib.data.ServiceCategory

internal class BusinessServicesTypeToken : TypeToken<List<ServiceCategory>>()
