/*
 * Stores ordered string lists in the default SharedPreferences, each under its own key as a JSON
 * array string. Every mutator reads the whole list with getStringArrayPref, changes it in memory
 * and writes it back with setStringArrayPref. Nothing is cached between calls, so each read
 * reflects the last commit.
 */
package com.evrovan.media.odomamedia.Utils.intern;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class ListPersist {

    public static final int LIST_QUERIES_MAX_SIZE = 10000;

    /**
     * Returns an empty list for a null context or a missing key. It also returns an empty list for
     * unparsable JSON, because the JSONArray constructor throws before any item is added.
     * optString turns non-string elements into text.
     */
    public static ArrayList<String> getStringArrayPref(Context context, String key) {

        if (context == null) {
            return new ArrayList<>();
        }

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String json = prefs.getString(key, null);
        ArrayList<String> urls = new ArrayList<>();
        if (json != null) {
            try {
                JSONArray a = new JSONArray(json);
                for (int i = 0; i < a.length(); i++) {
                    String url = a.optString(i);
                    urls.add(url);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return urls;
    }

    public static void removeQueryAt(int index, Context context, String key) {
        ArrayList<String> list = getStringArrayPref(context, key);
        // An out-of-range index leaves the list unchanged, though the list is still written back.
        if (list.size() > index) {
            list.remove(index);
        }

        setStringArrayPref(context, key, list);
    }

    /**
     * Puts query at the front, moving it there if it is already present, so the list runs from
     * most recent to oldest. Example: for [b, a], adding a gives [a, b], and adding c gives [c, b,
     * a].
     */
    public static void speicherQuery(String query, Context context, String key) {
        ArrayList<String> oldList = getStringArrayPref(context, key);

        boolean alreayContains = false;
        if (oldList.contains(query)) {
            alreayContains = true;
        }

        if (alreayContains) {
            for (int i = 0; i < oldList.size(); i++) {
                if (oldList.get(i).equals(query)) {
                    oldList.remove(i);
                    oldList.add(0, query);
                }
            }
        } else {
            oldList.add(0, query);
        }

        // Cap the list size
        if (oldList.size() > LIST_QUERIES_MAX_SIZE) {
            for (int i = LIST_QUERIES_MAX_SIZE; i < oldList.size(); i++) {
                oldList.remove(i);
            }
        }

        setStringArrayPref(context, key, oldList);
    }

    /**
     * Scans from the front (most recent) and removes only the first entry that starts with the
     * prefix. It writes the list back only if something was removed, and returns whether it was.
     */
    public static boolean removeQueryStartsWith(String startsWithThis, Context context, String key) {
        ArrayList<String> list = getStringArrayPref(context, key);
        boolean foundAndRemoved = false;
        for (int i = 0; i < list.size(); i++) {
            String entry = list.get(i);
            if (entry.startsWith(startsWithThis)) {
                list.remove(i);
                foundAndRemoved = true;
                break;
            }
        }
        if (foundAndRemoved)
            setStringArrayPref(context, key, list);
        return foundAndRemoved;
    }

    public static void setStringArrayPref(Context context, String key, ArrayList<String> values) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        JSONArray a = new JSONArray();
        for (int i = 0; i < values.size(); i++) {
            a.put(values.get(i));
        }
        // An empty list is stored as a null string, which reads back like a missing key and so as
        // an empty list.
        if (!values.isEmpty()) {
            editor.putString(key, a.toString());
        } else {
            editor.putString(key, null);
        }
        // commit writes synchronously on the calling thread, so the next getStringArrayPref sees
        // the change.
        editor.commit();
    }

}
