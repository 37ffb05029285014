/*
 * Models one device contact whose phone and email are serialized while its name and photo stay
 * local, and filters lists of such contacts by typed text. Filtering needs a parallel list of
 * NormalizedSearchDataContainer built from the same contacts in the same order. Each container
 * splits the name, phone and email into lowercase ASCII words once, and filterWithText normalizes
 * the query the same way before matching. A contact passes when one of its three fields covers
 * every query word.
 */
package net.quamera.customer.lib.data.cust;

import android.annotation.SuppressLint;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import net.quamera.customer.lib.utils.StringUtils;

public class ContactFromPhone implements Serializable {

    @SerializedName("phone")
    private String mPhone;

    @SerializedName("email")
    private String mEmail;

    /**
     * Both fields are transient, so Java serialization and Gson skip the name and the photo.
     */
    private transient String mName;
    private transient String mPhotoUri;

    /**
     * Returns true only if each search word is a substring of a different word in mList, because
     * the first unused word that contains it is consumed. Searching "an an" against anna and john
     * fails, since the second "an" finds only john. A null mList gives false.
     */
    private static boolean checkWords(List<String> searchWords, List<String> mList) {
        if (mList != null) {
            // The copy is needed because the lists come from Arrays.asList, which is fixed-size
            // and would reject iterator.remove().
            List<String> tmpList = new ArrayList<>(mList);
            boolean matches = false;
            for (String word : searchWords) {
                // each search word has to consume a distinct, not yet matched word
                matches = false;
                for (Iterator<String> iterator = tmpList.iterator(); iterator.hasNext(); ) {
                    String s = iterator.next();
                    if (s.contains(word)) {
                        iterator.remove();
                        matches = true;
                        break;
                    } else {
                        matches = false;
                    }
                }
                if (!matches) return false;
            }
            return matches;
        } else {
            return false;
        }
    }

    /**
     * Contacts and containers must be parallel lists of equal size; otherwise, or if either is
     * null, the result is empty. Null or empty text returns a copy of every contact. Matching
     * contacts keep their original order.
     */
    public static List<ContactFromPhone> filterWithText(String text, List<ContactFromPhone> mContactsFromPhone, List<NormalizedSearchDataContainer> mNormalizedSearchDataContainers) {
        if (mContactsFromPhone != null && mNormalizedSearchDataContainers != null && mContactsFromPhone.size() == mNormalizedSearchDataContainers.size()) {
            if (StringUtils.isNullOrEmpty(text)) {
                return new ArrayList<>(mContactsFromPhone);
            }
            text = text.trim().toLowerCase();
            // Uses the same steps as the container constructor, so "Zoë  Ann" becomes "zoe ann"
            // and splits into two words.
            text = StringUtils.getTextOnlyAsciiLetters(text).replaceAll(" +", " ");
            List<String> words = Arrays.asList(text.split(" "));
            List<ContactFromPhone> result = new ArrayList<>();
            for (int i = 0; i < mNormalizedSearchDataContainers.size(); i++) {
                NormalizedSearchDataContainer normalizedSearchDataContainer = mNormalizedSearchDataContainers.get(i);
                // Checks name, then phone, then email; the first field that matches adds the
                // contact once.
                if (checkWords(words, normalizedSearchDataContainer.getNameWords())) {
                    result.add(mContactsFromPhone.get(i));
                } else if (checkWords(words, normalizedSearchDataContainer.getPhoneWords())) {
                    result.add(mContactsFromPhone.get(i));
                } else if (checkWords(words, normalizedSearchDataContainer.getMailWords())) {
                    result.add(mContactsFromPhone.get(i));
                }
            }
            return result;
        } else {
            return new ArrayList<>();
        }
    }

    public String getPhone() {
        return mPhone;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getName() {
        return mName;
    }

    public String getPhotoUri() {
        return mPhotoUri;
    }

    public void setPhone(String mPhone) {
        this.mPhone = mPhone;
    }

    public void setEmail(String mEmail) {
        this.mEmail = mEmail;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public void setPhotoUri(String mPhotoUri) {
        this.mPhotoUri = mPhotoUri;
    }

    @SuppressLint("ModelSerializable")
    public static class NormalizedSearchDataContainer implements Cloneable {

        private List<String> mNameWords;
        private List<String> mPhoneWords;
        private List<String> mMailWords;

        /**
         * A missing field leaves its list null, and checkWords treats a null list as no match.
         */
        public NormalizedSearchDataContainer(ContactFromPhone contactFromPhone) {
            if (contactFromPhone.getName() != null && !StringUtils.isNullOrEmpty(contactFromPhone.getName())) {
                String name = contactFromPhone.getName().trim().toLowerCase();
                name = StringUtils.getTextOnlyAsciiLetters(name).replaceAll(" +", " ");
                mNameWords = Arrays.asList(name.split(" "));
            }
            if (contactFromPhone.getPhone() != null && !StringUtils.isNullOrEmpty(contactFromPhone.getPhone())) {
                String phone = contactFromPhone.getPhone().trim().toLowerCase();
                phone = StringUtils.getTextOnlyAsciiLetters(phone).replaceAll(" +", " ");
                mPhoneWords = Arrays.asList(phone.split(" "));
            }
            if (contactFromPhone.getEmail() != null && !StringUtils.isNullOrEmpty(contactFromPhone.getEmail())) {
                String mail = contactFromPhone.getEmail().trim().toLowerCase();
                mail = StringUtils.getTextOnlyAsciiLetters(mail).replaceAll(" +", " ");
                mMailWords = Arrays.asList(mail.split(" "));
            }
        }

        private List<String> getNameWords() {
            return mNameWords;
        }

        private List<String> getPhoneWords() {
            return mPhoneWords;
        }

        private List<String> getMailWords() {
            return mMailWords;
        }

        /**
         * After this call, the email no longer counts when filtering with this container.
         */
        public void clearMailWords() {
            mMailWords = null;
        }

        /**
         * Makes a shallow copy that shares the word lists. clearMailWords on the copy nulls only
         * the copy's own field, so the original stays searchable by email.
         */
        @Override
        public NormalizedSearchDataContainer clone() {
            NormalizedSearchDataContainer normalizedSearchDataContainer;
            try {
                normalizedSearchDataContainer = (NormalizedSearchDataContainer) super.clone();
            } catch (CloneNotSupportedException ex) {
                ex.printStackTrace();
                normalizedSearchDataContainer = null;
            }
            return normalizedSearchDataContainer;
        }

    }
}
