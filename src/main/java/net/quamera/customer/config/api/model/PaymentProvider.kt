/*
 * Single provider, Stripe, usable as Config.defaultPaymentProvider, which defaults to null.
 */
package net.quamera.customer.config.api.model

enum class PaymentProvider { Stripe; }
