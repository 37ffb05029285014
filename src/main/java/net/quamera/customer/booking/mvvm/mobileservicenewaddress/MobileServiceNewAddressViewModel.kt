package net.quamera.customer.booking.mvvm.mobileservicenewaddress

/**
 * Both delays are in milliseconds.
 */
private const val HINT_REQUEST_DELAY_MS = 500L
private const val LOCATION_SETTINGS_DEBOUNCE_MS = 300L
private const val LOCATION_SETTINGS_REQUEST_CODE = 136
