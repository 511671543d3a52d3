/*
 * Adds a phone contact in three inserts through the contacts provider, all tied together by the id
 * returned from the first.
 */
package dhm.com.source.utils;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.ContactsContract;

/**
 * Contact helpers.
 */
public class Util {

    /**
     * Writes one contact into the phone's contacts: a raw contact, its display name and one mobile
     * number.
     */
    public static void addContact(Context context, String name, String phone) {
        // An empty ContentValues creates a raw contact with no fields, and the returned uri holds
        // its new id.
        ContentValues values = new ContentValues();
        Uri rawContactUri = context.getContentResolver().insert(ContactsContract.RawContacts.CONTENT_URI, values);
        // parseId reads the last path segment, so a uri ending in /42 gives 42; both later rows
        // point at this id.
        long rawContactId = ContentUris.parseId(rawContactUri);

        // Reusing the same object needs this clear, or the next insert would carry leftover keys.
        values.clear();
        values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
        values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
        values.put(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, name);
        context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);

        values.clear();
        values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
        // MIMETYPE tells the provider which kind of data row this is, so this row is stored as a
        // phone number.
        values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
        values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, phone);
        values.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
        context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
    }
}
