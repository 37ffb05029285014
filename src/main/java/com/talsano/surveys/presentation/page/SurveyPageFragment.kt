package com.talsano.surveys.presentation.page

/**
 * Each request code must be distinct.
 */
private const val DATE_REQUEST_CODE = 100
private const val FILE_PICKER_REQUEST_CODE = 101
private const val DATE_PICKER_TAG = "datePicker"
/**
 * Used when no point id is set.
 */
private const val INVALID_POINT_ID = -1L
