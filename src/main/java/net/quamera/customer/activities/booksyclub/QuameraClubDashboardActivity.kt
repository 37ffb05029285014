/*
 * Hosts a Compose screen for QuameraClubDashboardViewModel by supplying the main content that the
 * base activity renders with its view model.
 */
package net.quamera.customer.activities.booksyclub

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.booksyclub.QuameraClubDashboardViewModel

class QuameraClubDashboardActivity : BaseComposeViewModelActivity<QuameraClubDashboardViewModel>() {

    @Composable
    override fun MainContent(viewModel: QuameraClubDashboardViewModel) {
        // Collects uiState only while the lifecycle is at least STARTED.
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    }
}
