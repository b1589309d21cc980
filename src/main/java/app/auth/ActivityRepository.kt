/*
 * Declares the activity operations the app calls; each suspend function returns a Flow of Resource
 * around its response, with NullData for the signed post.
 */
package app.auth

import app.data.Resource
import com.telmero.bwallet.entity.NullData
import com.telmero.bwallet.network.response.RpActivityResp
import com.telmero.bwallet.network.response.RpListResp
import kotlinx.coroutines.flow.Flow

/**
 * 活动仓储接口
 */
interface ActivityRepository {
    suspend fun getActivityDetail(activityId: String, activityName: String): Flow<Resource<RpActivityResp>>
    suspend fun listActivities(page: Int, activityName: String): Flow<Resource<RpListResp>>
    suspend fun postSigned(data: Map<String, Any>): Flow<Resource<NullData>>
}
