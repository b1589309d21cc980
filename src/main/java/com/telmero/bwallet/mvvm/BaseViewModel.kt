/*
 * A base for view models that shows API error results as a toast. It looks up a fallback
 * description in errorManager and stays silent for codes 401 and -5.
 */
package com.telmero.bwallet.mvvm

import androidx.lifecycle.ViewModel
import com.telmero.bwallet.utils.ToastUtils
import error.ErrorManager
import app.data.Resource

abstract class BaseViewModel : ViewModel() {
    /**
     * Must be assigned before handleResult or showError runs, or the lateinit access throws.
     */
    lateinit var errorManager: ErrorManager

    /**
     * 处理接口异常：出错时提示错误信息（401、-5 除外）
     */
    fun <T> handleResult(data: Resource<T>): Resource<T> {
        if (data is Resource.ApiResultError) {
            showError(data.errorCode, data.errorMessage)
        }
        return data
    }

    fun showError(code: String?, errorMsg: String?) {
        // A null code is looked up as "0", and the lookup runs even for the silent codes.
        val desc = errorManager.getError(code ?: "0")
        if (code == "401" || code == "-5") {
            // 401、-5 不提示
        } else {
            val msg = (errorMsg ?: desc.description)
            ToastUtils.show(msg)
        }
    }

}
