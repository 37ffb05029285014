/*
 * Lists the attribute keys attached to CUJ flow telemetry, each value being the dotted key string
 * sent with the event. CujFlowUtils adds FLOW_NAME and FLOW_ID to every map it builds, and
 * trackError fills the ERROR_ entries from a RequestConnectionException.
 */
package net.quamera.customer.basic.logic.utils.cuj

enum class CommonCujFlowAttribute(
    override val value: String,
) : CujFlow.Attribute {
    FLOW_NAME(
        value = "flow.name",
    ),
    FLOW_ID(
        value = "flow.id",
    ),
    ERROR_MESSAGE(
        value = "error.message",
    ),
    ERROR_STATUS_CODE(
        value = "error.statusCode",
    ),
    ERROR_CODES(
        value = "error.codes",
    ),
    ERROR_FIELDS(
        value = "error.fields",
    ),
    ERROR_TYPE(
        value = "error.type",
    ),
    APPOINTMENT_ID(
        value = "appointment.id",
    ),
    TRANSACTION_ID(
        value = "transaction.id",
    ),
}
