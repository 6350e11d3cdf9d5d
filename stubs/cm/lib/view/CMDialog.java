// Stand-in for the maker's cm.lib.view.CMDialog (not served anywhere): only the members the app uses.
package cm.lib.view;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;

/**
 * Dialog base of the maker's library: an AppCompatDialog bound to an activity.
 */
public class CMDialog extends AppCompatDialog {
    public CMDialog(AppCompatActivity activity) {
        super(activity);
    }

    /**
     * Shows the dialog. The library's two flags are not documented; this stand-in reads
     * the first as "cancelable" and the second as "cancel on touch outside".
     */
    public void show(boolean cancelable, boolean cancelOnTouchOutside) {
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelOnTouchOutside);
        show();
    }
}
