// Stand-in for the hCaptcha SDK (not served): failure kinds.
package com.hcaptcha.sdk

enum class HCaptchaError { NETWORK_ERROR, INVALID_DATA, CHALLENGE_ERROR, INTERNAL_ERROR, SESSION_TIMEOUT, CHALLENGE_CLOSED, ERROR }
