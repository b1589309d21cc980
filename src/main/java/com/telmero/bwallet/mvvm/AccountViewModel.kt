/*
 * Account actions such as login, password changes, user management, phone codes, identity checks,
 * version checks and key exchange run through AuthApi. Each public method launches a coroutine in
 * viewModelScope, collects the flow the repository returns, and writes every emitted Resource to
 * one of the MutableLiveData fields for the UI to observe. Most emissions pass through
 * handleResult first; auditStatus and keyData receive the raw Resource. Some fields are shared by
 * several methods, so an observer sees results from every method that writes to that field.
 * fetchKeyData also stores a decrypted key in SessionManager, and checkVersion also posts an
 * EventBus event.
 */
package com.telmero.bwallet.mvvm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.crypto.CipherUtils
import com.telmero.bwallet.R
import com.telmero.bwallet.entity.BaseKeyData
import com.telmero.bwallet.entity.NotifyEvent
import com.telmero.bwallet.entity.NullData
import com.telmero.bwallet.entity.VersionInfo
import com.telmero.bwallet.network.response.AccountResp
import com.telmero.bwallet.network.response.IdVerifyResp
import com.telmero.bwallet.network.response.ImageCodeData
import com.telmero.bwallet.network.response.LoginResp
import com.telmero.bwallet.network.response.MkAuditStatusResp
import com.telmero.bwallet.network.response.OperatorInfoResp
import com.telmero.bwallet.network.response.UserInfoData
import com.telmero.bwallet.utils.ToastUtils
import app.core.KeyLoader
import app.core.SessionManager
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import app.auth.AuthApi
import app.data.Resource
import app.session.UserSession
import java.util.UUID

/**
 * Every emission of a collected flow is written to its LiveData in order, so observers may see
 * several states for one call.
 */
class AccountViewModel(private val repository: AuthApi) : BaseViewModel() {
    val loginResult: MutableLiveData<Resource<LoginResp>> = MutableLiveData()
    val resetResult: MutableLiveData<Resource<NullData>> = MutableLiveData()
    val feedbackResult: MutableLiveData<Resource<NullData>> = MutableLiveData()
    val checkCodeResult: MutableLiveData<Resource<NullData>> = MutableLiveData()
    val addUserResult: MutableLiveData<Resource<NullData>> = MutableLiveData()
    val deleteUserResult: MutableLiveData<Resource<NullData>> = MutableLiveData()
    val accountInfo: MutableLiveData<Resource<AccountResp>> = MutableLiveData()
    val userInfo: MutableLiveData<Resource<UserInfoData>> = MutableLiveData()
    val operatorInfo: MutableLiveData<Resource<OperatorInfoResp>> = MutableLiveData()
    val versionInfo = MutableLiveData<VersionInfo>()
    val sendCodeResult = MutableLiveData<Resource<NullData>>()
    val forgetPwdResult = MutableLiveData<Resource<NullData>>()
    val idVerifyResult = MutableLiveData<Resource<IdVerifyResp>>()
    val imageCode = MutableLiveData<Resource<ImageCodeData>>()
    val keyData = MutableLiveData<Resource<BaseKeyData>>()
    val auditStatus = MutableLiveData<Resource<MkAuditStatusResp>>()
    val updateResult = MutableLiveData<Resource<NullData>>()

    fun login(username: String, pwd: String, code: String, uuid: String) {
        viewModelScope.launch {
            repository.login(username, pwd, code, uuid).collect {
                // The username is attached as the tag before handleResult, so the login observer
                // can tell which account the result is for.
                it.setTag(username)
                loginResult.value = handleResult(it)
            }
        }
    }

    fun logout() {
        // The result is not published, so callers get no signal of success or failure.
        viewModelScope.launch { repository.unlockUser(UserSession.getUserAccount()).collect() }
    }

    fun loadAccount() {
        viewModelScope.launch {
            repository.getAccountInfo().collect {
                accountInfo.value = handleResult(it)
            }
        }
    }

    fun changePassword(username: String, oldPwd: String, pwd: String, code: String) {
        viewModelScope.launch {
            repository.changePassword(username, oldPwd, pwd, code).collect {
                feedbackResult.value = handleResult(it)
            }
        }
    }

    fun updateUser(userId: String, pwd: String, phone: String, roleIds: List<Int>) {
        viewModelScope.launch {
            repository.updateUser(userId, pwd, phone, roleIds).collect {
                // updateUser and addUser both write to addUserResult, so one observer receives
                // results from both.
                addUserResult.value = handleResult(it)
            }
        }
    }

    fun addUser(pwd: String, phone: String, roleIds: List<Int>) {
        viewModelScope.launch {
            repository.createAccount(pwd, phone, roleIds).collect {
                addUserResult.value = handleResult(it)
            }
        }
    }

    fun registerUser(registrantName: String, registrantId: String) {
        viewModelScope.launch {
            repository.submitRegistrant(registrantName, registrantId).collect {
                // The registrant result goes to resetResult. In the same way, unbindPhone writes
                // forgetPwdResult, changePassword writes feedbackResult and submitFeedback writes
                // updateResult.
                resetResult.value = handleResult(it)
            }
        }
    }

    fun unbindPhone(phone: String) {
        viewModelScope.launch {
            repository.unbindPhone(phone).collect {
                forgetPwdResult.value = handleResult(it)
            }
        }
    }

    fun checkCode(phone: String, code: String, tag: Int = -1) {
        viewModelScope.launch {
            repository.verifyPhoneCode(phone, code).collect {
                // The tag defaults to -1. Callers sharing checkCodeResult can pass their own tag
                // to tell which request a result came from.
                it.setTag(tag)
                checkCodeResult.value = handleResult(it)
            }
        }
    }

    fun verifyId(registrantName: String, registrantId: String) {
        viewModelScope.launch {
            repository.verifyIdentity(registrantName, registrantId).collect {
                idVerifyResult.value = handleResult(it)
            }
        }
    }

    fun checkAuditStatus() {
        viewModelScope.launch {
            repository.getMkAuditStatus().collect {
                // Unlike most methods, the Resource is published without handleResult.
                auditStatus.value = it
            }
        }
    }

    fun checkVersion() {
        viewModelScope.launch {
            repository.getVersionInfo().collect {
                // Only Success emissions are used; loading and error states from this flow never
                // reach versionInfo. The EventBus post runs before the LiveData write, so event
                // subscribers are notified first.
                if (it is Resource.Success) {
                    EventBus.getDefault().post(NotifyEvent(NotifyEvent.VERSION, obj = it.getData()))
                    versionInfo.value = it.getData()
                }
            }
        }
    }

    fun fetchKeyData() {
        // The hyphens are stripped from the random UUID, turning its 36 characters into 32 hex
        // characters. The same string is sent to the server and later used as the session key, so
        // the two match.
        val uuid = "-".toRegex().replace(UUID.randomUUID().toString(), "")
        viewModelScope.launch {
            repository.getBaseKey(uuid).collect {
                // The raw response is published before the decryption below runs. Observers can
                // therefore see keyData before the session entry is saved.
                keyData.value = it
                // Decrypt the received key with the private key and store it under the request uuid
                it.getData()?.data?.let { keyData ->
                    val key: String = CipherUtils.decrypt(keyData.content, KeyLoader.priKey)
                    // The decrypted key is stored under the stripped request uuid. This only
                    // happens when the response carries nested data; otherwise nothing is saved.
                    SessionManager.getInstance().saveSession(uuid, key)
                }
            }
        }
    }

    fun deleteUsers(userIds: Array<String>) {
        viewModelScope.launch {
            repository.deleteUsers(userIds).collect {
                // The whole array is sent in one request, and a single result covers every id in
                // it.
                deleteUserResult.value = handleResult(it)
            }
        }
    }

    fun submitFeedback(content: String) {
        viewModelScope.launch {
            repository.submitFeedback(content).collect {
                updateResult.value = handleResult(it)
            }
        }
    }

    fun sendCode(phone: String, type: Int = 1, tag: Int = 0) {
        viewModelScope.launch {
            repository.sendSmsCode(phone, type).collect {
                // The tag is set first and the toast shows only on success, both before the result
                // is published to sendCodeResult.
                it.setTag(tag)
                if (it is Resource.Success) {
                    ToastUtils.show(R.string.tips_check_code_sended)
                }
                sendCodeResult.value = handleResult(it)
            }
        }
    }
}
