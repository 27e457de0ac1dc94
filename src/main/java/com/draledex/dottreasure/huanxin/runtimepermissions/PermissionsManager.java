package com.draledex.dottreasure.huanxin.runtimepermissions;

import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 运行时权限：聊天页收到的权限结果在这里分发给等待这些权限的调用方
 */
public class PermissionsManager {

    private static final PermissionsManager mInstance = new PermissionsManager();

    private final List<PermissionsResultAction> mPendingActions = new ArrayList<>();

    public static PermissionsManager getInstance() {
        return mInstance;
    }

    /** 等待权限结果 */
    public synchronized void addPendingAction(PermissionsResultAction action) {
        mPendingActions.add(action);
    }

    /**
     * Each waiting action hears every permission it waits for; one that has heard all of them,
     * or has been denied one, stops waiting.
     */
    public synchronized void notifyPermissionsChange(String[] permissions, int[] results) {
        for (int i = mPendingActions.size() - 1; i >= 0; i--) {
            PermissionsResultAction action = mPendingActions.get(i);
            for (int j = 0; j < permissions.length && j < results.length; j++) {
                if (action.onResult(permissions[j], results[j] == PackageManager.PERMISSION_GRANTED)) {
                    mPendingActions.remove(i);
                    break;
                }
            }
        }
    }

    /** 一组权限的结果：全部允许 onGranted，任一拒绝 onDenied */
    public abstract static class PermissionsResultAction {
        private final Set<String> mWaiting = new HashSet<>();

        public PermissionsResultAction(String... permissions) {
            for (String p : permissions) mWaiting.add(p);
        }

        public abstract void onGranted();

        public abstract void onDenied(String permission);

        // true when this action is done
        final boolean onResult(String permission, boolean granted) {
            if (!mWaiting.remove(permission)) {
                return false;
            }
            if (!granted) {
                onDenied(permission);
                return true;
            }
            if (mWaiting.isEmpty()) {
                onGranted();
                return true;
            }
            return false;
        }
    }
}
