// Stand-in for XXPermissions' OnPermissionPageCallback: after the user comes back from the
// app's settings page, whether the permissions are now all granted.
package com.hjq.permissions;

public interface OnPermissionPageCallback {
    void onGranted();

    void onDenied();
}
