/*
 * Exposes a fixed placeholder string as read-only LiveData, backed by a private mutable copy that
 * is set at construction.
 */
package com.ixriro.sqba.ui.dashboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class DashboardViewModel : ViewModel() {

    private val _text = MutableLiveData<String>().apply {
        value = "This is dashboard Fragment"
    }
    val text: LiveData<String> = _text
}
