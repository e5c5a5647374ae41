/*
 * A plain ViewModel whose one String LiveData lets holders of the same instance pass values.
 */
package com.allaria.transplant.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SharedViewModel : ViewModel(){
    val addCartModel = MutableLiveData<String>()
}
