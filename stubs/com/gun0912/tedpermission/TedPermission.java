// Stand-in for TedPermission 2.x (gun0912.ted:tedpermission, not served; the served 3.x has
// another API): TedPermission.with(context) gives the builder whose check() asks for the
// permissions (see PermissionBuilder).
package com.gun0912.tedpermission;

import android.content.Context;

public class TedPermission {

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder extends PermissionBuilder<Builder> {
        private Builder(Context context) {
            super(context);
        }

        public void check() {
            checkPermissions();
        }
    }
}
