/*
 * Exposes the account and authentication calls as cold flows. Each call builds one request object,
 * hands it this repository, and runs it inside remoteData.request. The single Resource result is
 * emitted, and flowOn moves the work to ioDispatcher. Nothing is sent until a flow is collected,
 * and each collection sends a fresh request. Two calls differ: the feedback flow lets its request
 * object emit directly, and the audit-status flow assembles and signs its own parameter map first.
 */
package app.auth

import api.ApiService
import com.telmero.bwallet.entity.BaseKeyData
import com.telmero.bwallet.entity.NullData
import com.telmero.bwallet.entity.VersionInfo
import com.telmero.bwallet.network.response.AccountResp
import com.telmero.bwallet.network.response.IdVerifyResp
import com.telmero.bwallet.network.response.LoginResp
import com.telmero.bwallet.network.response.MkAuditStatusResp
import app.crypto.CipherUtils
import app.data.RemoteDataSource
import app.data.Resource
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.params.ApiParams
import app.core.KeyLoader

/**
 * service and remoteData are internal so the request objects, which receive this repository, can
 * reach them. ioDispatcher is used only through flowOn, so callers may collect from any context.
 */
class WalletRemoteRepository(
  internal val service: ApiService, private val ioDispatcher: CoroutineContext,
  internal val remoteData: RemoteDataSource
) : AuthApi {

  override suspend fun getAccountInfo(): Flow<Resource<AccountResp>> {
    return flow { emit(remoteData.request { GetAuditStatusCoroutine(this@WalletRemoteRepository)() }) }.flowOn(ioDispatcher)
  }

  override suspend fun getVersionInfo(): Flow<Resource<VersionInfo>> {
    return flow { emit(remoteData.request { ConfigQueryRequest(this@WalletRemoteRepository)() }) }.flowOn(ioDispatcher)
  }

  override suspend fun verifyPhoneCode(
    phone: String,
    code: String
  ): Flow<Resource<NullData>> {
    return flow { emit(remoteData.request { RecordQueryRequest(this@WalletRemoteRepository, phone, code)() }) }.flowOn(ioDispatcher)
  }

  override suspend fun submitRegistrant(
    userId: String,
    data: String
  ): Flow<Resource<NullData>> {
    return flow { emit(remoteData.request { SignedQueryRequest(this@WalletRemoteRepository, userId, data)() }) }.flowOn(ioDispatcher)
  }

  override suspend fun submitFeedback(content: String): Flow<Resource<NullData>> {
    // Unlike the other calls, the request object receives the flow collector itself and emits on
    // its own, so its output is not wrapped by remoteData.request here.
    return flow { MerchantNameSubmitFlow(this@WalletRemoteRepository, content)(this) }.flowOn(ioDispatcher)
  }

  override suspend fun changePassword(
    account: String,
    oldPassword: String,
    newPassword: String,
    token: String
  ): Flow<Resource<NullData>> {
    return flow {
      // The token string alone picks the request: an empty token goes to UpdateUserCoroutine and
      // any other value goes to ChangePasswordCoroutine. Both receive the same four arguments.
      if (token == "")
        emit(remoteData.request { UpdateUserCoroutine(this@WalletRemoteRepository, account, oldPassword, newPassword, token)() })
      else emit(remoteData.request { ChangePasswordCoroutine(this@WalletRemoteRepository, account, oldPassword, newPassword, token)() })
    }.flowOn(ioDispatcher)
  }

  override suspend fun createAccount(
    userId: String,
    password: String,
    step: List<Int>
  ): Flow<Resource<NullData>> = flow {
    emit(remoteData.request { BatchQueryRequest(this@WalletRemoteRepository, userId, password, step)() })
  }.flowOn(ioDispatcher)

  override suspend fun sendSmsCode(
    phone: String,
    vCode: Int
  ): Flow<Resource<NullData>> {
    return flow { emit(remoteData.request { FetchPageCoroutine(this@WalletRemoteRepository, phone, vCode)() }) }.flowOn(ioDispatcher)
  }

  override suspend fun verifyIdentity(
    realName: String,
    idCard: String
  ): Flow<Resource<IdVerifyResp>> = flow {
    emit(remoteData.request { StatusQueryRequest(this@WalletRemoteRepository, realName, idCard)() })
  }.flowOn(ioDispatcher)

  override suspend fun unlockUser(userId: String): Flow<Resource<NullData>> {
    return flow { emit(remoteData.request { QueryCoroutine(this@WalletRemoteRepository, userId)() }) }.flowOn(ioDispatcher)
  }

  override suspend fun getMkAuditStatus(): Flow<Resource<MkAuditStatusResp>> {
   return flow{
       // The map from baseParams is filled in place. appId and appPlatform must be set before
       // toSignString runs so that the signature covers them.
       val reqData = ApiParams.baseParams()
       reqData["appId"] = "YOUR_APP_ID"
       reqData["appPlatform"] = "1"
       // Signing happens inside the flow, so each collection signs its own map built at collection
       // time.
       val toSign = ApiParams.toSignString(reqData)
       val signStr = CipherUtils.genSha256SignBase64(
         toSign,
         KeyLoader.getAppPriKey(),
         false
       )
       // The signature is added only after the sign string is computed, so it is never part of the
       // signed content. Moving this line above toSignString would change what gets signed.
       reqData["signature"] = signStr
     emit(remoteData.request { MapPostRequest(this@WalletRemoteRepository,reqData)() })
   }.flowOn(ioDispatcher)
  }


  override suspend fun unbindPhone(userId: String): Flow<Resource<NullData>> {
    return flow { emit(remoteData.request { MerchantQueryRequest(this@WalletRemoteRepository, userId)() }) }.flowOn(ioDispatcher)
  }

  /**
   * The array is passed to the request object as given, with no copy or filtering here.
   */
  override suspend fun deleteUsers(userIds: Array<String>): Flow<Resource<NullData>> {
    return flow { emit(remoteData.request { ArrayQueryRequest(this@WalletRemoteRepository, userIds)() }) }.flowOn(ioDispatcher)
  }

  override suspend fun login(
    userId: String,
    password: String,
    otp: String,
    otpKey: String
  ): Flow<Resource<LoginResp>> = flow {
    emit(remoteData.request { RegisterCoroutine(this@WalletRemoteRepository, userId, password, otp, otpKey)() })
  }.flowOn(ioDispatcher)

  override suspend fun updateUser(
    userId: String,
    name: String,
    status: String,
    roles: List<Int>
  ): Flow<Resource<NullData>> = flow {
    // The arguments go in a different order from this method's parameters: userId is fourth and
    // the repository last. Any reordering must match the constructor.
    emit(remoteData.request { AssignRolesCoroutine(name, status, roles, userId, this@WalletRemoteRepository)() })
  }.flowOn(ioDispatcher)

  override suspend fun getBaseKey(userId: String): Flow<Resource<BaseKeyData>> = flow {
    // Like most calls here, the flow emits exactly one Resource and then completes.
    emit(remoteData.request { NameQueryRequest(this@WalletRemoteRepository, userId)() })
  }.flowOn(ioDispatcher)
}
