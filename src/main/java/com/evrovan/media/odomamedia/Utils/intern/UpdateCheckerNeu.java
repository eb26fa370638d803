package com.evrovan.media.odomamedia.Utils.intern;

import android.app.Activity;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

/**
 * The store's in-app update: Home asks on every start whether a newer version is available and,
 * if so, starts the flexible update flow.
 */
public class UpdateCheckerNeu {

    public static final int REQUEST_CODE_UPDATE = 5541;

    public static void checkAll(final Activity activity) {
        final AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(activity);
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(info -> handleUpdateInfo(appUpdateManager, activity, info));
    }

    public static void handleUpdateInfo(AppUpdateManager appUpdateManager, Activity activity, AppUpdateInfo info) {
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
            try {
                appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, activity, REQUEST_CODE_UPDATE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
