/*
 * Turns each Result into a new State by copying the current state and changing one field:
 * dashboard results set the dashboard state, and redeem results set isRedeeming.
 */
package net.quamera.customer.features.giftcards.impl.walletdetails.ui

import net.quamera.customer.features.giftcards.impl.walletdetails.ui.GiftCardsWalletDetailsContract.Result
import net.quamera.shared.lifecycle.redux.Reducer

/**
 * Defines desired changes of the [GiftCardsWalletDetailsContract.State] when
 * [GiftCardsWalletDetailsContract.Result]s are obtained.
 */
internal val GiftCardsWalletDetailsReducer =
    Reducer<GiftCardsWalletDetailsContract.State, GiftCardsWalletDetailsContract.Result> { state, result ->
        with(state) {
            // The when is the lambda's value and has no else branch, so any new Result subtype
            // must get its own case here.
            when (result) {
                Result.DashboardLoading -> copy(
                    dashboard = GiftCardsWalletDetailsContract.DashboardState.Loading,
                )
                Result.DashboardFailed -> copy(
                    dashboard = GiftCardsWalletDetailsContract.DashboardState.Error,
                )
                is Result.DashboardLoaded -> copy(
                    dashboard = GiftCardsWalletDetailsContract.DashboardState.Ready(result.dashboard),
                )
                // Redeem results leave the dashboard state as it is.
                Result.RedeemStarted -> copy(isRedeeming = true)
                Result.RedeemFinished -> copy(isRedeeming = false)
            }
        }
    }
