/*
 * Shows a centered dialog with a card text line, an optional media thumbnail and a six-column grid
 * of avatars, and reports the two button taps to a DialogClickListener. The setters only store
 * values. initData reads them once inside onCreate, so setText, setContent, setMedia and
 * addHeaderItem must be called before the dialog is first shown. Neither button dismisses the
 * dialog; that is left to the listener.
 */
package com.valroza.quasarpatientproject.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.ForwardAvatarBean;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.adapter.manager.CrashGridLayoutManager;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;
import com.valroza.utils.glide.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class ForwardDialog extends Dialog {

    private ImageView iv_header;
    private TextView tv_name;
    private TextView tv_card;
    private TextView cancelBtn, sureBtn;
    private DialogClickListener clickListener;
    private RecyclerView lg_Group;
    /**
     * Filled by addHeaderItem and given to the adapter by reference in initData. Its size also
     * decides whether tv_name stays visible.
     */
    private List<ForwardAvatarBean> headerList = new ArrayList<>();
    private AvatarListAdapter mAvatarAdapter;
    private String content;
    private String name;
    private String mediaPath;
    private ImageView iv_media;
    private ImageView iv_play;

    /**
     * Media kind stored by setMedia and checked only while initData runs.
     */
    private int type;


    public ForwardDialog(Context context) {
        super(context, R.style.widgetDialogStyleRoundBg);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dailog_friend_bussiness_card);
        initData();
    }


    protected void initData() {
        iv_header = (ImageView) findViewById(R.id.iv_header);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_card = (TextView) findViewById(R.id.tv_card);
        iv_media = (ImageView) findViewById(R.id.iv_media);
        iv_play = (ImageView) findViewById(R.id.iv_play);
        cancelBtn = (TextView) findViewById(R.id.btn_cancel);
        sureBtn = (TextView) findViewById(R.id.btn_sure);
        lg_Group = (RecyclerView) findViewById(R.id.rv_list);

        // With a name, tv_card gets a fixed prefix followed by the name, tv_name shows the name,
        // and the avatar grid is narrowed to 45dp.
        if (!TextUtils.isEmpty(name)) {
            tv_card.setText("[个人名片]" + name);
            tv_name.setText(name);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) lg_Group.getLayoutParams();
            layoutParams.width = DimenUtil.dp2px(45);
            lg_Group.setLayoutParams(layoutParams);
        }

        // Checked after the name, so a non-empty content replaces the card text set above, while
        // tv_name keeps the name.
        if (!TextUtils.isEmpty(content)) {
            tv_card.setText(content);
        }

        // The thumbnail appears only for a non-empty path. Without a path, the media and play
        // views keep their layout defaults.
        if (!TextUtils.isEmpty(mediaPath)) {
            iv_media.setVisibility(View.VISIBLE);
            Glide.with(getContext())
                    .load(mediaPath)
                    .into(iv_media);

            // type 7 shows the play icon
            if (type != 6) {
                if (type == 7) {
                    iv_play.setVisibility(View.VISIBLE);
                }
            }
        }

        // With more than one avatar, the name line is hidden and only the grid remains.
        if (headerList.size() > 1) {
            tv_name.setVisibility(View.GONE);
        }

        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        // The codes follow the listener's contract: 0 for cancel, 1 for sure. With no listener
        // set, the taps do nothing and the dialog stays open.
        cancelBtn.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onClick(0);
            }
        });

        sureBtn.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onClick(1);
            }
        });
        // The adapter is built here over headerList, so avatars added before the first show are
        // present in the initial binding.
        lg_Group.setLayoutManager(new CrashGridLayoutManager(getContext(), 6));
        mAvatarAdapter = new AvatarListAdapter(headerList);
        lg_Group.setAdapter(mAvatarAdapter);
    }


    public interface DialogClickListener {
        /**
         * 点击选项事件
         *
         * @param which 1：确定 0：取消
         */
        void onClick(int which);
    }

    /**
     * Stored for initData, where a non-empty value takes priority over the name-based card text.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public void setText(String name) {
        this.name = name;
    }

    /**
     * Both values are read only during onCreate, so calling this afterwards does not change the
     * views.
     */
    public void setMedia(int type, String path) {
        this.type = type;
        this.mediaPath = path;
    }

    public void addHeaderItem(ForwardAvatarBean avatarUtil) {
        headerList.add(avatarUtil);
    }

    public void setClickListener(ForwardDialog.DialogClickListener listener) {
        this.clickListener = listener;
    }

    private class AvatarListAdapter extends BaseCommonAdapter<ForwardAvatarBean> {

        public AvatarListAdapter(List<ForwardAvatarBean> data) {
            super(data, R.layout.item_forward_avatar);
        }

        @Override
        protected void onNext(RecyclerHolder holder, ForwardAvatarBean typeBean, int position) {
            ImageView iv_header = (ImageView) holder.getView(R.id.iv_header);
            // An empty url falls back to a bundled mipmap: doctor_public_circle for userType "1",
            // patient_avatar otherwise. In both cases the image gets the GlideRoundTransform and
            // goes into this row's iv_header, not the dialog's field of the same name.
            Object url = typeBean.getAvartarUrl();
            if (typeBean.getUserType().equals("1")) {
                Glide.with(ForwardDialog.this.getContext())
                        .load(TextUtils.isEmpty((String) url) ? R.mipmap.doctor_public_circle : url)
                        .apply(new RequestOptions().transform(new GlideRoundTransform(ForwardDialog.this.getContext())))
                        .into(iv_header);
            } else {
                Glide.with(ForwardDialog.this.getContext())
                        .load(TextUtils.isEmpty((String) url) ? R.mipmap.patient_avatar : url)
                        .apply(new RequestOptions().transform(new GlideRoundTransform(ForwardDialog.this.getContext())))
                        .into(iv_header);
            }

        }
    }
}
