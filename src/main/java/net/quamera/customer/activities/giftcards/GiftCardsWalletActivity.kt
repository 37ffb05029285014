package net.quamera.customer.activities.giftcards

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.datadog.android.compose.instrumentedDatadog
import net.quamera.common.ui.Subheader
import net.quamera.common.ui.SubheaderParams

@Composable
private fun GiftCardSubHeader(
    modifier: Modifier = Modifier,
    textResId: Int,
) {
    // The Datadog instrumentation comes first and the caller's modifier is chained after it. The
    // title is never truncated.
    Subheader(
        params = SubheaderParams.create(
            title = stringResource(id = textResId),
            isTitleTruncated = false,
        ),
        modifier = Modifier.instrumentedDatadog("Subheader", false).then(modifier)
    )
}
