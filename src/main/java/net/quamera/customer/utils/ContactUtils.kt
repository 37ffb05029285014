/*
 * Lets an activity pick one contact from the device address book and hands back its name, surname,
 * first phone number and first email through a callback. getContactFromContactsBook runs the
 * contacts permission flow. On success it registers an OnActivityResultProcessor on the
 * BaseActivity and launches the system contact picker. When a result arrives, the processor looks
 * up the picked contact's id. It then queries phone, email and structured name rows by that id,
 * builds a Contact, and unregisters itself. The processor must be registered before the picker is
 * started.
 */
package net.quamera.customer.utils

import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract
import androidx.core.util.Consumer
import net.quamera.common.base.utils.PermissionGroup
import net.quamera.common.base.utils.PermissionUtils
import net.quamera.customer.activities.base.BaseActivity

object ContactUtils {

    /**
     * Consumes one activity result given as a (requestCode, resultCode, intent) triple.
     * permissionJustGranted is passed unchanged as the callback's first argument: null means the
     * permission was already held, true means it was granted during this request.
     */
    private class OnActivityResultProcessor(val activity: BaseActivity, val permissionJustGranted: Boolean?, val callback: (Boolean?, Contact?) -> Unit) :
        Consumer<Triple<Int, Int, Intent?>> {

        companion object {
            private const val COLUMN_ID = ContactsContract.Contacts._ID
            /**
             * The normalized phone column is read rather than the number as typed.
             */
            private const val COLUMN_PHONE = ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER
            private const val COLUMN_EMAIL = ContactsContract.CommonDataKinds.Email.DATA
            private const val COLUMN_NAME_GIVEN_NAME = ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME
            private const val COLUMN_NAME_PREFIX = ContactsContract.CommonDataKinds.StructuredName.PREFIX
            private const val COLUMN_NAME_MIDDLE_NAME = ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME
            private const val COLUMN_NAME_FAMILY_NAME = ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME
            private const val COLUMN_NAME_SUFFIX = ContactsContract.CommonDataKinds.StructuredName.SUFFIX
        }

        override fun accept(value: Triple<Int, Int, Intent?>) {
            processActivityResult(value.first, value.second, value.third)
        }

        private fun processActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

            // Only the contact pick request code is acted on, but the removal at the end runs for
            // any request code, so the processor handles just the first result delivered to it.
            when (requestCode) {
                NavigationUtilsOld.ContactUtils.REQUEST -> {
                    // A non-OK result, such as the user backing out of the picker, is reported as
                    // a null contact.
                    if (resultCode == Activity.RESULT_OK) {
                        if (data != null) {
                            // last opened cursor, closed once reading is done
                            var cursor: Cursor? = null
                            try {
                                val uri = data.data
                                if (uri != null) {
                                    // The picked URI names a single contact row. Only its _ID is
                                    // projected, and that id keys every later query.
                                    val contactCursor = getContactCursor(uri)
                                    cursor = contactCursor
                                    val contactId = if (contactCursor != null) {
                                        contactCursor.moveToFirst()
                                        val id = contactCursor.getString(contactCursor.getColumnIndexOrThrow(COLUMN_ID))
                                        contactCursor.close()
                                        id
                                    } else {
                                        null
                                    }

                                    // without a contact id there is nothing to read
                                    if (!contactId.isNullOrEmpty()) {
                                        // Each lookup helper returns a cursor already on its first
                                        // row, or null when no row matches. Only one phone and one
                                        // email are read, and a contact without them yields null
                                        // fields.
                                        val phone = getPhoneCursor(contactId)?.let {
                                            cursor = it
                                            val number = it.getString(it.getColumnIndexOrThrow(COLUMN_PHONE))
                                            it.close()
                                            number
                                        }
                                        val email = getEmailCursor(contactId)?.let {
                                            cursor = it
                                            val address = it.getString(it.getColumnIndexOrThrow(COLUMN_EMAIL))
                                            it.close()
                                            address
                                        }
                                        var contactName: String? = null
                                        var contactSurname: String? = null
                                        // Each part from prepareNameColumn is either empty or ends
                                        // in one space, so plain concatenation spaces the words.
                                        // For example, prefix "Dr", given "Ann" and a null middle
                                        // name give "Dr Ann ", which is trimmed to "Dr Ann".
                                        getStructuredNameCursor(contactId)?.let { nameCursor ->
                                            cursor = nameCursor
                                            val prefix = prepareNameColumn(nameCursor.getString(nameCursor.getColumnIndexOrThrow(COLUMN_NAME_PREFIX)))
                                            val givenName = prepareNameColumn(nameCursor.getString(nameCursor.getColumnIndexOrThrow(COLUMN_NAME_GIVEN_NAME)))
                                            val middleName = prepareNameColumn(nameCursor.getString(nameCursor.getColumnIndexOrThrow(COLUMN_NAME_MIDDLE_NAME)))
                                            val familyName = prepareNameColumn(nameCursor.getString(nameCursor.getColumnIndexOrThrow(COLUMN_NAME_FAMILY_NAME)))
                                            var contactSurnameSuffix = prepareNameColumn(nameCursor.getString(nameCursor.getColumnIndexOrThrow(COLUMN_NAME_SUFFIX)))
                                            // The comma is added only when a family name exists.
                                            // Family "Smith" with suffix "Jr" becomes "Smith, Jr",
                                            // while suffix "Jr" with no family name becomes just
                                            // "Jr".
                                            if (contactSurnameSuffix.isNotEmpty() && familyName.isNotEmpty()) {
                                                contactSurnameSuffix = ", $contactSurnameSuffix"
                                            }
                                            nameCursor.close()
                                            contactName = (prefix + givenName + middleName).trim()
                                            // add surname suffix to surname
                                            contactSurname = ((if (contactSurnameSuffix.isNotEmpty()) familyName.trim() else familyName) + contactSurnameSuffix).trim()
                                        }
                                        // Missing name parts become empty strings rather than
                                        // null, so only phone and email can be null in the result.
                                        callback(permissionJustGranted, Contact(contactName ?: "", contactSurname ?: "", phone, email))
                                    }
                                }
                            } catch (e: Exception) {
                                // Any query or column-lookup failure is reported as a null contact
                                // instead of being rethrown.
                                e.printStackTrace()
                                callback(permissionJustGranted, null)
                            } finally {
                                // Closes the most recently assigned cursor. This covers one left
                                // open when an exception was thrown between its query and its own
                                // close call.
                                cursor?.close()
                            }
                        }
                    } else {
                        callback(permissionJustGranted, null)
                    }
                }
            }
            // Unregistering here keeps this processor from seeing later results of the activity.
            activity.removeOnActivityResultProcessor(this)
        }

        /**
         * Projects only the id column of the picked contact URI.
         */
        private fun getContactCursor(data: Uri): Cursor? {
            return activity.contentResolver.query(data, arrayOf(COLUMN_ID), null, null, null)
        }

        private fun getPhoneCursor(id: String): Cursor? {
            // Matches Phone rows by contact id through a bound selection argument. An empty cursor
            // is closed here and null returned, so callers never see a cursor without a current
            // row.
            return activity.contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, arrayOf(COLUMN_PHONE),
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", arrayOf(id), null
            )?.let { if (it.moveToFirst()) it else { it.close(); null } }
        }

        private fun getEmailCursor(id: String): Cursor? {
            return activity.contentResolver.query(
                ContactsContract.CommonDataKinds.Email.CONTENT_URI, arrayOf(COLUMN_EMAIL),
                ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?", arrayOf(id), null
            )?.let { if (it.moveToFirst()) it else { it.close(); null } }
        }

        /**
         * Structured name rows live in the generic Data table. The selection therefore matches
         * both the StructuredName MIME type and the contact id, passed as two bound arguments in
         * that order.
         */
        private fun getStructuredNameCursor(id: String): Cursor? {
            val projection = arrayOf(
                ContactsContract.CommonDataKinds.StructuredName.PREFIX,
                ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME,
                ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME,
                ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME,
                ContactsContract.CommonDataKinds.StructuredName.SUFFIX,
            )
            val where = ContactsContract.Data.MIMETYPE + " = ? AND " + ContactsContract.Data.CONTACT_ID + " = ?"
            val whereParams = arrayOf(
                ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, id
            )
            return activity.contentResolver.query(ContactsContract.Data.CONTENT_URI, projection, where, whereParams, null)
                ?.let { if (it.moveToFirst()) it else { it.close(); null } }
        }

        /**
         * Returns "" for null or empty input, otherwise the value plus one trailing space, so
         * "Ann" becomes "Ann ".
         */
        private fun prepareNameColumn(name: String?): String {
            return if (name.isNullOrEmpty()) {
                ""
            } else {
                "$name "
            }
        }
        
    }

    /**
     * firstName and lastName are empty when the contact has no name row. phone and email are null
     * when the contact has none.
     */
    data class Contact(val firstName: String, val lastName: String, val phone: String?, val email: String?)
    
    fun getContactFromContactsBook(activity: BaseActivity, callback: (Boolean?, Contact?) -> Unit) {
        /**
         * The permission check and picker launch run on the UI thread.
         */
        activity.runOnUiThread {

            // Read before the permission flow, so a grant that already existed (null) can be told
            // apart from one obtained by this request (true).
            val permissionAlreadyGranted = PermissionUtils.isPermissionGranted(activity, PermissionGroup.CONTACTS)

            PermissionUtils.checkPermissionAndRun(activity, PermissionGroup.CONTACTS, {

                // Registered before the picker starts.
                activity.addOnActivityResultProcessor(OnActivityResultProcessor(activity, if (permissionAlreadyGranted) null else true, callback))

                val pickContactIntent = Intent(Intent.ACTION_PICK)
                    .setDataAndType(
                        ContactsContract.Contacts.CONTENT_URI,
                        ContactsContract.Contacts.CONTENT_TYPE
                    )
                // This request code is the one processActivityResult accepts.
                activity.startActivityForResult(pickContactIntent, NavigationUtilsOld.ContactUtils.REQUEST)
            }, {
                // A declined permission reports false and no contact, and no picker is opened.
                callback(false, null)
            }, showPermissionRequest = true, showStandardDeclinedInfo = true)

        }
    }

}
