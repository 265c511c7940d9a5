/*
 * Handles the two buttons of a dialog owned by MainActivity. Branch 0 requests READ_PHONE_STATE,
 * and branch 1 closes the activity and exits the process. Each instance holds both the activity
 * and the dialog it closes.
 */
package unnamed;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

import com.selrira.consors.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionDialogClickListener implements View.OnClickListener {
    public final int branch;
    public final Object activity;
    public final Object dialog;

    public PermissionDialogClickListener(int branch, Object activity, Object dialog) {
        this.branch = branch;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override 
    public final void onClick(View view) {
        switch (this.branch) {
            case 0:
                SharedPreferences sharedPreferences = ((MainActivity) this.activity).sharedPref;
                if (sharedPreferences != null) {
                    // The IsFirstLaunch flag is cleared before the permission request runs; apply
                    // writes it asynchronously.
                    sharedPreferences.edit().putBoolean("IsFirstLaunch", false).apply();
                    ((MainActivity) this.activity).askForPermission("android.permission.READ_PHONE_STATE", null);
                    ((Dialog) this.dialog).dismiss();
                    return;
                }
                // A null sharedPref throws the uninitialized-property exception, so no flag is
                // written, no permission is requested and the dialog stays open.
                Intrinsics.throwUninitializedPropertyAccessException("sharedPref");
                throw null;
            case 1:
                ((Dialog) this.dialog).dismiss();
                ((MainActivity) this.activity).finish();
                // System.exit(0) ends the process after finish, so the following return is not
                // reached in practice.
                System.exit(0);
                return;
            default:
                throw null;
        }
    }
}
