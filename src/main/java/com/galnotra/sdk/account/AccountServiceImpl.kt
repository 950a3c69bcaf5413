package com.galnotra.sdk.account

import com.galnotra.sdk.account.base.manager.UserManager
import com.galnotra.sdk.account.base.model.User

/**
 * Answers the user signed in at UserManager.
 */
class AccountServiceImpl : AccountService {
    override fun getCurrentUser(): User? = UserManager.getInstance().currentUser
}
