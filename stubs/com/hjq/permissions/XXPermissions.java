// Stand-in for XXPermissions (com.hjq.permissions), which is not served here: answers from the real
// permission state, asking the system (through the activity's result registry) for what is missing.
package com.hjq.permissions;

import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class XXPermissions {
    private static final AtomicInteger requests = new AtomicInteger();
    private final ComponentActivity activity;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(ComponentActivity activity) {
        this.activity = activity;
    }

    /**
     * This stub takes only a ComponentActivity; XXPermissions.with also accepts a Context or a
     * Fragment.
     */
    public static XXPermissions with(ComponentActivity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String permission) {
        permissions.add(permission);
        return this;
    }

    /**
     * This stub asks for every permission through the runtime request contract; XXPermissions
     * sends special permissions such as SYSTEM_ALERT_WINDOW or MANAGE_EXTERNAL_STORAGE to their
     * settings screens instead.
     */
    public void request(OnPermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
        }
        if (missing.isEmpty()) {
            callback.onGranted(permissions, true);
            return;
        }
        ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
        ActivityResultLauncher<String[]> request = activity.getActivityResultRegistry().register(
                "XXPermissions#" + requests.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> result) -> {
                    launcher[0].unregister();
                    List<String> granted = new ArrayList<>(), denied = new ArrayList<>();
                    boolean never = false;
                    for (String p : permissions) {
                        if (!missing.contains(p) || Boolean.TRUE.equals(result.get(p))) granted.add(p);
                        else {
                            denied.add(p);
                            never |= !ActivityCompat.shouldShowRequestPermissionRationale(activity, p);
                        }
                    }
                    if (!granted.isEmpty()) callback.onGranted(granted, denied.isEmpty());
                    if (!denied.isEmpty()) callback.onDenied(denied, never);
                });
        launcher[0] = request;
        request.launch(missing.toArray(new String[0]));
    }
}
