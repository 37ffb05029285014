/*
 * Loads the device's contacts off the main thread and hands them to a listener on the main thread.
 * doInBackground reads phone, email and structured-name rows from the contacts Data table and
 * merges them per contact id into ContactFromPhone objects. It drops contacts with neither phone
 * nor email, sorts the rest by name and, when asked, builds one NormalizedSearchDataContainer per
 * contact in the same order. The result is a three-slot list (flag, contacts, containers) that
 * onPostExecute unpacks by position to choose the listener callback.
 */
package net.quamera.customer.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.quamera.customer.lib.data.cust.ContactFromPhone;
import net.quamera.customer.lib.utils.StringUtils;

public class ContactsHelper extends AsyncTask<Object, Void, List<Object>> {

    private OnContactsListener mOnContactsListener;

    private ContactsHelper(OnContactsListener mOnContactsListener) {
        this.mOnContactsListener = mOnContactsListener;
    }

    /**
     * The arguments go in as (activity, flag), the order in which doInBackground casts them.
     * THREAD_POOL_EXECUTOR lets loads run in parallel instead of queuing on the serial default
     * executor.
     */
    public static void getContactsFromPhoneBase(Activity activity, boolean withNormalizedSearchText, OnContactsListener mOnContactsListener) {
        new ContactsHelper(mOnContactsListener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, activity, withNormalizedSearchText);
    }

    @Override
    protected List<Object> doInBackground(Object... objects) {
        List<Object> result = new ArrayList<>();
        Context context = (Context) objects[0];
        boolean withNormalizedSearchText = (boolean) objects[1];
        ContentResolver cr = context.getContentResolver();
        // The data1 column holds the number, email or name, depending on the row's mimetype.
        // Ordering by contact_id groups each contact's rows together.
        Cursor cursor = cr.query(ContactsContract.Data.CONTENT_URI, new String[]{"contact_id", "display_name", "mimetype", "data1", "photo_thumb_uri"},
                "mimetype=? OR mimetype=? OR mimetype=?",
                new String[]{ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE},
                "contact_id");
        Map<String, ContactFromPhone> contactsMap = new HashMap<>();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    // columns in the order of the projection above
                    String contactId = cursor.getString(0);
                    String contactName = cursor.getString(1);
                    String mimeType = cursor.getString(2);
                    String data = cursor.getString(3);
                    String photoThumbUri = cursor.getString(4);
                    // Rows with empty data are skipped and never create an entry. Each kept row
                    // rewrites the contact's name.
                    if (!StringUtils.isNullOrEmpty(data)) {
                        if (!contactsMap.containsKey(contactId)) {
                            contactsMap.put(contactId, new ContactFromPhone());
                        }
                        ContactFromPhone currentContact = contactsMap.get(contactId);
                        currentContact.setName(contactName);
                        if (ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE.equals(mimeType)) {
                            boolean isEmergencyNumber = false;
                            // If the emergency check throws, the number is treated as a normal
                            // one.
                            try {
                                isEmergencyNumber = PhoneNumberUtils.isEmergencyNumber(data);
                            } catch (Exception e) {
                                isEmergencyNumber = false;
                            }
                            // Keeps only the first usable phone number. Emergency numbers and
                            // codes containing * or # are passed over, so a later number can still
                            // fill the slot.
                            if (!isEmergencyNumber && !data.contains("*") && !data.contains("#") && StringUtils.isNullOrEmpty(currentContact.getPhone())) {
                                currentContact.setPhone(data);
                            }
                        } else if (ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE.equals(mimeType) && StringUtils.isNullOrEmpty(currentContact.getEmail())) {
                            currentContact.setEmail(data);
                        }
                        if (!StringUtils.isNullOrEmpty(photoThumbUri)) {
                            currentContact.setPhotoUri(photoThumbUri);
                        }
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        List<ContactFromPhone> list = new ArrayList<>();
        // HashMap values come in no set order; the sort below replaces that with name order.
        list.addAll(contactsMap.values());
        for (Iterator<ContactFromPhone> iterator = list.iterator(); iterator.hasNext(); ) {
            ContactFromPhone contactFromPhone = iterator.next();
            // Contacts built only from name rows have neither a phone nor an email, so they are
            // dropped here.
            if (StringUtils.isNullOrEmpty(contactFromPhone.getPhone()) && StringUtils.isNullOrEmpty(contactFromPhone.getEmail())) {
                iterator.remove();
            }
        }
        Collections.sort(list, new ContactFromPhoneComparator());
        List<ContactFromPhone.NormalizedSearchDataContainer> normalizedSearchDataContainerList = null;
        // The containers are built after sorting so that container i matches contact i, the
        // pairing filterWithText relies on.
        if (withNormalizedSearchText) {
            normalizedSearchDataContainerList = new ArrayList<>();
            for (ContactFromPhone contactFromPhone : list) {
                normalizedSearchDataContainerList.add(new ContactFromPhone.NormalizedSearchDataContainer(contactFromPhone));
            }
        }
        result.add(withNormalizedSearchText);
        result.add(list);
        result.add(normalizedSearchDataContainerList);
        return result;
    }

    @Override
    protected void onPostExecute(List<Object> objects) {
        // Runs on the main thread. The unchecked casts depend on the slot order set at the end of
        // doInBackground.
        if ((boolean) objects.get(0)) {
            mOnContactsListener.onContactsImportedWithNormalizedList((List<ContactFromPhone>) objects.get(1), (List<ContactFromPhone.NormalizedSearchDataContainer>) objects.get(2));
        } else {
            mOnContactsListener.onContactsImported((List<ContactFromPhone>) objects.get(1));
        }
    }

    private static class ContactFromPhoneComparator implements Comparator<ContactFromPhone> {

        private Collator mCollator;

        private ContactFromPhoneComparator() {
            mCollator = Collator.getInstance(Locale.getDefault());
            // SECONDARY strength ignores case but keeps accent differences, so anna and Anna tie
            // while anna and änna do not.
            mCollator.setStrength(Collator.SECONDARY);
        }

        @Override
        public int compare(ContactFromPhone lhs, ContactFromPhone rhs) {
            if (lhs == null && rhs == null) {
                return 0;
            } else if (lhs != null && lhs.getName() == null && rhs != null && rhs.getName() == null) {
                return 0;
            } else if (lhs != null && lhs.getName() != null) {
                if (rhs != null && rhs.getName() != null) {
                    return mCollator.compare(lhs.getName(), rhs.getName());
                }
                return 1;
            } else {
                return -1;
            }
        }
    }

    /**
     * Exactly one method is called per load: the first when normalized search text was requested,
     * and the second otherwise, when no containers are built.
     */
    public interface OnContactsListener {

        void onContactsImportedWithNormalizedList(List<ContactFromPhone> contacts, List<ContactFromPhone.NormalizedSearchDataContainer> normalizedSearchDataContainers);

        void onContactsImported(List<ContactFromPhone> contacts);
    }
}
