/*
 * Adds setters to AlertDialog.Builder that attach a listener to a button labelled with the
 * platform's OK or Cancel string; each returns this DialogBuilder, so chained calls keep the
 * subclass type.
 */
package dialogs;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * An alert builder whose OK and Cancel buttons take only their listeners.
 */
public final class DialogBuilder extends AlertDialog.Builder {

    public DialogBuilder(Context context) {
        super(context);
    }

    public DialogBuilder setPositiveListener(DialogInterface.OnClickListener listener) {
        setPositiveButton(android.R.string.ok, listener);
        return this;
    }

    public DialogBuilder setNegativeListener(DialogInterface.OnClickListener listener) {
        setNegativeButton(android.R.string.cancel, listener);
        return this;
    }
}
