/*
 * Holds the state the personal page shares with its tabs through one activity-scoped instance;
 * setAuthorId turns a null id into an empty string, which the tabs read as no author yet.
 */
package com.allaria.share.business.personal.viewmodel

import androidx.lifecycle.MutableLiveData
import com.allaria.library.common.base.BaseViewModel

/**
 * What the personal page shares with its tabs: whether the signature is being edited, and whose
 * page it is (the tabs list that author's content).
 */
class PersonalHomeViewModel : BaseViewModel() {
    private val edit = MutableLiveData<Boolean>()
    val authorId = MutableLiveData<String>()

    fun isEdit(): MutableLiveData<Boolean> = edit

    fun setEdit(editing: Boolean) {
        edit.value = editing
    }

    fun setAuthorId(id: String?) {
        authorId.value = id ?: ""
    }
}
