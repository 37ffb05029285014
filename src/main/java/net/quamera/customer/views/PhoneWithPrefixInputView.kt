/*
 * Phone input built on InputWithLabelView that keeps the country calling prefix, with its flag, in
 * separate clickable labels and the national digits in the inherited edit text. confViews seeds
 * flag and prefix from the cached API country and attaches a formatting watcher for it. setCountry
 * and setPhone later replace prefix, flag and, for setCountry, the watcher. getPhone joins the
 * prefix back onto the digits only when it differs from the API country's prefix.
 */
package net.quamera.customer.views

import android.content.Context
import android.os.AsyncTask
import android.telephony.PhoneNumberFormattingTextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.util.Locale
import net.quamera.customer.lib.utils.CountryPrefixUtils
import net.quamera.common.base.utils.StringUtils
import net.quamera.customer.R
import net.quamera.customer.basic.android.utils.ui.ViewUtils

class PhoneWithPrefixInputView : InputWithLabelView {
    private lateinit var prefixView: TextView
    private lateinit var flagView: TextView
    private lateinit var divider: View

    var listener: Listener? = null

    /**
     * Built off the main thread and swapped on each setCountry, where the previous one is removed
     * before its replacement is added.
     */
    private lateinit var phoneNumberFormattingTextWatcher: PhoneNumberFormattingTextWatcher

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun inflate() {
        LayoutInflater.from(context).inflate(R.layout.view_phone_with_prefix_input, this, true)
    }

    override fun findViews() {
        super.findViews()

        flagView = findViewById(R.id.flag)
        prefixView = findViewById(R.id.prefix)
        divider = findViewById(R.id.divider)
    }

    override fun confViews(attrs: AttributeSet?) {
        super.confViews(attrs)

        // Flag and prefix taps both go to the same callback, and with no listener set they do
        // nothing.
        flagView.setOnClickListener { listener?.onPrefixClicked() }
        prefixView.setOnClickListener { listener?.onPrefixClicked() }

        // The API country's flag and prefix are set here, on the main thread and before any
        // setPhone or setCountry from the screen, so they are only the default. Only the
        // formatter, which loads the phone metadata, is built on AsyncTask's executor; when no
        // country is cached, the empty string is used.
        val apiCountry = ViewUtils.getCacheResolver(this@PhoneWithPrefixInputView).getApiCountry() ?: ""
        flagView.text = StringUtils.getUnicodeFlag(apiCountry)
        // The prefix lookup receives the upper-cased code, while the flag receives the code as
        // cached.
        prefixView.text = CountryPrefixUtils.getPrefixForCountryCode(apiCountry.uppercase(Locale.getDefault()))
        AsyncTask.execute {
            phoneNumberFormattingTextWatcher = PhoneNumberFormattingTextWatcher(apiCountry.uppercase(Locale.getDefault()))
            mEditText.addTextChangedListener(phoneNumberFormattingTextWatcher)
        }
    }

    override fun setElevation(elevation: Float) {
        super.setElevation(elevation)

        ViewCompat.setElevation(flagView, elevation)
        ViewCompat.setElevation(prefixView, elevation)
        ViewCompat.setElevation(divider, elevation)
    }

    fun setCountry(countryCode: String) {
        flagView.text = StringUtils.getUnicodeFlag(countryCode)
        prefixView.text = CountryPrefixUtils.getPrefixForCountryCode(countryCode.uppercase(Locale.getDefault()))

        // Detaching the old watcher first keeps the previous country's formatting from running
        // alongside the new one.
        mEditText.removeTextChangedListener(phoneNumberFormattingTextWatcher)
        AsyncTask.execute { 
            phoneNumberFormattingTextWatcher = PhoneNumberFormattingTextWatcher(countryCode.uppercase(Locale.getDefault()))
            mEditText.addTextChangedListener(phoneNumberFormattingTextWatcher)
        }
    }

    /**
     * Reverse lookup from whatever prefix text is shown; any exception from the lookup is printed
     * and yields an empty string.
     */
    fun getCountry(): String {
        return try {
            CountryPrefixUtils
                .getCountryCodeForPrefix(prefixView.text.toString()).uppercase(Locale.getDefault())
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Callers of the base getText receive the combined phone with surrounding whitespace removed.
     */
    override fun getText(): String {
        return getPhone().trim()
    }

    fun getPhone(): String {
        // The API country's prefix counts as the default and is left off. For example, if another
        // prefix "+49" is shown with digits "301234", the result is "+49301234". If the API prefix
        // is shown, only the digits are returned.
        return if (prefixView.text == CountryPrefixUtils.getPrefixForCountryCode(ViewUtils.getCacheResolver(this@PhoneWithPrefixInputView).getApiCountry()?.uppercase(Locale.getDefault()) ?: "")) {
            mEditText.text.toString()
        } else {
            "" + prefixView.text + mEditText.text
        }
    }

    override fun setText(text: String?) {
        setPhone(text)
    }

    fun setPhone(phone: String?) {
        val phoneNumberUtil: PhoneNumberUtil  = PhoneNumberUtil.getInstance()
        try {
            // With an empty default region, only numbers written in international form with a
            // leading + can be parsed, and anything else goes to the catch branch.
            val numberProto = phoneNumberUtil.parse(phone, "")

            prefixView.text = "+${numberProto.countryCode}"
            // Removes the "+<code>" text by length. For example, "+49301234" with country code 49
            // leaves "301234" in the edit text.
            mEditText.setText(phone!!.substring(("+${numberProto.countryCode}").length))
            flagView.text = StringUtils.getUnicodeFlag(CountryPrefixUtils.getCountryCodeForPrefix("+${numberProto.countryCode}").uppercase(Locale.getDefault()))
        } catch (e: Exception) {
            if (!phone.isNullOrEmpty()) {
                // For an unparsable number, a leading copy of the currently shown prefix is
                // stripped, and otherwise the whole string goes into the edit text.
                if (phone.startsWith(prefixView.text)) {
                    mEditText.setText(phone.substring(prefixView.text.length))
                } else {
                    mEditText.setText(phone)
                }
            } else {
                mEditText.setText("")
            }
        }

        // Any text shows the label, and empty text hides it only when the field is not focusable,
        // otherwise leaving it as it was.
        if (mEditText.text.toString().isNotEmpty()) {
            mLabelView.visibility = View.VISIBLE
        } else {
            if (!mFocusable) {
                mLabelView.visibility = View.GONE
            }
        }
    }

    interface Listener {
        fun onPrefixClicked()
    }

}
