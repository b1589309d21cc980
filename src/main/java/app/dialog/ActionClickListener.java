/*
 * Abstract dialog listener whose onAction receives the DialogBuilder and the dialog; the platform
 * onClick is left as a no-op.
 */
package app.dialog;

import android.content.DialogInterface;

import com.telmero.bwallet.ui.dialog.DialogBuilder;

public abstract class ActionClickListener implements DialogInterface.OnClickListener {

    public abstract void onAction(DialogBuilder builder, DialogInterface dialog);

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
