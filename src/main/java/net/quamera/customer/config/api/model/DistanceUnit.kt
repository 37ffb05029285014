/*
 * Two distance units; Config defaults to Kilometers when none is given.
 */
package net.quamera.customer.config.api.model

enum class DistanceUnit { Kilometers, Miles; }
