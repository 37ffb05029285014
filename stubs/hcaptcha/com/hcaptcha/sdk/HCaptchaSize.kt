// Stand-in for the hCaptcha SDK (not served): challenge size.
package com.hcaptcha.sdk

enum class HCaptchaSize { INVISIBLE, NORMAL, COMPACT }
