package net.quamera.customer.fragments

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.datadog.android.compose.datadog
import net.quamera.customer.views.compose.mybooksy.MyQuameraHeader
import net.quamera.customer.views.compose.mybooksy.MyQuameraHeaderParams

private class MyQuameraHeaderItem(private val params: MyQuameraHeaderParams) {
    @Composable
    fun invoke(itemScope: LazyItemScope) = with(itemScope) {
        // Tests look this item up by "my_quamera_header", and Datadog reports it as
        // "MyQuameraHeader", so renaming either breaks lookups or reports.
        MyQuameraHeader(
            params = params,
            modifier = Modifier
                .datadog(name = "MyQuameraHeader")
                .testTag("my_quamera_header"),
        )
    }
}
