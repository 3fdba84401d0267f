/*
 * Guards storage work with a single state check that also tells the user when it fails.
 */
package com.ixtatia.photocollage.utils;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import com.ixtatia.photocollage.R;

public class StorageUtils {

    /**
     * True when external storage is mounted; otherwise the user is told so and false is returned.
     */
    public static boolean checkSd(Context context) {
        // A read-only mount reports a different state, so it also counts as unavailable.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return true;
        }
        Toast.makeText(context, R.string.no_storage, Toast.LENGTH_LONG).show();
        return false;
    }
}
