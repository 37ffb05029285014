package net.quamera.customer.views.compose.mybooksy

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp
import com.datadog.android.compose.datadog

/**
 * Preview-style banner with no-op click handlers and 16 dp padding, tagged for Datadog as
 * "MyQuameraLoginBanner"; the FocusRequester argument is ignored.
 */
internal val myQuameraLoginBannerContent: @Composable
(FocusRequester) -> Unit =
  { _: FocusRequester ->
    MyQuameraLoginBanner(
      params = MyQuameraLoginBannerParams(onSignUpClicked = {}, onLogInClicked = {}), modifier =
      Modifier.datadog("MyQuameraLoginBanner", false)
        .then(
          Modifier.padding(
              16.dp
            )
        )
    )
  }
