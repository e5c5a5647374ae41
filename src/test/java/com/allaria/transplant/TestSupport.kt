package com.allaria.transplant

import com.allaria.library.common.core.user.UserController
import com.allaria.library.common.core.user.UserInfo
import com.allaria.transplant.data.repository.UserRepository
import com.valroza.utils.db.DBManager
import kotlinx.coroutines.runBlocking
import stubserver.StubServer
import java.io.File

/**
 * Shared by the tests: the stand-in server (one per test JVM, the app pointed at it through the
 * app.server setting) and a login through the app's own UserRepository (RxHttp).
 */
object TestSupport {
    private var server: StubServer? = null

    @JvmStatic
    @Synchronized
    fun server(): StubServer {
        val s = server ?: StubServer.start(0, File(System.getProperty("stub.seed", "stubs/seed.json")))
        server = s
        System.setProperty("app.server", s.baseUrl())
        System.setProperty("app.socket", s.socketUrl())
        return s
    }

    /**
     * Logs in with phone and SMS code (the code the server sent), and keeps the user as the
     * phone-login screen does: login cache, user table and account list.
     */
    @JvmStatic
    fun login(phone: String): UserInfo = runBlocking {
        val s = server()
        UserRepository.sendSms(phone).await()
        val user = UserRepository.login_sms(phone, s.lastSmsCode(phone)).await()
        val info = com.valroza.utils.db.table.UserInfo()
        info.userId = user.id
        info.token = user.token
        info.phone = user.phone
        info.status = user.status
        UserController.instance!!.saveLoginResultCache(user)
        DBManager.getInstance().saveUserInfo(info)
        DBManager.getInstance().saveAccountList(info)
        user
    }
}
