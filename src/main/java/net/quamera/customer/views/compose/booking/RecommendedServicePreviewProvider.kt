/*
 * Feeds Compose previews two recommended-service parameter sets: one with short, realistic values
 * and one that puts the long sample string into three text fields to show overflow; both pass a
 * no-op click lambda.
 */
package net.quamera.customer.views.compose.booking

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

internal class RecommendedServicePreviewProvider : PreviewParameterProvider<RecommendedServiceParams>{
    /**
     * Shared by three fields of the second entry below.
     */
    val longTextForPreview = "Some very very very very very very very very very very very " +
            "very long text just to show overflow on preview for " +
            "specific texts"
    /**
     * Each element yields one preview rendering, in sequence order.
     */
    override val values: Sequence<RecommendedServiceParams> = sequenceOf(
        RecommendedServiceParams(
            "",
            "Acrylic Full Set + Nail Art",
            "45min  \u2022  $120.00",
            "",
            "Sample Nail Studio",
            "Example Street 1, Sampletown",
            {}
        ),
        RecommendedServiceParams(
            "",
            longTextForPreview,
            "45min  \u2022  $120.00",
            "",
            longTextForPreview,
            longTextForPreview,
            {}
        ),
    )
}
