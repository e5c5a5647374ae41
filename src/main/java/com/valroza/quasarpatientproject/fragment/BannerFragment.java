/*
 * Fragment showing one banner page: a picture, a title and a text. The factory stores the three
 * values in fields, and the first onCreateView inflates the layout and binds them; the view is
 * cached and returned on later calls.
 */
package com.valroza.quasarpatientproject.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valroza.quasarpatientproject.R;
import com.valroza.utils.base.BaseFragment;

public class BannerFragment extends BaseFragment {
    private View rootView;
    private int imgDataRes;
    /**
     * Empty defaults make the text views blank rather than null when no text was given.
     */
    private String titleData = "";
    private String contentData = "";


    /**
     * The values go into plain fields, not fragment arguments, so they exist only on this
     * instance.
     */
    public static BannerFragment getInstance(int ImgRes, String title, String content) {
        BannerFragment instance = new BannerFragment();
        instance.setImgDataRes(ImgRes);
        instance.setTitleData(title);
        instance.setContentData(content);
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding happens only when the view is first inflated, so setters called afterwards do
        // not change what is on screen.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.layout_banner, container, false);
            initData();
        }
        return rootView;
    }

    private void initData() {
        ImageView ivBannerImg = rootView.findViewById(R.id.iv_banner_img);
        TextView tvTitle = rootView.findViewById(R.id.tv_title);
        TextView tvContent = rootView.findViewById(R.id.tv_content);
        // A resource id of 0, the default, is passed through as it stands.
        ivBannerImg.setImageResource(imgDataRes);
        tvTitle.setText(titleData);
        tvContent.setText(contentData);
    }


    public void setImgDataRes(int imgDataRes) {
        this.imgDataRes = imgDataRes;
    }

    public void setTitleData(String titleData) {
        this.titleData = titleData;
    }

    public void setContentData(String contentData) {
        this.contentData = contentData;
    }
}
