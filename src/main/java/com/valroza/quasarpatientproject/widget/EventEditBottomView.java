/*
 * A bottom bar for editing an event, inflated from layout_event_bottom. It has a large and a small
 * variant of the photo, camera, voice, input and delete buttons, plus a voice recording view.
 * keybordOpen and keybordHide switch between the large row and the compact row as the soft
 * keyboard opens and closes. canDelete marks both delete buttons, and the recording listener is
 * passed through to the VoiceRecordView.
 */
package com.valroza.quasarpatientproject.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valroza.quasarpatientproject.R;
import com.valroza.utils.ClickProxy;

public class EventEditBottomView extends LinearLayout {

    private Context context;
    private TextView bigPhoto,bigCamera,bigVoice,bigInput,bigDelete;
    private ImageView smallPhoto,smallCamera,smallVoice,smallInput,smallDelete;
    /**
     * One instance is shared by all ten buttons in initAttr.
     */
    private ClickProxy clickProxy=new ClickProxy(v -> v.getId());
    private ClickMenuListener menuListener;
    private LinearLayout bigContainer,smallContainer;
    private VoiceRecordView recordView;
    private VoiceRecordView.RecordListener recordListener;


    public EventEditBottomView(Context context) {
        this(context,null);
    }

    public EventEditBottomView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public EventEditBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        LayoutInflater.from(context).inflate(R.layout.layout_event_bottom,this,true);
        // Attributes are not read; initAttr only looks up the child views and attaches listeners,
        // so it must run after inflation.
        initAttr(attrs);

    }

    private void initAttr(AttributeSet attrs) {
        bigContainer=findViewById(R.id.big_container);
        smallContainer=findViewById(R.id.small_container);
        bigPhoto=findViewById(R.id.btn_photo_big);
        bigCamera=findViewById(R.id.btn_camera_big);
        bigVoice=findViewById(R.id.btn_voice_big);
        bigInput=findViewById(R.id.btn_input_big);
        bigDelete=findViewById(R.id.btn_delete_big);
        smallPhoto=findViewById(R.id.btn_photo_small);
        smallCamera=findViewById(R.id.btn_camera_small);
        smallVoice=findViewById(R.id.btn_voice_small);
        smallInput=findViewById(R.id.btn_input_small);
        smallDelete=findViewById(R.id.btn_delete_small);
        recordView=findViewById(R.id.record_voice_view);

        bigPhoto.setOnClickListener(clickProxy);
        bigCamera.setOnClickListener(clickProxy);
        bigVoice.setOnClickListener(clickProxy);
        bigInput.setOnClickListener(clickProxy);
        bigDelete.setOnClickListener(clickProxy);
        smallPhoto.setOnClickListener(clickProxy);
        smallCamera.setOnClickListener(clickProxy);
        smallVoice.setOnClickListener(clickProxy);
        smallInput.setOnClickListener(clickProxy);
        smallDelete.setOnClickListener(clickProxy);
        // At construction recordListener is still null; setRecordListener later passes the real
        // listener to recordView.
        recordView.setRecordListener(recordListener);

    }

    public void setMenuListener(ClickMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    public void setRecordListener(VoiceRecordView.RecordListener recordListener) {
        this.recordListener = recordListener;
        recordView.setRecordListener(recordListener);
    }
    public void keybordHide(){
        // Leaves the layout unchanged while the large row is already shown or while the recording
        // view is visible.
        if(bigContainer.getVisibility()==View.VISIBLE)return;
        if(recordView.getVisibility()==View.VISIBLE)return;
        bigContainer.setVisibility(View.VISIBLE);
        smallContainer.setVisibility(View.GONE);
    }
    /**
     * The compact row takes over while the keyboard is up, with the voice button shown instead of
     * input. The recording view is also closed, so a later keybordHide is not blocked by it and
     * can restore the large row.
     */
    public void keybordOpen(){
        if(bigContainer.getVisibility()==View.VISIBLE){
            bigContainer.setVisibility(View.GONE);
        }
        smallContainer.setVisibility(View.VISIBLE);
        smallInput.setVisibility(View.GONE);
        smallVoice.setVisibility(View.VISIBLE);
        recordView.setVisibility(View.GONE);
    }

    /**
     * 设置删除按钮是否可点击
     * @param yes
     */
    public void canDelete(boolean yes){
        // The selected state is the inverse of yes, so a selected delete button means deletion is
        // not allowed.
        bigDelete.setSelected(!yes);
        smallDelete.setSelected(!yes);
    }

    public interface ClickMenuListener{
        void clickPhoto();
        void clickCamera();
        void clickVoice();
        void clickInput();
        void clickDelete(boolean isSelect);
    }




}
