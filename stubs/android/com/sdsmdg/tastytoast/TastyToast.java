// Stand-in for the TastyToast library: a plain Toast whose text is prefixed by its type.
package com.sdsmdg.tastytoast;

import android.content.Context;
import android.widget.Toast;

public class TastyToast {

    /** type: 1 success, 2 warning, 3 error, 4 info; anything else leaves the text as is. */
    public static Toast makeText(Context context, String msg, int length, int type) {
        String prefix;
        switch (type) {
            case 1: prefix = "\u2714 "; break;
            case 2: prefix = "\u26A0 "; break;
            case 3: prefix = "\u2716 "; break;
            case 4: prefix = "\u2139 "; break;
            default: prefix = "";
        }
        return Toast.makeText(context, prefix + msg, length);
    }
}
