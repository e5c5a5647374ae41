/*
 * Edits an event as an ordered list of mixed blocks (video, picture, voice and text), where each
 * bean's multType picks one of four layouts registered in onMult. onNext sends each bean to a
 * binder that fills its views and passes taps to an ItemClickListener. The text binder writes
 * edits straight into the bean's text field, so the list itself holds the current content. View
 * tags remember the loaded image URL and the attached text watcher, so rebinding a view neither
 * reloads the same image nor stacks watchers.
 */
package com.valroza.quasarpatientproject.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.EventDataBean;
import com.valroza.quasarpatientproject.widget.VoiceView;
import com.valroza.quasarpatientproject.widget.XZEditView;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.GlideUtil;
import com.valroza.utils.adapter.recyclerview.BaseCommonMultAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;
import com.allaria.library.common.base.BaseApplication;

import java.util.List;

public class EventEditDetailAdapter extends BaseCommonMultAdapter<EventDataBean> {

    public EventEditDetailAdapter(List<EventDataBean> dailyBeans) {
        super(dailyBeans);
        // RecyclerView only accepts setHasStableIds before an observer is registered, which is why
        // it is called in the constructor.
        setHasStableIds(true);
    }

    @Override
    protected void onMult() {
        // multType 0 to 3 map to these layouts; any other value reaches the default branch and
        // leaves the row unbound.
        addMult(0, R.layout.item_event_detail_video);
        addMult(1, R.layout.item_event_detail_pic);
        addMult(2, R.layout.item_event_detail_voice);
        addMult(3, R.layout.item_event_detail_input);
    }

    @Override
    protected void onNext(RecyclerHolder holder, EventDataBean bean, int position) {
        // Non-recyclable holders keep each block's views, with their watcher and playback state,
        // tied to one item.
        holder.setIsRecyclable(false);
        // The height is reset to wrap content so each block sizes to what it shows.
        holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        switch (bean.getMultType()){
            case 0:
                // 视频
                videoData(holder, bean, position);
                break;
            case 1:
                // 图片
                picData(holder, bean, position);
                break;
            case 2:
                // 语音
                voiceData(holder, bean, position);
                break;
            case 3:
                // 文字
                inputData(holder, bean, position);
                break;
            default:
                break;
        }
    }

    private void inputData(RecyclerHolder holder, EventDataBean model, int position) {
        if (model == null){
            return;
        }
        XZEditView edit_view = holder.getView(R.id.edit_view);
        // The previous watcher is kept in the view's tag. Removing it first stops it from firing
        // on the setText below and from writing into another bean.
        Object oldWatcher = edit_view.getTag(R.id.edit_view);
        if (oldWatcher instanceof TextWatcher) {
            edit_view.removeTextChangedListener((TextWatcher) oldWatcher);
        }

        if(TextUtils.isEmpty(model.text)){
            edit_view.setText("");
        }else {
            edit_view.setText(model.text);
        }

        // 仅第一个输入框显示提示
        if(position == 0){
            edit_view.setHint(edit_view.getContext().getString(R.string.hint_event_input));
        }else {
            edit_view.setHint("");
        }

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit writes the whole text back to the bean, so no separate save step is
                // needed.
                model.text = s.toString();
            }
        };
        edit_view.addTextChangedListener(watcher);
        edit_view.setTag(R.id.edit_view, watcher);

        // Backspace with the cursor at index 0 calls inputClear; hasText is true when the field
        // still holds characters.
        edit_view.setOnBackspacePressListener(() -> { //光标停留在editview第一个位置处点击退格
            int start = edit_view.getSelectionStart();
            if (start == 0) {
                String content = edit_view.getText().toString();
                if (listener != null) {
                    listener.inputClear(model, position, content.length() != 0);
                }
            }
        });

    }

    private void voiceData(RecyclerHolder holder, EventDataBean bean, int position) {
        holder.setIsRecyclable(false);
        if (bean == null) {
            return;
        }
        VoiceView voice_view = holder.getView(R.id.voice_view);
        // voice_time is parsed as a long, so a null or non-numeric value throws
        // NumberFormatException.
        voice_view.setCurrentLength(Long.parseLong(bean.getVoice_time()));
        // The bean's playing flag sets the animation state, so a rebind shows which voice is
        // currently playing.
        if (bean.isVoiceIsPlaying()) {
            // 播放语音开关控制
            voice_view.playStart();
        } else {
            voice_view.playStop();
        }

        voice_view.setClickListener(new ClickProxy(v -> {
            if (listener != null) {
                listener.playVoice(bean, position);
            }
        }));
    }

    private void picData(RecyclerHolder holder, EventDataBean bean, int position) {
        if (bean == null){
            return;
        }
        ImageView event_item_img = holder.getView(R.id.event_item_img);
        // The loaded URL is kept in the tag, and Glide only reloads when the URL differs. equals
        // is called on the bean's URL, so it must not be null.
        if (!bean.getAllPicUrl().equals(event_item_img.getTag(R.id.event_item_img))){
            // Glide gets the application context, so the load is not tied to an activity's
            // lifecycle.
            Glide.with(BaseApplication.instance).load(bean.getAllPicUrl()).into(event_item_img);
            event_item_img.setTag(R.id.event_item_img, bean.getAllPicUrl());
        }

        View pic_container = holder.getView(R.id.pic_container);
        pic_container.setOnClickListener(new ClickProxy(v -> {
            if (listener != null){
                listener.lookPic(bean, position);
            }
        }));
    }

    private void videoData(RecyclerHolder holder, EventDataBean bean, int position) {
        if (bean == null){
            return;
        }

        ImageView event_item_video = holder.getView(R.id.event_item_video);
        // The same tag check keeps the video thumbnail from reloading when its URL is unchanged.
        if (!bean.getAllVideoPicUrl().equals(event_item_video.getTag(R.id.event_item_video))){
            GlideUtil.loadPic(event_item_video, bean.getAllVideoPicUrl());
            event_item_video.setTag(R.id.event_item_video, bean.getAllVideoPicUrl());
        }

        View video_container = holder.getView(R.id.video_container);
        video_container.setOnClickListener(new ClickProxy(v -> {
            if (listener != null){
                listener.playVideo(bean, position);
            }
        }));
    }

    private ItemClickListener listener;

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives each block's callbacks with the bean and its position at bind time.
     */
    public interface ItemClickListener{
        void playVideo(EventDataBean bean, int position);  //播放事件视频
        void playVoice(EventDataBean bean, int position);   // 播放事件语音
        void lookPic(EventDataBean bean, int position);   // 查看事件图片
        /**
         * Fired by a backspace at the start of a text block; hasText says whether the field was
         * non-empty.
         */
        void inputClear(EventDataBean bean, int position, boolean hasText);
    }
}
