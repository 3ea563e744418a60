/*
 * Base view model with request helpers: requestRs runs an ApiService call in viewModelScope and
 * routes the reply to success or error, showing loading while it runs.
 */
package com.alvotia.base.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alvotia.http.ApiResponse
import com.alvotia.http.ApiService
import com.alvotia.http.apiService
import kotlinx.coroutines.launch

open class BaseViewModel(application: Application) : AndroidViewModel(application) {
    val hintMsg = MutableLiveData<String>()

    // The loading dialog's message while a request with showLoading runs, else null.
    val loading = MutableLiveData<String?>()
}

// Calls the API in viewModelScope; a code other than 1, or a failed connection, reaches error.
fun <T> BaseViewModel.requestRs(
    block: suspend ApiService.() -> ApiResponse<T>,
    success: (T) -> Unit,
    error: (ApiResponse<*>) -> Unit = {},
    showLoading: Boolean = false,
    loadingMessage: String = ""
) {
    // loading is set directly, so requestRs must be called on the main thread.
    if (showLoading) loading.value = loadingMessage
    viewModelScope.launch {
        val rs = try {
            apiService.block()
        } catch (e: Exception) {
            // A thrown call becomes code -1 carrying the exception message, or a fixed fallback
            // when it has none.
            ApiResponse(-1, e.message ?: "网络错误", null)
        }
        if (showLoading) loading.value = null
        // A code-1 reply must carry data, since !! throws on null.
        if (rs.code == 1) success(rs.data!!) else error(rs)
    }
}

fun <T> BaseViewModel.requestRs(
    block: suspend ApiService.() -> ApiResponse<T>,
    liveData: MutableLiveData<T>,
    error: (ApiResponse<*>) -> Unit = {},
    showLoading: Boolean = false,
    loadingMessage: String = ""
) = requestRs(block, { liveData.value = it }, error, showLoading, loadingMessage)
