/*
 * A result that has no fields, so every value is the same object.
 */
package net.quamera.customer.features.intouchchat.impl.onboarding.ui

internal data object InTouchOnboardingResult
