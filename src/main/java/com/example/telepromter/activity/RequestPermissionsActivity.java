package com.example.telepromter.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Trace;
import android.provider.Settings;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.vksoft.telepromter.video.captions.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;
import java.util.Set;

/**
 * A simple activity to request for permissions/Re-Request for permission, if will denied permission and Showing the
 * <b>dialogue which will explains that: </b> need permission for <b> <font color="black">[Storage]</font></b>
 */
public class RequestPermissionsActivity extends Activity {
    /**
     * Static, and filled only by requestPermissionsIfNeeded. Until that runs, hasAllPermissions
     * sees an empty map and requestAllPermissions requests nothing.
     */
    public static HashMap<String, String> permissionTypes = new HashMap<>();
    public Intent previousIntent;

    /**
     * Opens this activity in place of the given one if any required permission is missing.
     *
     * @param activity Activity whose intent is started again once the permissions are granted.
     * @return true, if the permission screen was opened, false if all permissions are already given.
     */
    public static boolean requestPermissionsIfNeeded(Activity activity) {        // add all permission here
        // Read and write share the label "STORAGE", so the denied dialog lists it once.
        permissionTypes.put(android.Manifest.permission.READ_EXTERNAL_STORAGE, "STORAGE");
        permissionTypes.put(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, "STORAGE");
        permissionTypes.put(android.Manifest.permission.CAMERA, "CAMERA");
        permissionTypes.put(android.Manifest.permission.RECORD_AUDIO, "MICROPHONE");

        // The caller is finished, and its intent travels as "previous_intent" so it can be
        // restarted once everything is granted.
        if (!hasAllPermissions(activity)) {
            Intent intent = new Intent(activity, RequestPermissionsActivity.class);
            intent.putExtra("previous_intent", activity.getIntent());
            activity.startActivity(intent);
            activity.finish();
            return true;
        }
        return false;
    }

    /**
     * Check whether you have already given permission or not.
     *
     * @param context Context in which this method was executed.
     * @return true, if already given that permissions else false.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean hasAllPermissions(Context context) {
        // The trace section is closed in finally, so the early return still ends it.
        Trace.beginSection("hasPermission");
        try {
            for (String permission : permissionTypes.keySet()) {
                if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            return true;
        } finally {
            Trace.endSection();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 20 marks a return from the app settings screen. Requesting again lets
        // onRequestPermissionsResult recheck what the user changed.
        if (requestCode == 20) {
            requestAllPermissions();
        }
    }

    /**
     * Keeps the intent to return to and requests all permissions.
     *
     * @param savedInstanceState If non-null, this is the previous state it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        // The launching intent must carry "previous_intent"; it is restarted unchanged when all
        // permissions are granted.
        previousIntent = (Intent) bundle.get("previous_intent");
        requestAllPermissions();
    }

    /**
     * Show dialog for permission. which will explains that: need permission as you have denied it.
     *
     * @param deniedLabels List containing the names of all the denied permissions.
     */
    public void showPermissionDeniedDialog(ArrayList<String> deniedLabels) {
        StringBuilder sb = new StringBuilder();
        sb.append(Arrays.toString(deniedLabels.toArray()));
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_setting_permission, null);
        alertDialog.setView(view);

        TextView textViewNotNow = view.findViewById(R.id.permissionNotNow);
        TextView textViewSetting = view.findViewById(R.id.permissionSetting);
        TextView textViewMsg = view.findViewById(R.id.permissionMessage);

        // Arrays.toString yields "[STORAGE, CAMERA]", and stripping the first and last characters
        // leaves "STORAGE, CAMERA". An empty list yields "".
        String content = " need permission for <b> <font color='black'>" + sb.substring(1, sb.length() - 1) + ".</font></b>";
        textViewMsg.setText(Html.fromHtml(getResources().getString(R.string.app_name) + content + "<br> Tap Settings > Permissions, and turn Permissions on."));
        Objects.requireNonNull(alertDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        alertDialog.show();

        textViewSetting.setOnClickListener(v -> openAppSettings(alertDialog, v));

        textViewNotNow.setOnClickListener(v -> dismissAndFinish(alertDialog, v));
    }

    /**
     * Opens the application settings screen so that permissions can be allowed manually.
     *
     * @param alertDialog Dialog to dismiss.
     * @param v           Clicked view.
     */
    private void openAppSettings(AlertDialog alertDialog, View v) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + getPackageName()));

        // The same request code 20 is checked in onActivityResult.
        startActivityForResult(intent, 20);
        alertDialog.dismiss();
    }

    /**
     * Dismisses the permission dialog and finishes the current activity.
     *
     * @param alertDialog Dialog to dismiss.
     * @param v           Clicked view.
     */
    private void dismissAndFinish(AlertDialog alertDialog, View v) {
        alertDialog.dismiss();
        finish();
    }

    /**
     * Handle on permission granted & denied actions.
     * If permission is granted then go to the previous activity.
     * <b>onRequestPermissionsResult</b> call when the user responds to a system permission dialog.
     *
     * @param requestCode  A code corresponding to the request
     * @param permissions  An array that contains user-requested permissions
     * @param grantResults An array corresponding to the permissions array
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (allGranted(grantResults)) {
            // Together with overridePendingTransition(0, 0) after finish, the switch back happens
            // without animation.
            previousIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(previousIntent);
            finish();
            overridePendingTransition(0, 0);
        } else {
            boolean finished = false;
            ArrayList<String> list = new ArrayList<>();
            for (int i = 0; i < grantResults.length; i++) {
                // Labels are deduplicated, so two denied storage permissions add "STORAGE" once.
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    if (!list.contains(Objects.requireNonNull(permissionTypes.get(permissions[i])).trim())) {
                        list.add(Objects.requireNonNull(permissionTypes.get(permissions[i])).trim());
                    }
                }
            }

            // If any permission can still show a rationale, the activity just finishes. The
            // settings dialog appears only when none can, as after "don't ask again".
            for (String permission : permissionTypes.keySet()) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    finish();
                    finished = true;
                }
            }
            if (!finished) {
                showPermissionDeniedDialog(list);
            }
        }
    }

    /**
     * Determine the all permission have been granted or not.
     *
     * @param grantResults An array corresponding to the permissions array
     * @return true, if already given that permissions else false.
     */
    public final boolean allGranted(int[] grantResults) {
        // An empty grantResults array returns true.
        boolean granted = true;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        return granted;
    }

    /**
     * Handles call requestPermissions on all keys from the map.
     */
    public final void requestAllPermissions() {
        Set<String> keys = permissionTypes.keySet();
        String[] permissionTypesArray = keys.toArray(new String[keys.size()]);
        Trace.beginSection("requestPermissions");
        // Request code 1 is not checked in onRequestPermissionsResult.
        requestPermissions(permissionTypesArray, 1);
        Trace.endSection();
    }
}
