package com.ixlera.apps.UI.View;

import android.content.Context;

/**
 * A MyDialog that is given a cancel button with setNegativeButton as well as the confirm button.
 */
public class MyCancelDialog extends MyDialog {
    public MyCancelDialog(Context context) {
        // The cancel button is set up by setNegativeButton, as in MyDialog.
        super(context);
    }
}
