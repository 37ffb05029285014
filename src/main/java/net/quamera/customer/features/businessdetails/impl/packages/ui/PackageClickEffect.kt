/*
 * Turns a package click into one navigation side effect. When the returned flow is collected, it
 * reads the current state, reports the proceed click through the processor's analytics, and then
 * emits navigation carrying the business details and the clicked package id.
 */
package net.quamera.customer.features.businessdetails.impl.packages.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow

import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.sideEffect

/**
 * Handles the click of a package item.
 */
internal class PackageClickEffect(
    private val state: StateFlow<PackagesState>,
    private val processor: PackagesProcessor,
) {

    fun invoke(
        click: PackagesIntent.PackageClick,
    ): Flow<Output<PackagesIntent, PackagesResult, PackagesSideEffect>> {

        return flow {

            // State is read once, when the flow is collected rather than when invoke is called, so
            // the analytics report and the navigation share the same snapshot.
            state.value.let { stateValue ->
                processor.analytics.reportProceedClicked(
                    stateValue.businessId,
                    with(processor) { stateValue.isEmptyList() },
                )

                emit(
                    sideEffect(
                        PackagesSideEffect.NavigateToPackageDetails(
                            businessId = stateValue.businessId,
                            businessName = stateValue.businessName,
                            businessLogoUrl = stateValue.businessLogoUrl,
                            businessAddress = stateValue.businessAddress,
                            packageId = click.packageId,
                        )
                    )
                )
            }
        }
    }
}
