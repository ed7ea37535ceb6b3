/* Stand-in for the NoHttp library in this project: a cookie store kept in an SQLite database. */
package com.yolanda.nohttp.cookie;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Cookies survive restarts in the app's database directory. A cookie without an expiry is kept
 * until it is replaced or removed; an expired one is dropped. A disabled store keeps nothing.
 */
public class DBCookieStore implements CookieStore {
    private static final String TABLE = "cookies";
    private static final String KEY = "name = ? AND domain = ? AND path = ?";
    private final SQLiteOpenHelper helper;
    private boolean enable = true;

    public DBCookieStore(Context context) {
        helper = new SQLiteOpenHelper(context, "nohttp_cookies.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (uri TEXT, name TEXT, value TEXT, domain TEXT,"
                        + " path TEXT, expiry INTEGER, secure INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public DBCookieStore setEnable(boolean enable) {
        this.enable = enable;
        return this;
    }

    /** Replaces the cookie of the same name, domain and path; a max-age of 0 only removes it. */
    @Override
    public synchronized void add(URI uri, HttpCookie cookie) {
        if (!enable) {
            return;
        }
        String[] key = key(uri, cookie);
        SQLiteDatabase db = helper.getWritableDatabase();
        db.delete(TABLE, KEY, key);
        if (cookie.getMaxAge() == 0) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("uri", uri.getScheme() + "://" + uri.getHost());
        values.put("name", key[0]);
        values.put("value", cookie.getValue());
        values.put("domain", key[1]);
        values.put("path", key[2]);
        values.put("expiry", cookie.getMaxAge() < 0 ? -1 : System.currentTimeMillis() + cookie.getMaxAge() * 1000);
        values.put("secure", cookie.getSecure() ? 1 : 0);
        db.insert(TABLE, null, values);
    }

    /** The live cookies whose domain and path match the URI. */
    @Override
    public synchronized List<HttpCookie> get(URI uri) {
        List<HttpCookie> matching = new ArrayList<>();
        if (!enable || uri.getHost() == null) {
            return matching;
        }
        String host = uri.getHost().toLowerCase(Locale.ROOT);
        String path = uri.getPath() == null || uri.getPath().isEmpty() ? "/" : uri.getPath();
        for (HttpCookie cookie : getCookies()) {
            String domain = cookie.getDomain().toLowerCase(Locale.ROOT);
            domain = domain.startsWith(".") ? domain.substring(1) : domain;
            boolean domainMatches = host.equals(domain) || host.endsWith("." + domain);
            boolean secureOk = !cookie.getSecure() || "https".equalsIgnoreCase(uri.getScheme());
            if (domainMatches && path.startsWith(cookie.getPath()) && secureOk) {
                matching.add(cookie);
            }
        }
        return matching;
    }

    @Override
    public synchronized List<HttpCookie> getCookies() {
        SQLiteDatabase db = helper.getWritableDatabase();
        long now = System.currentTimeMillis();
        db.delete(TABLE, "expiry >= 0 AND expiry <= ?", new String[]{String.valueOf(now)});
        List<HttpCookie> cookies = new ArrayList<>();
        String[] columns = {"name", "value", "domain", "path", "expiry", "secure"};
        try (Cursor cursor = db.query(TABLE, columns, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                HttpCookie cookie = new HttpCookie(cursor.getString(0), cursor.getString(1));
                cookie.setDomain(cursor.getString(2));
                cookie.setPath(cursor.getString(3));
                long expiry = cursor.getLong(4);
                cookie.setMaxAge(expiry < 0 ? -1 : Math.max(1, (expiry - now) / 1000));
                cookie.setSecure(cursor.getInt(5) == 1);
                cookies.add(cookie);
            }
        }
        return cookies;
    }

    @Override
    public synchronized List<URI> getURIs() {
        List<URI> uris = new ArrayList<>();
        try (Cursor cursor = helper.getReadableDatabase().query(true, TABLE, new String[]{"uri"},
                null, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                uris.add(URI.create(cursor.getString(0)));
            }
        }
        return uris;
    }

    @Override
    public synchronized boolean remove(URI uri, HttpCookie cookie) {
        return helper.getWritableDatabase().delete(TABLE, KEY, key(uri, cookie)) > 0;
    }

    @Override
    public synchronized boolean removeAll() {
        return helper.getWritableDatabase().delete(TABLE, null, null) > 0;
    }

    /** Name, domain and path; domain and path default to the URI's host and directory. */
    private static String[] key(URI uri, HttpCookie cookie) {
        String domain = cookie.getDomain() != null ? cookie.getDomain() : uri.getHost();
        String path = cookie.getPath();
        if (path == null) {
            String uriPath = uri.getPath();
            int slash = uriPath == null ? -1 : uriPath.lastIndexOf('/');
            path = slash > 0 ? uriPath.substring(0, slash) : "/";
        }
        return new String[]{cookie.getName(), domain, path};
    }
}
