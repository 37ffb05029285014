package com.talsano.surveys.core.models

/**
 * The core code names the targeting orientation under this package.
 */
typealias ScreenOrientation = com.talsano.surveys.targeting.ScreenOrientation
