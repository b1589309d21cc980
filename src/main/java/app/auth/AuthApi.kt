package app.auth

import app.data.Resource
import com.telmero.bwallet.entity.BaseKeyData
import com.telmero.bwallet.entity.NullData
import com.telmero.bwallet.entity.VersionInfo
import com.telmero.bwallet.network.response.AccountResp
import com.telmero.bwallet.network.response.IdVerifyResp
import com.telmero.bwallet.network.response.LoginResp
import com.telmero.bwallet.network.response.MkAuditStatusResp
import kotlinx.coroutines.flow.Flow

/**
 * Each call suspends and returns a Flow wrapping Resource; calls with no payload use NullData.
 * Argument lists match the request builders in this package: login takes what RegisterCoroutine
 * passes to signLogin, sendSmsCode what FetchPageCoroutine passes, and updateUser the pwd, phone,
 * roleIds and userId that AssignRolesCoroutine sends.
 */
interface AuthApi {
    //获得基础密钥
    suspend fun getBaseKey(uuid: String): Flow<Resource<BaseKeyData>>

    //登录
    suspend fun login(
        username: String, pwd: String, code: String, uuid: String
    ): Flow<Resource<LoginResp>>

    //创建账户
    suspend fun createAccount(
        pwd: String, phone: String, roleIds: List<Int>
    ): Flow<Resource<NullData>>

    //获取版本信息
    suspend fun getVersionInfo(): Flow<Resource<VersionInfo>>

    //获取账户信息
    suspend fun getAccountInfo(): Flow<Resource<AccountResp>>

    //删除用户列表
    suspend fun deleteUsers(
        userIds: Array<String>
    ): Flow<Resource<NullData>>

    //获取验证码
    suspend fun sendSmsCode(
        phone: String, type: Int
    ): Flow<Resource<NullData>>

    //修改密码
    suspend fun changePassword(
        username: String, oldPwd: String, pwd: String, code: String
    ): Flow<Resource<NullData>>

    //解锁用户
    suspend fun unlockUser(
        username: String
    ): Flow<Resource<NullData>>

    //修改信息
    suspend fun updateUser(
        userId: String, pwd: String, phone: String, roleIds: List<Int>
    ): Flow<Resource<NullData>>

    //请求反馈
    suspend fun submitFeedback(content: String): Flow<Resource<NullData>>

    //身份核验
    suspend fun verifyIdentity(registrantName: String, registrantId: String): Flow<Resource<IdVerifyResp>>

    //校验短信验证码
    suspend fun verifyPhoneCode(phone: String, code: String): Flow<Resource<NullData>>

    //手机号解绑
    suspend fun unbindPhone(phone: String): Flow<Resource<NullData>>

    //提交登记人信息
    suspend fun submitRegistrant(registrantName: String, registrantId: String): Flow<Resource<NullData>>

    //账户申请状态
    suspend fun getMkAuditStatus(): Flow<Resource<MkAuditStatusResp>>
}
