/*
 * LiveData types that start at 0 or an empty string rather than null.
 */
package com.alvotia.base.liveData

import androidx.lifecycle.MutableLiveData

class IntLiveData : MutableLiveData<Int>(0)

class StringLiveData : MutableLiveData<String>("")
