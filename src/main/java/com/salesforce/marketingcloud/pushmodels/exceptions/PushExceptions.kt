package com.salesforce.marketingcloud.pushmodels.exceptions

open class PushException(val errorCode: String, message: String) : Exception(message)

class InvalidJsonException(detail: String) : PushException("INVALID_JSON", "Invalid push JSON: $detail")

class MissingFieldException(field: String) : PushException("MISSING_FIELD", "Missing required field: $field")

class UnsupportedWidgetException(widget: String) : PushException("UNSUPPORTED_WIDGET", "Unsupported widget: $widget")
