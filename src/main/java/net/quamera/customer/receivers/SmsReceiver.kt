/*
 * Receives the SMS Retriever broadcast and, when the status is SUCCESS and a message is present,
 * passes the first smsCodeLength consecutive digits to onSmsReceived. If no such digits are found
 * or the status is not SUCCESS, the callback is not called.
 */
package net.quamera.customer.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.core.os.BundleCompat

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

import java.util.regex.Pattern

/**
 * Recover SMS message and match it for OTP verification code.
 */
class SmsReceiver(
    private val smsCodeLength: Int,
    private val onSmsReceived: (String) -> Unit,
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {

            val extras = intent.extras
            val status = extras?.let {
                BundleCompat.getParcelable(
                    extras,
                    SmsRetriever.EXTRA_STATUS,
                    Status::class.java
                )
            }
            val smsMessage = extras?.getString(SmsRetriever.EXTRA_SMS_MESSAGE)

            if (status?.statusCode == CommonStatusCodes.SUCCESS && smsMessage != null) {
                try {
                    // The pattern can match inside a longer number: with length 4, "code 123456"
                    // yields "1234".
                    val pattern = Pattern.compile("\\d{$smsCodeLength}")
                    val matcher = pattern.matcher(smsMessage)
                    if (matcher.find()) {
                        // start plus smsCodeLength equals matcher.end() here, because the pattern
                        // always matches exactly that many characters.
                        val smsCode = smsMessage.substring(matcher.start(), matcher.start() + smsCodeLength)
                        onSmsReceived(smsCode)
                    }
                } catch (e: Exception) {
                    // Any exception is only printed, and onSmsReceived is then not called.
                    e.printStackTrace()
                }
            }
        }
    }

}
