// Stand-in for the experiment SDK's assignment log entry (not served).
package cloud.brireto.logging

import cloud.brireto.api.Attributes
import java.util.Date

data class Assignment(
    val experiment: String,
    val featureFlag: String,
    val allocation: String,
    val variation: String,
    val subject: String,
    val timestamp: Date,
    val subjectAttributes: Attributes,
    val extraLogging: Map<String, String>?,
)
