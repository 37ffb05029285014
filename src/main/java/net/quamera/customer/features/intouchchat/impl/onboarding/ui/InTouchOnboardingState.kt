/*
 * Screen state with no fields, used as the store's initialState in the ViewModel.
 */
package net.quamera.customer.features.intouchchat.impl.onboarding.ui

internal data object InTouchOnboardingState
