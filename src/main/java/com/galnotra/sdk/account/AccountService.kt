package com.galnotra.sdk.account

import com.galnotra.sdk.account.base.model.User

/**
 * The account module's service, found through ServiceManager.
 */
interface AccountService {
    /** The signed-in user, or null when nobody is signed in. */
    fun getCurrentUser(): User?
}
