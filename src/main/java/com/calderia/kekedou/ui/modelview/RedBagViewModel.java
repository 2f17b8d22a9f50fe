/*
 * Backs the wallet tab: it loads the task list and balance, submits or claims single tasks,
 * completes sign-ins and uploads images. items and the list inside taskList are kept parallel,
 * with one TaskItemViewModel per task at the same position, and a position from getItemPosition
 * indexes both. AppRepository delivers replies on the main thread, so the LiveData updates run
 * there.
 */
package com.calderia.kekedou.ui.modelview;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.calderia.kekedou.entity.HighTaskEntity;
import com.calderia.kekedou.entity.TaskListEntity;
import com.calderia.kekedou.entity.WalletEntity;

import java.util.ArrayList;
import java.util.List;

import l.x.d.base.BaseViewModel;

import okhttp3.MultipartBody;

import unnamed.AppRepository;

public class RedBagViewModel extends BaseViewModel {
    public final MutableLiveData<TaskListEntity> taskList = new MutableLiveData<>();
    public final MutableLiveData<Void> signClickEvent = new MutableLiveData<>(), withdrawSuccessEvent = new MutableLiveData<>(), balanceClickEvent = new MutableLiveData<>();
    public final MutableLiveData<Boolean> rewardClaimedEvent = new MutableLiveData<>();
    public final MutableLiveData<TaskItemViewModel> itemClickEvent = new MutableLiveData<>();
    public final MutableLiveData<String> balance = new MutableLiveData<>();
    public final List<TaskItemViewModel> items = new ArrayList<>();
    private final AppRepository repository;

    public RedBagViewModel(Application application, AppRepository repository) {
        super(application);
        this.repository = repository;
    }

    public void getAllTask() {
        repository.post("task/list", AppRepository.form(), TaskListEntity.class, list -> {
            // Clearing first keeps items in step with the new list. It is filled before taskList
            // changes because observers rebuild the rows from items.
            items.clear();
            for (HighTaskEntity task : list.getHighTaskEntityList()) {
                items.add(new TaskItemViewModel(task));
            }
            taskList.setValue(list);
        });
    }

    /**
     * A coin count of 50 shows as "我的金币: 50".
     */
    public void GetWalletInfo() {
        repository.post("wallet/info", AppRepository.form(), WalletEntity.class, wallet -> balance.setValue("我的金币: " + wallet.getCoin()));
    }

    public int getItemPosition(TaskItemViewModel item) {
        // indexOf compares with equals, which this class does not override, so it matches by
        // identity: only an object taken from items is found, and anything else gives -1.
        return items.indexOf(item);
    }

    public void submitTask(int taskType, int position) {
        repository.post("task/submit", AppRepository.form("taskType", "" + taskType), HighTaskEntity.class, task -> update(position, task));
    }

    public void Finish(int taskType, int position) {
        repository.post("task/finish", AppRepository.form("taskType", "" + taskType), HighTaskEntity.class, task -> {
            update(position, task);
            GetWalletInfo();
            rewardClaimedEvent.setValue(true);
        });
    }

    /**
     * Needs a loaded taskList and a position within it. Setting the same list again makes its
     * observers redraw.
     */
    private void update(int position, HighTaskEntity task) {
        items.get(position).entity.set(task);
        taskList.getValue().getHighTaskEntityList().set(position, task);
        taskList.setValue(taskList.getValue());
    }

    public void completeSigns() {
        repository.post("sign/complete", AppRepository.form(), Integer.class, withdrawals -> {
            withdrawSuccessEvent.setValue(null);
            getAllTask();
            GetWalletInfo();
        });
    }

    public void ReviewIMG(List<MultipartBody.Part> parts) {
        // parts must not be empty, because OkHttp's build throws IllegalStateException on a
        // multipart body with no parts.
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (MultipartBody.Part part : parts) {
            body.addPart(part);
        }
        repository.post("review/upload", body.build(), Integer.class, count -> {
        });
    }
}
