package com.evrovan.media.odomamedia.Utils.intern;

import android.app.Activity;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;

/**
 * The store's in-app update, asked at every start of Home: when the store has a newer version that
 * may be installed at once, its update screen is started. Without an answer from the store nothing
 * happens. (The successor of UpdateChecker, which reads the store page.)
 */
public class UpdateCheckerNeu {

    public static final int REQUEST_CODE_UPDATE = 5721;

    public static void checkAll(final Activity activity) {
        final AppUpdateManager manager = AppUpdateManagerFactory.create(activity);
        manager.getAppUpdateInfo().addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo info) {
                handleUpdateInfo(manager, activity, info);
            }
        });
    }

    public static void handleUpdateInfo(AppUpdateManager manager, Activity activity, AppUpdateInfo info) {
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            try {
                manager.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, activity, REQUEST_CODE_UPDATE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
