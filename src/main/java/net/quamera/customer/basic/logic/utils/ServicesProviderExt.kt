/*
 * Exposes the application context as ServicesProvider; the cast throws otherwise.
 */
package net.quamera.customer.basic.logic.utils

import android.content.Context
import net.quamera.customer.basic.logic.services.ServicesProvider

fun Context.asServicesProvider() = applicationContext as ServicesProvider
