/*
 * Drives the red-bag task page. On load it asks the view model for the task list and the wallet,
 * then reacts to the view model's click and result events. A task tap branches on task type and
 * status: it navigates, plays a rewarded ad, shows a reward popup or collects a review screenshot
 * for upload. Sign taps and claimed rewards both go through toSignGuide. That method offers a
 * withdrawal popup that leads to a sign-in ad, shows a guide over the sign button, or sends the
 * user home. Ad closes and popup confirmations hand their results back to the view model.
 */
package com.calderia.kekedou.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Builder;
import com.app.hubert.guide.model.GuidePage;
import com.blankj.utilcode.util.SizeUtils;
import com.ifmvo.togetherad.core.helper.AdHelperRewardPro;
import com.ifmvo.togetherad.core.listener.RewardSimpleListener;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.utils.MediaUtils;
import com.calderia.kekedou.R;
import com.calderia.kekedou.UserManager;
import com.calderia.kekedou.entity.HighTaskEntity;
import com.calderia.kekedou.popup.CommonPopup;
import com.calderia.kekedou.popup.WithdrawalPopup;
import com.calderia.kekedou.ui.activity.H5Activity;
import com.calderia.kekedou.ui.activity.MainActivity;
import com.calderia.kekedou.ui.modelview.RedBagViewModel;
import com.calderia.kekedou.widget.GlideEngine;
import com.lxj.xpopup.XPopup;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import l.x.d.base.BaseApplication;
import l.x.d.base.BaseFragment;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import unnamed.AdvertManager;
import unnamed.AppViewModelFactory;
import unnamed.MarketUtils;
import unnamed.NewUserPopupListener;
import unnamed.RedBagBinding;

public class RedBagFragment extends BaseFragment<RedBagBinding, RedBagViewModel> {


    /**
     * The fragment gets an empty arguments bundle, and nothing in this class reads it.
     */
    public static RedBagFragment newInstance() {
        Bundle args = new Bundle();
        RedBagFragment fragment = new RedBagFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public RedBagViewModel initViewModel() {
        //使用自定义的ViewModelFactory来创建ViewModel
        AppViewModelFactory factory = AppViewModelFactory.getInstance(BaseApplication.getInstance());
        // The view model comes from the app's shared factory rather than the default one. It is
        // scoped to this fragment, so it outlives configuration changes.
        return new ViewModelProvider(this, factory).get(RedBagViewModel.class);
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_redbag;
    }

    @Override
    public void initData() {
        // Both loads start here. toSignGuide returns early until taskList has a value, so sign
        // taps made before the data arrives are ignored.
        viewModel.getAllTask();
        viewModel.GetWalletInfo();
    }
    /**
     * Shows a one-page guide that highlights btnSign using the popup_sign layout. alwaysShow(true)
     * makes it appear on every call rather than once per label. With everywhere-cancel off, it
     * stays until the flSign view in that layout is tapped. Both fades last 100 ms, and fillAfter
     * keeps the final alpha.
     */
    public void initSignGuide(int dy) {
        Builder builder = NewbieGuide.with(this);
        AlphaAnimation enterAnimation = new AlphaAnimation(0f, 1f);
        AlphaAnimation exitAnimation = new AlphaAnimation(1f, 0f);
        enterAnimation.setDuration(100);
        enterAnimation.setFillAfter(true);
        exitAnimation.setDuration(100);
        exitAnimation.setFillAfter(true);
        builder
                .setLabel("signGuide")
                .alwaysShow(true)
                .addGuidePage(GuidePage.newInstance().addHighLight(binding.btnSign)
                        .setEverywhereCancelable(false)
                        .setLayoutRes(R.layout.popup_sign, R.id.flSign)
                        .setEnterAnimation(enterAnimation)
                        .setExitAnimation(exitAnimation)
                )
                .show();
    }

    @Override
    public int initVariableId() {
        return 2;
    }

    @Override
    public void initViewObservable() {
        // Confirms a successful withdrawal with a popup that ignores outside touches and back. It
        // then reports the action to AdvertManager.
        viewModel.withdrawSuccessEvent.observe(this, unused -> {
            WithdrawalPopup popup = new WithdrawalPopup(requireActivity(),"您今天已提现1次","提现成功","我知道了");
            new XPopup.Builder(getActivity())
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .asCustom(popup)
                    .show();
            AdvertManager.getInstance().reportAdvertAction("sign_tixian_ok");
        });
        // Routes a task tap by task type. For types 1 and 2, status 0 starts the task and status 1
        // shows the reward popup; any other status does nothing. Unlisted types are ignored.
        viewModel.itemClickEvent.observe(this, listBindingItemViewModel -> {
            Bundle bundle = new Bundle();
            // The position is resolved before branching so the ad and popup callbacks can report
            // it back to the view model.
            int position = viewModel.getItemPosition(listBindingItemViewModel);
            HighTaskEntity taskEntity = listBindingItemViewModel.entity.get();
            int taskStatus = taskEntity.getTaskStatus();
            switch (taskEntity.getTaskType()) {
                case 1:
                    if (taskStatus == 0){
                        ((MainActivity)requireActivity()).toHome();
                    } else if (taskStatus == 1) {
                        showTaskPopup("任务奖励", "知道了", taskEntity, position);
                    }
                    break;
                case 2://视频奖励
                    if (taskStatus == 0) {
                        // Closing this rewarded ad submits the task for this position.
                        showTaskAD(taskEntity.getTaskType(), position, "3");
                    } else if (taskStatus == 1) {
                        showTaskPopup("任务奖励", "知道了", taskEntity, position);
                    }
                    break;
                case 3://幸运大转盘
                    // Opens the wheel screen by fragment class name through the base container.
                    startContainerActivity(WheelFortuneFragment.class.getCanonicalName());
                    break;
                case 4:
                    // Type 4 launches H5Activity directly, with the fragment class name and a
                    // bundle holding the title and page address as extras. Type 11 instead goes
                    // through startContainerActivity with a fixed address.
                    bundle.putString("title", taskEntity.getTitle());
                    bundle.putString("h5url", taskEntity.getUrl());
                    Intent intent = new Intent(getActivity(), H5Activity.class);
                    intent.putExtra("fragment", H5Fragment.class.getCanonicalName());
                    intent.putExtra("bundle", bundle);
                    startActivity(intent);
                    break;
                case 11:
                    bundle.putString("title", taskEntity.getTitle());
                    bundle.putString("h5url", "https://bing.com/lottery");
                    startContainerActivity(H5Fragment.class.getCanonicalName(), bundle);
                    break;
                case 16: {
                    // Type 16 asks for a store review. The confirm action opens the gallery to
                    // pick one screenshot for upload, and the cancel action opens the app market
                    // through MarketUtils. An outside touch doesn't dismiss the dialog.
                    new XPopup.Builder(getActivity())
                            .dismissOnTouchOutside(false)
                            .asConfirm("温馨提示",
                            "上传任何商店五星好评截图\n【审核后,将发放奖励】",
                            "去好评",
                            "上传截图",
                            () -> {

                                // Single selection with isDirectReturnSingle returns as soon as
                                // one image is picked, and the camera tile is hidden.
                                PictureSelector.create(getContext())
                                        .openGallery(SelectMimeType.ofImage())
                                        .setImageEngine(GlideEngine.createGlideEngine())
                                        .setSelectionMode(SelectModeConfig.SINGLE)
                                        .isDisplayCamera(false)
                                        .isDirectReturnSingle(true)
                                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                                            @Override
                                            public void onResult(ArrayList<LocalMedia> result) {
                                                // A form-data body is built only to collect its
                                                // parts. Each picked file becomes a part named
                                                // formFile, and the list of parts is handed to
                                                // ReviewIMG.
                                                MultipartBody.Builder fileBodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                                                for (LocalMedia localMedia : result) {
                                                    // Media with no stored width or height gets its size
                                                    // read from the file, using the image or video probe
                                                    // chosen by MIME type. Other types keep zero.
                                                    if (localMedia.getWidth() == 0 || localMedia.getHeight() == 0) {
                                                        if (PictureMimeType.isHasImage(localMedia.getMimeType())) {
                                                            MediaExtraInfo imageExtraInfo = MediaUtils.getImageSize(getContext(), localMedia.getPath());
                                                            localMedia.setWidth(imageExtraInfo.getWidth());
                                                            localMedia.setHeight(imageExtraInfo.getHeight());
                                                        } else if (PictureMimeType.isHasVideo(localMedia.getMimeType())) {
                                                            MediaExtraInfo videoExtraInfo = MediaUtils.getVideoSize(getContext(), localMedia.getPath());
                                                            localMedia.setWidth(videoExtraInfo.getWidth());
                                                            localMedia.setHeight(videoExtraInfo.getHeight());
                                                        }
                                                    }
                                                    File file = new File(localMedia.getRealPath());
                                                    RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
                                                    fileBodyBuilder.addFormDataPart("formFile", file.getName(), body);

                                                }

                                                MultipartBody multipartBody = fileBodyBuilder.build();
                                                List<MultipartBody.Part> list = multipartBody.parts();
                                                viewModel.ReviewIMG(list);
                                            }

                                            // Cancelling the picker sends nothing.
                                            @Override
                                            public void onCancel() {

                                                // 取消
                                            }
                                        });
                            }, () -> {
                                MarketUtils.Companion.startMarket(_mActivity);
                            },false).show();
                    break;
                }
                default:
                    break;
            }
        });
        // Both a sign tap and a claimed reward rerun toSignGuide, so the next step is chosen from
        // the current task list each time.
        viewModel.signClickEvent.observe(this, unused -> {
            toSignGuide();

        });
        viewModel.rewardClaimedEvent.observe(this, aBoolean -> {
            toSignGuide();
        });
        // This cast and the others to MainActivity require the host activity to be MainActivity.
        viewModel.balanceClickEvent.observe(this, unused -> {
            ((MainActivity)requireActivity()).toWallet();
        });
    }



    /**
     * completeSigns runs only when the rewarded ad closes, not when the sign button is tapped.
     */
    public void showSignAD() {
        AdHelperRewardPro.INSTANCE.show(requireActivity(), "ad_reward", new RewardSimpleListener() {

            @Override
            public void onAdClose(@NonNull String providerType) {
                viewModel.completeSigns();
            }
        });
    }

    /**
     * On close, the ad reports the task type and list position to submitTask and logs the ad
     * action.
     */
    public void showTaskAD(int taskType, int itemPosition, String advertType) {
        AdHelperRewardPro.INSTANCE.show(requireActivity(), "ad_reward", new RewardSimpleListener() {
            @Override
            public void onAdClose(@NonNull String providerType) {
                viewModel.submitTask(taskType, itemPosition);
                AdvertManager.getInstance().reportAdvertAction("reward_lock_ad");
            }
        });
    }

    /**
     * Picks the next sign-in step from the loaded task list. If the list isn't loaded it returns
     * at once. If today is already signed, it sends the user home.
     */
    public void toSignGuide() {
        if (null == viewModel.taskList.getValue()) return;
        if (!viewModel.taskList.getValue().getSignTask().getTodayIsSign()) {
            // Indexes 0 and 1 are read directly, so the list must hold at least two tasks here.
            // For example, statuses [2, 2, …] lead to the withdrawal popup titled with the user
            // name, while [2, 0, …] lead to the sign guide.
            if (viewModel.taskList.getValue().getHighTaskEntityList().get(0).getTaskStatus() == 2 && viewModel.taskList.getValue().getHighTaskEntityList().get(1).getTaskStatus() == 2) {
                WithdrawalPopup popup = new WithdrawalPopup(requireActivity(),UserManager.getInstance().getUserName(),"提现到微信","确认提现");
                new XPopup.Builder(getActivity())
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .asCustom(popup)
                        .show();
                // The listener is attached after show(). onClose does nothing, so closing the
                // popup skips the ad and completeSigns.
                popup.setPopupListener(new NewUserPopupListener() {
                    @Override
                    public void onClose() {

                    }

                    @Override
                    public void onNext() {
                        showSignAD();
                    }
                });
            } else {
                // Scrolls to the top first so btnSign is back in view before it is highlighted.
                // The argument passed is 86 dp doubled in pixels, for example 86 × 3 × 2 = 516 px
                // at density 3.
                binding.scrollView.fullScroll(View.FOCUS_UP);
                initSignGuide(SizeUtils.dp2px(86f) * 2);
            }
        } else ((MainActivity)requireActivity()).toHome();
    }
    /**
     * Shows a reward popup with the task's coin count as text. Confirming calls Finish with the
     * task type and list position; closing changes nothing.
     */
    private void showTaskPopup(String title, String btnText, HighTaskEntity taskEntity, int position){
        CommonPopup popup = new CommonPopup(requireActivity(),title,btnText,taskEntity.getCoin()+"");
        new XPopup.Builder(getActivity())
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(popup)
                .show();
        popup.setPopupListener(new NewUserPopupListener() {
            @Override
            public void onClose() {

            }

            @Override
            public void onNext() {
                viewModel.Finish(taskEntity.getTaskType(),position);
            }
        });
    }@Override
    protected boolean isStatusBarHeight() {
        return true;
    }
}
