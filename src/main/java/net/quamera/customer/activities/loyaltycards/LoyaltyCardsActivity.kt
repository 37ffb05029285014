/*
 * Shows the user's loyalty cards in three wallets, one per card status, in a swipeable pager kept
 * in sync with a status selector. A selector tap or a page swipe both report the new position to
 * the view model, and its statusPosition observer then moves both controls.
 * selectOptionWithoutNotify keeps the selector from reporting that programmatic change back. A
 * general empty state replaces the pager and hides the selector when the view model says so.
 */
package net.quamera.customer.activities.loyaltycards

import androidx.core.view.isGone
import androidx.core.view.isVisible

import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseBindingViewModelActivity
import net.quamera.customer.adapters.SimplePagerAdapter
import net.quamera.customer.databinding.ActivityLoyaltyCardsBinding
import net.quamera.customer.mvvm.loyaltycards.LoyaltyCardsViewModel
import net.quamera.customer.utils.OnPageSelectedListener
import net.quamera.customer.views.LoyaltyCardsWalletView

class LoyaltyCardsActivity : BaseBindingViewModelActivity<LoyaltyCardsViewModel, ActivityLoyaltyCardsBinding>() {

    /**
     * These are lateinit and are written by the observers below, so confViews must create them
     * before any card list is emitted or the access throws.
     */
    private lateinit var walletActivated: LoyaltyCardsWalletView
    private lateinit var walletCompleted: LoyaltyCardsWalletView
    private lateinit var walletExpired: LoyaltyCardsWalletView

    override fun layoutRes() = R.layout.activity_loyalty_cards

    override fun confViews() {
        binding.header.setListener { backPressed() }
        binding.statusSelector.setOptionSelectorListener { viewModel.onStatusSelected(it) }
        walletActivated = LoyaltyCardsWalletView(this)
        walletCompleted = LoyaltyCardsWalletView(this)
        walletExpired = LoyaltyCardsWalletView(this)
        // One pager page per card status, in the same order as the status selector options
        binding.statusPager.adapter = SimplePagerAdapter(listOf(walletActivated, walletCompleted, walletExpired))
        binding.statusPager.addOnPageChangeListener(OnPageSelectedListener { viewModel.onStatusSelected(it) })
    }

    override fun observeViewModel() {
        viewModel.shouldShowGeneralEmptyState.observe(this) {
            binding.emptyStateGeneral.isVisible = it
            binding.statusPager.isVisible = !it
            binding.statusSelector.isGone = it
        }
        viewModel.cardParamsActivated.observe(this) { walletActivated.assign(it) }
        viewModel.cardParamsCompleted.observe(this) { walletCompleted.assign(it) }
        viewModel.cardParamsExpired.observe(this) { walletExpired.assign(it) }
        viewModel.statusPosition.observe(this) {
            binding.statusSelector.selectOptionWithoutNotify(it)
            binding.statusPager.currentItem = it
        }
    }
}
