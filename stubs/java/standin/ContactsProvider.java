// Stand-in for the phone's contacts provider (authority "com.android.contacts", a device part that
// Robolectric does not have): an in-memory SQLite store of raw contacts and their data rows (one
// contact per raw contact) that answers the calls this app makes through ContactsContract:
//  - insert RawContacts.CONTENT_URI (values may be empty) -> raw_contacts/<id>
//  - insert Data.CONTENT_URI (RAW_CONTACT_ID, MIMETYPE, DATA1..) -> data/<id>
//  - query Contacts.CONTENT_URI (_id, display_name, lookup, has_phone_number)
//  - query Phone.CONTENT_URI (contact_id, data1 = number, data2 = type, display_name, ...) and
//    Data.CONTENT_URI, with any SQL selection on those columns
//  - query PhoneLookup.CONTENT_FILTER_URI/<number> (_id, display_name, lookup, number, type),
//    matching numbers by their digits
//  - delete Contacts.CONTENT_LOOKUP_URI/<lookupKey>[/<id>] and Contacts.CONTENT_URI/<id>
// Register it in a test with Robolectric.setupContentProvider(ContactsProvider.class, "com.android.contacts").
package standin;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.List;

public class ContactsProvider extends ContentProvider {
    private static final String AUTHORITY = ContactsContract.AUTHORITY;

    private static final int RAW_CONTACTS = 1;
    private static final int RAW_CONTACT_ID = 2;
    private static final int DATA = 3;
    private static final int DATA_ID = 4;
    private static final int PHONES = 5;
    private static final int CONTACTS = 6;
    private static final int CONTACT_ID = 7;
    private static final int CONTACT_LOOKUP = 8;
    private static final int CONTACT_LOOKUP_ID = 9;
    private static final int PHONE_LOOKUP = 10;

    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(AUTHORITY, "raw_contacts", RAW_CONTACTS);
        MATCHER.addURI(AUTHORITY, "raw_contacts/#", RAW_CONTACT_ID);
        MATCHER.addURI(AUTHORITY, "data", DATA);
        MATCHER.addURI(AUTHORITY, "data/#", DATA_ID);
        MATCHER.addURI(AUTHORITY, "data/phones", PHONES);
        MATCHER.addURI(AUTHORITY, "contacts", CONTACTS);
        MATCHER.addURI(AUTHORITY, "contacts/#", CONTACT_ID);
        MATCHER.addURI(AUTHORITY, "contacts/lookup/*", CONTACT_LOOKUP);
        MATCHER.addURI(AUTHORITY, "contacts/lookup/*/#", CONTACT_LOOKUP_ID);
        MATCHER.addURI(AUTHORITY, "phone_lookup/*", PHONE_LOOKUP);
    }

    private static final String NAME_MIME = ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE;
    private static final String PHONE_MIME = ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE;

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        StringBuilder dataColumns = new StringBuilder();
        for (int i = 1; i <= 15; i++) {
            dataColumns.append(", data").append(i).append(" TEXT");
        }
        db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " contact_id INTEGER, lookup TEXT, deleted INTEGER NOT NULL DEFAULT 0)");
        db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " raw_contact_id INTEGER NOT NULL, mimetype TEXT NOT NULL" + dataColumns + ")");
        // A contact is its raw contact; its name is the first structured-name row.
        String name = "(SELECT n.data1 FROM data n WHERE n.raw_contact_id = r._id AND n.mimetype = '"
                + NAME_MIME + "' ORDER BY n._id LIMIT 1)";
        db.execSQL("CREATE VIEW view_contacts AS SELECT r.contact_id AS _id, " + name + " AS display_name,"
                + " r.lookup AS lookup, EXISTS (SELECT 1 FROM data p WHERE p.raw_contact_id = r._id"
                + " AND p.mimetype = '" + PHONE_MIME + "') AS has_phone_number"
                + " FROM raw_contacts r WHERE r.deleted = 0");
        StringBuilder dataSelect = new StringBuilder();
        for (int i = 1; i <= 15; i++) {
            dataSelect.append(", d.data").append(i).append(" AS data").append(i);
        }
        db.execSQL("CREATE VIEW view_data AS SELECT d._id AS _id, d.raw_contact_id AS raw_contact_id,"
                + " r.contact_id AS contact_id, d.mimetype AS mimetype" + dataSelect + ","
                + " " + name + " AS display_name, r.lookup AS lookup"
                + " FROM data d JOIN raw_contacts r ON r._id = d.raw_contact_id WHERE r.deleted = 0");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        String order = cleanOrder(sortOrder);
        Cursor cursor;
        switch (MATCHER.match(uri)) {
            case CONTACTS:
                cursor = db.query("view_contacts", projection, selection, selectionArgs, null, null, order);
                break;
            case CONTACT_ID:
                cursor = db.query("view_contacts", projection, and("_id = " + ContentUris.parseId(uri), selection),
                        selectionArgs, null, null, order);
                break;
            case DATA:
                cursor = db.query("view_data", projection, selection, selectionArgs, null, null, order);
                break;
            case PHONES:
                cursor = db.query("view_data", projection, and("mimetype = '" + PHONE_MIME + "'", selection),
                        selectionArgs, null, null, order);
                break;
            case PHONE_LOOKUP:
                cursor = phoneLookup(uri.getLastPathSegment(), projection, selection, selectionArgs, order);
                break;
            default:
                // Querying raw_contacts or a single data/<id> row throws here, although the real
                // provider answers those URIs.
                throw new IllegalArgumentException("Unsupported uri: " + uri);
        }
        if (getContext() != null) {
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return cursor;
    }

    /** Contacts having a phone row whose digits equal the number's digits, one row per match. */
    private Cursor phoneLookup(String number, String[] projection, String selection,
                               String[] selectionArgs, String order) {
        // The stored number counts as a match only when, stripped of the listed separators, it
        // equals every asked digit. So a stored "+86 138 0000 0000" (stripped to "8613800000000")
        // does not match "13800000000", and a stored separator outside the list, such as '/',
        // prevents a match. The real PhoneLookup compares numbers loosely instead.
        String digits = digits(number);
        // The stored number with its usual separators taken out, compared with the asked digits.
        String stripped = "data1";
        for (String c : new String[]{" ", "-", "(", ")", "+", "."}) {
            stripped = "REPLACE(" + stripped + ", '" + c + "', '')";
        }
        String inner = "SELECT contact_id AS _id, display_name, lookup, data1 AS number, data2 AS type,"
                + " 1 AS has_phone_number FROM view_data WHERE mimetype = '" + PHONE_MIME + "'"
                + " AND " + stripped + " = " + android.database.DatabaseUtils.sqlEscapeString(digits);
        StringBuilder sql = new StringBuilder("SELECT ");
        sql.append(projection == null ? "*" : join(projection)).append(" FROM (").append(inner).append(")");
        if (selection != null && !selection.isEmpty()) {
            sql.append(" WHERE ").append(selection);
        }
        if (order != null) {
            sql.append(" ORDER BY ").append(order);
        }
        return db.rawQuery(sql.toString(), selectionArgs);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues v = values == null ? new ContentValues() : new ContentValues(values);
        long id;
        switch (MATCHER.match(uri)) {
            case RAW_CONTACTS:
                id = db.insertOrThrow("raw_contacts", "contact_id", keep(v, "deleted"));
                // Each raw contact becomes its own contact, with the same id and the lookup key
                // "0r<id>", where the real contacts provider joins raw contacts into aggregated
                // contacts with lookup keys of its own.
                ContentValues link = new ContentValues();
                link.put("contact_id", id);
                link.put("lookup", "0r" + id);
                db.update("raw_contacts", link, "_id = " + id, null);
                break;
            case DATA:
                id = db.insertOrThrow("data", null, v);
                break;
            default:
                throw new IllegalArgumentException("Unsupported uri: " + uri);
        }
        notifyChange();
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String where;
        List<String> segments = uri.getPathSegments();
        switch (MATCHER.match(uri)) {
            case CONTACT_LOOKUP:
            case CONTACT_LOOKUP_ID:
                where = "lookup = " + android.database.DatabaseUtils.sqlEscapeString(segments.get(2));
                break;
            case CONTACT_ID:
                where = "contact_id = " + ContentUris.parseId(uri);
                break;
            case RAW_CONTACT_ID:
                where = "_id = " + ContentUris.parseId(uri);
                break;
            case DATA_ID:
                int n = db.delete("data", "_id = " + ContentUris.parseId(uri), null);
                notifyChange();
                return n;
            default:
                throw new IllegalArgumentException("Unsupported uri: " + uri);
        }
        // Rows are removed outright, so no raw contact is left with the deleted flag set, as a
        // sync adapter would see in the real provider.
        db.delete("data", "raw_contact_id IN (SELECT _id FROM raw_contacts WHERE " + where + ")", null);
        int count = db.delete("raw_contacts", where, null);
        notifyChange();
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        switch (MATCHER.match(uri)) {
            case DATA:
                return notifyAfter(db.update("data", values, selection, selectionArgs));
            case DATA_ID:
                return notifyAfter(db.update("data", values, and("_id = " + ContentUris.parseId(uri), selection),
                        selectionArgs));
            default:
                // Only data rows can be updated here, whereas the real provider also updates
                // contacts and raw contacts.
                throw new IllegalArgumentException("Unsupported uri: " + uri);
        }
    }

    @Override
    public String getType(Uri uri) {
        switch (MATCHER.match(uri)) {
            case CONTACTS:
                return ContactsContract.Contacts.CONTENT_TYPE;
            case CONTACT_ID:
            case CONTACT_LOOKUP:
            case CONTACT_LOOKUP_ID:
                return ContactsContract.Contacts.CONTENT_ITEM_TYPE;
            case RAW_CONTACTS:
                return ContactsContract.RawContacts.CONTENT_TYPE;
            case RAW_CONTACT_ID:
                return ContactsContract.RawContacts.CONTENT_ITEM_TYPE;
            case PHONES:
                return ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE;
            default:
                return null;
        }
    }

    private int notifyAfter(int count) {
        notifyChange();
        return count;
    }

    private void notifyChange() {
        if (getContext() != null) {
            getContext().getContentResolver().notifyChange(ContactsContract.AUTHORITY_URI, null);
        }
    }

    /** Only the listed columns of raw_contacts are stored (the account columns are not kept). */
    private static ContentValues keep(ContentValues v, String... columns) {
        ContentValues out = new ContentValues();
        for (String c : columns) {
            if (v.containsKey(c)) {
                out.put(c, v.getAsString(c));
            }
        }
        return out;
    }

    /** Android's LOCALIZED / UNICODE collations are not in every SQLite build; sort case-blind instead. */
    private static String cleanOrder(String sortOrder) {
        if (sortOrder == null) {
            return null;
        }
        return sortOrder.replaceAll("(?i)collate\\s+(localized|unicode)", "COLLATE NOCASE");
    }

    private static String and(String a, String b) {
        return b == null || b.isEmpty() ? a : a + " AND (" + b + ")";
    }

    private static String join(String[] columns) {
        StringBuilder sb = new StringBuilder();
        for (String c : columns) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(c);
        }
        return sb.toString();
    }

    private static String digits(String number) {
        return number == null ? "" : number.replaceAll("[^0-9]", "");
    }
}
