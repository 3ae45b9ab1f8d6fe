/*
 * Holds one observable field, a MutableLiveData carrying a list of PublishItem, which starts with
 * no value set.
 */
package com.cyvolio.downloadprovider.personal.usercenter.model;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.cyvolio.downloadprovider.publiser.per.PublishItem;

import java.util.List;

public class PublishListViewModel extends ViewModel {

    public MutableLiveData<List<PublishItem>> publishList = new MutableLiveData<>();
}
