/*
 * Redeclares BasicAnalyticsResolver under the booking module's own name, adding no members.
 */
package net.quamera.customer.booking.base.analytics

import net.quamera.customer.basic.logic.resolvers.BasicAnalyticsResolver

interface AnalyticsResolver : BasicAnalyticsResolver
