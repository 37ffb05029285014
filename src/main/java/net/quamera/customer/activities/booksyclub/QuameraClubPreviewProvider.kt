/*
 * Builds mocked QuameraClubWaitlistViewModel instances for previews from a sequence of two
 * suppliers. The first uses a default entry object alone. The second also passes a composable
 * viewModelInit that draws a scrolling list of bordered cards with long text. Both suppliers come
 * from the factory handed in by BasePreviewProvider, and each yields its view model inside a
 * composable lambda.
 */
package net.quamera.customer.activities.booksyclub

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.booksyclub.QuameraClubWaitlistViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class QuameraClubPreviewProvider : BasePreviewProvider<QuameraClubWaitlistViewModel>() {
    override fun provideValues(factory: CommonPreviewProvider<QuameraClubWaitlistViewModel, Resolvers>.MockedViewModelSupplierFactory): Sequence<@Composable () -> QuameraClubWaitlistViewModel> {
        // The two entries come in order: the plain default case first, then the same default entry
        // object with the list layout added.
        return sequenceOf(
            factory.getMockedViewModelSupplier(
                QuameraClubWaitlistViewModel.EntryDataObject()
            ),
            factory.getMockedViewModelSupplier(
                QuameraClubWaitlistViewModel.EntryDataObject(),
                viewModelInit = {
                    LazyColumn(modifier = Modifier.fillMaxSize()) {
                        // Ten items, each at least 120dp tall plus 16dp of padding above and
                        // below, make at least 10 × 152 = 1520dp of content, which is more than
                        // most screens show, so the list has to scroll.
                        repeat(10) {
                            item {
                                Box(
                                    modifier = Modifier
                                        .padding(16.dp)
                                        .fillMaxWidth()
                                        .defaultMinSize(minHeight = 120.dp)
                                        .border(1.dp, Color.Red, RoundedCornerShape(32.dp)),
                                    contentAlignment = Alignment.Center
                                ) {
                                    // The text spans the box width less 32dp of padding and wraps
                                    // onto several lines, and the box grows past its 120dp minimum
                                    // if the wrapped text needs more height.
                                    Text(
                                        text = "Some header and it's very very very very very very very very very very very very very very very very very very very very huge",
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(16.dp),
                                        textAlign = TextAlign.Center
                                    )
                                }
                            }
                        }
                    }
                }
            )
        )
    }
}
