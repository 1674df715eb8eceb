// Stand-in for TedPermission 2.x (gun0912.ted:tedpermission, not served): the request builder.
// check() asks the platform for the permissions through the calling activity's
// ActivityResultRegistry; when some are refused it shows the denied message (if one is set) and
// then reports the refused ones.
package com.gun0912.tedpermission;

import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

@SuppressWarnings("unchecked")
public abstract class PermissionBuilder<T extends PermissionBuilder> {
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    private final Context context;
    private PermissionListener listener;
    private String[] permissions = new String[0];
    private CharSequence deniedMessage;

    PermissionBuilder(Context context) {
        this.context = context;
    }

    public T setPermissionListener(PermissionListener listener) {
        this.listener = listener;
        return (T) this;
    }

    public T setPermissions(String... permissions) {
        this.permissions = permissions;
        return (T) this;
    }

    public T setDeniedMessage(CharSequence deniedMessage) {
        this.deniedMessage = deniedMessage;
        return (T) this;
    }

    protected void checkPermissions() {
        List<String> notGranted = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                notGranted.add(permission);
            }
        }
        if (notGranted.isEmpty()) {
            listener.onPermissionGranted();
            return;
        }
        // The platform request needs a ComponentActivity, found by unwrapping the context;
        // TedPermission itself asks through an activity of its own that it starts, so there any
        // context can ask.
        ComponentActivity activity = findActivity(context);
        if (activity == null) {
            // Nobody can be asked without an activity: the missing permissions stay refused.
            listener.onPermissionDenied(notGranted);
            return;
        }
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register("tedpermission#" + NEXT_KEY.getAndIncrement(),
                new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> result) -> {
                    launcher[0].unregister();
                    List<String> denied = new ArrayList<>();
                    for (String permission : notGranted) {
                        if (!Boolean.TRUE.equals(result.get(permission))) {
                            denied.add(permission);
                        }
                    }
                    if (denied.isEmpty()) {
                        listener.onPermissionGranted();
                    } else if (deniedMessage == null || deniedMessage.length() == 0 || activity.isFinishing()) {
                        listener.onPermissionDenied(denied);
                    } else {
                        new AlertDialog.Builder(activity)
                                .setMessage(deniedMessage)
                                .setCancelable(false)
                                .setNegativeButton(android.R.string.ok, (dialog, which) -> listener.onPermissionDenied(denied))
                                .show();
                    }
                });
        launcher[0].launch(notGranted.toArray(new String[0]));
    }

    private static ComponentActivity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof ComponentActivity) {
                return (ComponentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
