/*
 * Stand-in for TedPermission 2.x's entry point, over the served 3.3.0 library: with(Context)
 * returns a builder whose check() runs the library's own permission check.
 */
package com.gun0912.tedpermission;

import android.content.Context;

public class TedPermission {

    /**
     * The served builder takes its context from TedPermissionProvider, so context is not kept.
     */
    public static Builder with(Context context) {
        return new Builder();
    }

    public static class Builder extends PermissionBuilder<Builder> {

        public void check() {
            checkPermissions();
        }
    }
}
