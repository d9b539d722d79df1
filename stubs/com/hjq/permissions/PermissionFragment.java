// Stand-in for XXPermissions' PermissionFragment: a headless fragment added to the activity that
// runs one system permission request (or one visit to the settings page) and reports its outcome.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * A headless fragment that runs one permission request or one settings-page visit. It passes the
 * outcome to the interceptor or the page callback, then removes itself.
 */
public final class PermissionFragment extends Fragment {
    private ArrayList<String> permissions;
    private IPermissionInterceptor interceptor;
    private OnPermissionCallback callback;
    private OnPermissionPageCallback pageCallback;

    private final ActivityResultLauncher<String[]> requestLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(), result -> onRequestResult());
    private final ActivityResultLauncher<Intent> settingsLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> onSettingsResult());

    /**
     * Asks the system for the permissions not granted yet, then tells interceptor which were
     * granted and which denied, and finishes the request.
     */
    public static void launch(Activity activity, ArrayList<String> permissions, IPermissionInterceptor interceptor,
                              OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.interceptor = interceptor;
        fragment.callback = callback;
        add(activity, fragment);
    }

    static void startSettings(Activity activity, ArrayList<String> permissions, OnPermissionPageCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.pageCallback = callback;
        add(activity, fragment);
    }

    private static void add(Activity activity, PermissionFragment fragment) {
        // Unlike XXPermissions, which also works from a plain Activity, this stub throws for any
        // activity that is not a FragmentActivity.
        if (!(activity instanceof FragmentActivity)) {
            throw new IllegalArgumentException("permission requests need a FragmentActivity");
        }
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(fragment, null)
                .commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (permissions == null) {
            // re-created by the system: the request it belonged to is gone
            remove();
            return;
        }
        if (pageCallback != null) {
            settingsLauncher.launch(settingsIntent());
            return;
        }
        LinkedHashSet<String> request = new LinkedHashSet<>();
        for (String permission : permissions) {
            if (!XXPermissions.isGranted(requireContext(), permission)) {
                request.addAll(XXPermissions.runtimePermissionsFor(permission));
            }
        }
        if (request.isEmpty()) onRequestResult();
        else requestLauncher.launch(request.toArray(new String[0]));
    }

    private Intent settingsIntent() {
        String packageName = requireContext().getPackageName();
        // Only the all-files page or the app's details page is chosen here, while XXPermissions
        // picks a settings page to suit each special permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && permissions.contains(Permission.MANAGE_EXTERNAL_STORAGE)
                && !Environment.isExternalStorageManager()) {
            return new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:" + packageName));
        }
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null));
    }

    private void onRequestResult() {
        Activity activity = getActivity();
        if (activity == null || permissions == null) return;
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            (XXPermissions.isGranted(activity, permission) ? granted : denied).add(permission);
        }
        if (denied.isEmpty()) {
            interceptor.grantedPermissionRequest(activity, permissions, granted, true, callback);
        } else {
            // the system no longer shows its dialog for a permission denied without a rationale
            boolean doNotAskAgain = false;
            for (String permission : denied) {
                for (String p : XXPermissions.runtimePermissionsFor(permission)) {
                    if (!XXPermissions.isGranted(activity, p) && !activity.shouldShowRequestPermissionRationale(p)) {
                        doNotAskAgain = true;
                    }
                }
            }
            if (!granted.isEmpty()) interceptor.grantedPermissionRequest(activity, permissions, granted, false, callback);
            interceptor.deniedPermissionRequest(activity, permissions, denied, doNotAskAgain, callback);
        }
        interceptor.finishPermissionRequest(activity, permissions, false, callback);
        remove();
    }

    private void onSettingsResult() {
        Activity activity = getActivity();
        if (activity == null || permissions == null) return;
        if (XXPermissions.getDenied(activity, permissions).isEmpty()) pageCallback.onGranted();
        else pageCallback.onDenied();
        remove();
    }

    private void remove() {
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
