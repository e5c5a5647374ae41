/*
 * A view contract for the presenters: implementers supply getContext, and the defaults provide
 * navigation, toasts, strings, list refresh, avatar loading and show or hide animations.
 * Navigation starts either from the activity that BaseApplication last saw created or resumed, or
 * from the application itself. Only the two animation methods use getContext.
 */
package com.valroza.utils.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.utils.GlideUtil;
import com.valroza.utils.R;
import com.valroza.utils.ToastUtils;

import java.util.Objects;

/**
 * These defaults route navigation, toasts and strings through the application instance of the
 * com.allaria library, not through getContext.
 */
public interface BaseView {
    /**获取Context*/
    Context getContext();

    /**
     * Starts from the last created or resumed activity, so the new screen joins its task; with
     * none tracked, requireNonNull throws NullPointerException.
     */
    default void goNext(Intent intent){
        Activity activity = com.allaria.library.common.base.BaseApplication.instance.getActivity();
        Objects.requireNonNull(activity);
        activity.startActivity(intent);
    }
    default void goNext(Class act){
        Intent intent = new Intent(com.allaria.library.common.base.BaseApplication.instance, act);
        // Starting from the application context, outside any activity, needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        com.allaria.library.common.base.BaseApplication.instance.startActivity(intent);
    }
    default void goNextClearTask(Class act){
        Intent intent = new Intent(com.allaria.library.common.base.BaseApplication.instance, act);
        // CLEAR_TASK with NEW_TASK ends the activities already in the target task before this one
        // starts.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
        com.allaria.library.common.base.BaseApplication.instance.startActivity(intent);
    }
    default void goNextResult(Intent intent,int requestCode){
        // The result is delivered to the tracked activity, which may not be the implementer.
        com.allaria.library.common.base.BaseApplication.instance.getActivity().startActivityForResult(intent,requestCode);
    }

    default void goNextResult(Activity activity, Intent intent,int requestCode){
        activity.startActivityForResult(intent,requestCode);
    }

    default void showHintView(int backGround){
        ToastUtils.showWidgetToast(com.allaria.library.common.base.BaseApplication.instance.getApplicationContext(), backGround);
    }
    default void showTextHint(String textMessage){
        // Null or empty messages show nothing.
        if(TextUtils.isEmpty(textMessage)){
            return;
        }
        ToastUtils.showTextToast(com.allaria.library.common.base.BaseApplication.instance.getApplicationContext(),textMessage);
    }

    /**获取string*/
    default String getString(int res){
        return com.allaria.library.common.base.BaseApplication.instance.getApplicationContext().getString(res);
    }

    /**刷新recycler*/
    default void refreshRecycler(RecyclerView recyclerView){
        if (recyclerView == null){
            return;
        }
        // Only a null RecyclerView is ignored; a null adapter throws NullPointerException.
        Objects.requireNonNull(recyclerView.getAdapter()).notifyDataSetChanged();
    }

    /**更新头像信息,gender为1时显示男性默认头像，否则显示女性默认头像*/
    default void loadHeader(String photoUrl, int gender, ImageView civAvatar) {
        // The same default picture is used while loading and on failure.
        if(gender == 1){
            GlideUtil.loadRoundPic(civAvatar,photoUrl,
                    R.mipmap.logologin_user_male,R.mipmap.logologin_user_male,360);
        }else {
            GlideUtil.loadRoundPic(civAvatar,photoUrl,
                    R.mipmap.logologin_user_female,R.mipmap.logologin_user_female,360);
        }
    }

    /**获取图片的url**/
    default String getImagePath(String imagePartUrl){
        // Returns the text unchanged; a null input becomes the string "null".
        return ""+imagePartUrl;
    }

    default void startShowCalendarAnim(View view){
        // Made visible first so that the show animation can be seen.
        view.setVisibility(View.VISIBLE);
        Animation loadAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.calendar_show_anim);
        view.startAnimation(loadAnimation);
        loadAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animation.cancel();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    default void startHideCalendarAnim(View view){
        Animation loadAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.calendar_dismiss_anim);
        view.startAnimation(loadAnimation);
        loadAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animation.cancel();
                // Hidden only once the dismiss animation ends, so it plays out visibly.
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


}
