package unnamed;

import android.app.AlertDialog;

import p.u.b.p_2;
import p.u.c.h;
import p.u.c.i_2;

/**
 * Both shared instances behave the same: each dismisses the dialog passed in and returns p.p_2.a.
 */
public final class DialogDismissAction extends i_2 implements p_2 {
    public static final DialogDismissAction INSTANCE_0 = new DialogDismissAction(0);
    public static final DialogDismissAction INSTANCE_1 = new DialogDismissAction(1);
    public final int index;


    public DialogDismissAction(int index) {
        super(2);
        this.index = index;
    }

    @Override
    public final Object a(Object dialogObject, Object whichObject) {
        switch (this.index) {
            case 0:
                AlertDialog dialog = (AlertDialog) dialogObject;
                Integer which = (Integer) whichObject;
                // A null dialog is not dismissed; it reaches throw null after h.a("dialog").
                if (dialog != null) {
                    dialog.dismiss();
                    return p.p_2.a;
                }
                h.a("dialog");
                throw null;
            case 1:
                AlertDialog dialog2 = (AlertDialog) dialogObject;
                Integer which2 = (Integer) whichObject;
                if (dialog2 != null) {
                    dialog2.dismiss();
                    return p.p_2.a;
                }
                h.a("dialog");
                throw null;
            // Index values other than 0 and 1 throw NullPointerException.
            default:
                throw null;
        }
    }
}
