/*
 * Drives the runtime permission flow for MustCheckPermissionActivity in the style of the
 * PermissionsDispatcher library. Each request method either reports an existing grant at once,
 * hands a rationale request to the activity, or calls ActivityCompat.requestPermissions with a
 * fixed request code. The activity forwards onRequestPermissionsResult to onPermissionsResult,
 * which picks the group by that code and calls the activity's granted, denied or never-ask-again
 * handler. The rationale objects hold the activity weakly and resume or cancel the flow later.
 */
package com.syvetor.business.permission;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Helper class to check and request permissions.
 */

final class PermissionRequests {

    private PermissionRequests() {
    }

    /**
     * The two codes must differ so onPermissionsResult can tell the groups apart, and a result
     * with any other code is ignored there.
     */
    private static final int REQUEST_CODE_STORAGE = 0;
    private static final int REQUEST_CODE_PHONE_STATE = 1;

    private static final String[] STORAGE_PERMISSIONS = {};

    private static final String[] PHONE_STATE_PERMISSIONS = {};

    /**
     * An existing grant calls the granted handler with no dialog. When the system wants a
     * rationale, a StoragePermissionRequest goes to the activity. Otherwise the system dialog
     * opens and its answer arrives later through onPermissionsResult with code 0.
     */
    static void requestStoragePermission(final MustCheckPermissionActivity target) {

        // Already granted: report straight away
        if (PermissionUtils.hasSelfPermissions(target, STORAGE_PERMISSIONS)) {
            target.checkStorageNeedPermission();
        } else {
            // Show the rationale first if the system asks for it, otherwise request directly
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, STORAGE_PERMISSIONS)) {
                target.onStorageShowRationale(new StoragePermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, STORAGE_PERMISSIONS, REQUEST_CODE_STORAGE);
            }
        }
    }

    /**
     * Same flow as the storage request, using the phone-state array, the phone-state handlers and
     * request code 1.
     */
    static void requestPhoneStatePermission(final MustCheckPermissionActivity target) {

        // Already granted: report straight away
        if (PermissionUtils.hasSelfPermissions(target, PHONE_STATE_PERMISSIONS)) {
            target.checkStorageNotPhoneStateNeedPermission();
        } else {
            // Show the rationale first if the system asks for it, otherwise request directly
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PHONE_STATE_PERMISSIONS)) {
                target.onStorageNotPhoneStateShowRationale(new PhoneStateRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PHONE_STATE_PERMISSIONS, REQUEST_CODE_PHONE_STATE);
            }
        }
    }

    static void onPermissionsResult(MustCheckPermissionActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_STORAGE:
                // verifyPermissions needs every entry granted. After a denial,
                // shouldShowRequestPermissionRationale is true while the user can still be asked
                // and false once never ask again is checked, which is how the two denial handlers
                // are told apart.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    // Permission has been granted
                    target.checkStorageNeedPermission();
                } else {
                    // Permission request was denied.
                    if (PermissionUtils.shouldShowRequestPermissionRationale(target, STORAGE_PERMISSIONS)) {
                        // User denied the permission
                        target.onStorageDenied();
                    } else {
                        // User denied the permission and checked never ask again
                        target.onStorageNeverAskAgain();
                    }
                }
                break;
            case REQUEST_CODE_PHONE_STATE:
                // Mirrors the storage branch for request code 1 and the phone-state handlers.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    // Permission has been granted
                    target.checkStorageNotPhoneStateNeedPermission();
                } else {
                    // Permission request was denied.
                    if (PermissionUtils.shouldShowRequestPermissionRationale(target, PHONE_STATE_PERMISSIONS)) {
                        // User denied the permission
                        target.onStorageNotPhoneStateDenied();
                    } else {
                        // User denied the permission and checked never ask again
                        target.onStorageNotPhoneStateNeverAskAgain();
                    }
                }
                break;
        }
    }

    /**
     * The weak reference keeps a pending request from holding a destroyed activity alive. If the
     * activity is already gone, proceed and cancel do nothing.
     */
    private static final class PhoneStateRequest implements PermissionRequest {
        private final WeakReference<MustCheckPermissionActivity> weakTarget;

        private PhoneStateRequest(MustCheckPermissionActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            MustCheckPermissionActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PHONE_STATE_PERMISSIONS, REQUEST_CODE_PHONE_STATE);
        }

        @Override
        public void cancel() {
            MustCheckPermissionActivity target = weakTarget.get();
            if (target == null) return;
            // Cancelling counts as a plain denial, so the handler stores the denial time and
            // starts the one-day pause.
            target.onStorageNotPhoneStateDenied();
        }
    }

    /**
     * Storage counterpart of PhoneStateRequest, with the same weak-reference guard and request
     * code 0.
     */
    private static final class StoragePermissionRequest implements PermissionRequest {
        private final WeakReference<MustCheckPermissionActivity> weakTarget;

        private StoragePermissionRequest(MustCheckPermissionActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            MustCheckPermissionActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, STORAGE_PERMISSIONS, REQUEST_CODE_STORAGE);
        }

        @Override
        public void cancel() {
            MustCheckPermissionActivity target = weakTarget.get();
            if (target == null) return;
            // Cancelling routes to onStorageDenied, which saves the denial time and reports both
            // groups.
            target.onStorageDenied();
        }
    }

}
