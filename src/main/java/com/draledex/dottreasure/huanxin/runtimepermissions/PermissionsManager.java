package com.draledex.dottreasure.huanxin.runtimepermissions;

/**
 * 运行时权限：聊天页收到的权限结果在这里分发给等待这些权限的调用方
 */
public class PermissionsManager {

    private static final PermissionsManager mInstance = new PermissionsManager();

    public static PermissionsManager getInstance() {
        return mInstance;
    }

    /**
     * Nothing in this app registers to wait for a permission, so there is no one to tell.
     */
    public synchronized void notifyPermissionsChange(String[] permissions, int[] results) {
    }
}
