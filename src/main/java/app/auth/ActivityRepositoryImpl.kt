/*
 * Implements ActivityRepository by building one request map per call: ApiParams base parameters,
 * then the call's own fields, then a SHA-256 signature made with the app private key. The map goes
 * to ActivityService inside remoteData.safeCall, and flowOn moves that work onto ioDispatcher.
 */
package app.auth

import app.activity.ActivityService
import app.core.KeyLoader
import app.data.RemoteDataSource
import app.params.ApiParams
import app.crypto.CipherUtils
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlin.coroutines.CoroutineContext

/**
 * 活动仓储实现
 */
class ActivityRepositoryImpl(
    private val service: ActivityService,
    private val ioDispatcher: CoroutineContext,
    private val remoteData: RemoteDataSource
) : ActivityRepository {

    /**
     * The flow is cold, so each collection builds and sends a new request; putAll runs after
     * baseParams, so a key in data replaces a base value with the same name.
     */
    override suspend fun postSigned(data: Map<String, Any>) = flow {
        emit(remoteData.safeCall {
            val map = ApiParams.baseParams().apply { putAll(data) }
            // Signing comes before the signature key is added, so the signature covers every other
            // entry but not itself.
            val sign = CipherUtils.genSha256SignBase64(ApiParams.signContent(map), KeyLoader.getAppPriKey(), false)
            map["signature"] = sign
            service.postSigned(map)
        })
    }.flowOn(ioDispatcher)

    override suspend fun getActivityDetail(activityId: String, activityName: String) = flow {
        emit(remoteData.safeCall {
            val map = ApiParams.baseParams().apply {
                put("id", activityId)
                put("activityName", activityName)
            }
            val sign = CipherUtils.genSha256SignBase64(ApiParams.signContent(map), KeyLoader.getAppPriKey(), false)
            map["signature"] = sign
            service.getActivityDetail(map)
        })
    }.flowOn(ioDispatcher)

    override suspend fun listActivities(page: Int, activityName: String) = flow {
        emit(remoteData.safeCall {
            val map = ApiParams.baseParams().apply {
                put("pageNum", page)
                put("pageSize", 20)
                put("activityName", activityName)
            }
            val sign = CipherUtils.genSha256SignBase64(ApiParams.signContent(map), KeyLoader.getAppPriKey(), false)
            map["signature"] = sign
            service.listActivities(map)
        })
    }.flowOn(ioDispatcher)
}
