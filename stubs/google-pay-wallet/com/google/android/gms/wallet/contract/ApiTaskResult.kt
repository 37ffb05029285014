// Stand-in for the Google Pay wallet SDK's task result (play-services-wallet is not served).
package com.google.android.gms.wallet.contract

import com.google.android.gms.common.api.Status

class ApiTaskResult<T>(val result: T?, val status: Status)
