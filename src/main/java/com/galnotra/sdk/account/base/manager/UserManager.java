package com.galnotra.sdk.account.base.manager;

import com.galnotra.sdk.account.base.model.User;
import com.galnotra.sdk.base.vip.VipInfo;

/**
 * Holds the signed-in user and the user's VIP info.
 */
public final class UserManager {
    private static final UserManager INSTANCE = new UserManager();

    private volatile User currentUser;
    private volatile VipInfo vipInfo;

    private UserManager() {}

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public User getCurrentUser() {
        return currentUser;
    }

    /**
     * Sign-in sets the user here; null means nobody is signed in.
     */
    public void setCurrentUser(User user) {
        currentUser = user;
    }

    public VipInfo getVipInfo() {
        return vipInfo;
    }

    public void setVipInfo(VipInfo info) {
        vipInfo = info;
    }
}
