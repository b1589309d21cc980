/*
 * Runs three repository calls in viewModelScope and publishes the results through three LiveData
 * fields: one for submitting a data map, one for one activity's details, and one for a page of the
 * activity list. Each call collects the repository flow and writes every emitted value to its
 * LiveData, so one call may yield several values.
 */
package com.telmero.bwallet.mvvm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telmero.bwallet.entity.NullData
import com.telmero.bwallet.network.response.RpActivityResp
import com.telmero.bwallet.network.response.RpListResp
import kotlinx.coroutines.launch
import app.auth.ActivityRepository
import app.data.Resource

class RpViewModel(private val repository: ActivityRepository) : BaseViewModel() {

    val listResult = MutableLiveData<Resource<RpListResp>>()
    val activityResult = MutableLiveData<Resource<RpActivityResp>>()
    val nullResult = MutableLiveData<Resource<NullData>>()

    fun submitData(data: Map<String, Any>) {
        // viewModelScope runs on the main dispatcher, so assigning value directly inside collect
        // is allowed, and the job is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            repository.postSigned(data).collect {
                nullResult.value = handleResult(it)
            }
        }
    }

    fun queryActivity(activityId: String, activityName: String) {
        viewModelScope.launch {
            repository.getActivityDetail(activityId, activityName).collect {
                activityResult.value = handleResult(it)
            }
        }
    }

    fun loadList(page: Int = 1, activityName: String = "") {
        viewModelScope.launch {
            repository.listActivities(page, activityName).collect {
                // tag the result with the page it was requested for
                it.setPage(page)
                // Unlike the other two calls, list results are stored as emitted, without passing
                // through handleResult.
                listResult.value = it
            }
        }
    }
}
