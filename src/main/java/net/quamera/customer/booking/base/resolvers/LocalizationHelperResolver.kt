/*
 * Booking-module type for BasicLocalizationHelperResolver, adding no members.
 */
package net.quamera.customer.booking.base.resolvers

import net.quamera.customer.basic.logic.resolvers.BasicLocalizationHelperResolver

interface LocalizationHelperResolver : BasicLocalizationHelperResolver
