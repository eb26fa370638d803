package com.evrovan.media.odomamedia.ui.registration;

import android.app.Activity;

import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.Utils.intern.ListPersist;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The accounts this device has signed in with, so the user can switch between them without typing
 * the password again (AddAccountBottomSheet). Each account is kept with its password in the
 * default SharedPreferences, newest first, one entry per e-mail.
 */
public class SwitchAccountsHelper {

    public static final String KEY_SAVED_ACCOUNTS = "KEY___SAVED_ACCOUNTS_SWITCH";

    /**
     * Stores or refreshes the account after a successful sign-in. showErrorToast tells the user
     * when the entry could not be written.
     */
    public static void saveAccount(Activity activity, String email, String password, boolean showErrorToast) {
        removeEntry(activity, email);
        try {
            JSONObject entry = new JSONObject();
            entry.put("mail", email);
            entry.put("passw", password);
            ArrayList<String> list = ListPersist.getStringArrayPref(activity, KEY_SAVED_ACCOUNTS);
            list.add(0, entry.toString());
            ListPersist.setStringArrayPref(activity, KEY_SAVED_ACCOUNTS, list);
        } catch (JSONException e) {
            e.printStackTrace();
            if (showErrorToast) {
                UtilActivity.showErrorToast(activity);
            }
        }
    }

    public static List<EmailPasswPair> getAccountList(Activity activity) {
        List<EmailPasswPair> accounts = new ArrayList<>();
        for (String stored : ListPersist.getStringArrayPref(activity, KEY_SAVED_ACCOUNTS)) {
            try {
                JSONObject entry = new JSONObject(stored);
                accounts.add(new EmailPasswPair(entry.optString("mail", null), entry.optString("passw", null)));
            } catch (JSONException e) {
                // an unreadable entry stays in the list, so the user sees it and can remove it
                accounts.add(new EmailPasswPair(null, null));
            }
        }
        return accounts;
    }

    /**
     * Forgets the account with this e-mail. Returns false when no such account was saved; with
     * showErrorToast the user is told so.
     */
    public static boolean removeAccount(Activity activity, String mail, boolean showErrorToast) {
        boolean removed = removeEntry(activity, mail);
        if (!removed && showErrorToast) {
            UtilActivity.showErrorToast(activity);
        }
        return removed;
    }

    private static boolean removeEntry(Activity activity, String mail) {
        ArrayList<String> list = ListPersist.getStringArrayPref(activity, KEY_SAVED_ACCOUNTS);
        boolean removed = false;
        for (int i = list.size() - 1; i >= 0; i--) {
            String storedMail;
            try {
                storedMail = new JSONObject(list.get(i)).optString("mail", null);
            } catch (JSONException e) {
                storedMail = null;
            }
            if (mail == null ? storedMail == null : mail.equalsIgnoreCase(storedMail)) {
                list.remove(i);
                removed = true;
            }
        }
        if (removed) {
            ListPersist.setStringArrayPref(activity, KEY_SAVED_ACCOUNTS, list);
        }
        return removed;
    }
}
