/*
 * Holds a composable lambda that starts the email-login welcome view model with a fixed entry
 * object.
 */
package net.quamera.customer.fragments

import androidx.compose.runtime.Composable

import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.mvvm.login.email.EmailLoginWelcomeFragmentViewModel

/**
 * Calls start on every composition of this lambda, always with RegistrationPath.Other.
 */
internal val mockedEmailLoginWelcomeStart: @Composable (
    EmailLoginWelcomeFragmentViewModel.() -> Unit
) = {
    start(
        EmailLoginWelcomeFragmentViewModel.EntryDataObject(
            AnalyticsConstants.RegistrationPath.Other,
        ),
    )
}
