package com.salesforce.marketingcloud.inappmessagingfeature.messages.iam

import android.graphics.Typeface
import android.os.Parcel
import android.os.Parcelable
import com.salesforce.marketingcloud.inappmessaging.models.InAppMessage
import com.salesforce.marketingcloud.inappmessagingfeature.InAppMessageManager
import com.salesforce.marketingcloud.inappmessagingfeature.InAppMessagingFeature
import com.salesforce.marketingcloud.inappmessagingfeature.media.IamImageHandler

/**
 * The message a display activity shows, handed to it in the intent. The handlers it needs come
 * from the running in-app messaging feature, so they are looked up rather than parcelled.
 */
internal class MessageHandler(val message: InAppMessage) : Parcelable {

    /** The feature's in-app manager, or null while the feature is not ready. */
    fun manager(): InAppMessageManager? =
        runCatching { InAppMessagingFeature.getInstance().inAppMessageManager }.getOrNull()

    fun internalManager(): InternalIamManager? = manager() as? InternalIamManager

    fun imageHandler(): IamImageHandler? = internalManager()?.imageHandler()

    fun typeface(): Typeface? = manager()?.getTypeface()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(message, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MessageHandler> = object : Parcelable.Creator<MessageHandler> {
            override fun createFromParcel(parcel: Parcel): MessageHandler =
                MessageHandler(parcel.readParcelable(InAppMessage::class.java.classLoader)!!)

            override fun newArray(size: Int): Array<MessageHandler?> = arrayOfNulls(size)
        }
    }
}
