package net.quamera.customer.features.intouchchat.impl.stream.ui

import io.getstream.chat.android.models.Channel
import net.quamera.customer.features.intouchchat.impl.utils.roundToIntOrNull

private const val InTouchQuameraBusinessIdKey = "quamera_business_id"

// The business id is stored in the channel's extra data as a Double.
fun Channel.getBusinessId(): Int? {
    // A missing key or a non-Double value becomes null before rounding.
    return extraData[InTouchQuameraBusinessIdKey].let { it as? Double }.roundToIntOrNull()
}
