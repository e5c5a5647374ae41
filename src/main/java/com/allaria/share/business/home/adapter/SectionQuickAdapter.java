/*
 * Fills a sectioned list in which header rows show a String and item rows show a LiveInfo. An item
 * row gets its title, time, presenter and cover, plus a status line and badge chosen by its live
 * type. Both convertHeader and convert read the same MySection.getMsg payload, so item rows must
 * carry a LiveInfo. Taps on the more and sign views are reported as child clicks.
 */
package com.allaria.share.business.home.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.quasarpatientproject.bean.MySection;
import com.valroza.utils.DateUtil;
import com.valroza.utils.GlideUtil;
import com.valroza.utils.db.DBManager;
import com.allaria.share.R;
import com.allaria.share.bean.LiveInfo;

public class SectionQuickAdapter extends BaseSectionQuickAdapter<MySection, BaseViewHolder> {


  public SectionQuickAdapter() {
    // Header and item rows use separate layouts, and the two ids registered below are the only
    // views whose taps reach child click listeners.
    super(R.layout.def_section_head);
    setNormalLayout(R.layout.item_live);
    addChildClickViewIds(R.id.more, R.id.iv_sign);
  }

  @Override
  protected void convertHeader(BaseViewHolder helper, MySection item) {
    if (item.getMsg() instanceof String) {
      helper.setText(R.id.header, (String) item.getMsg());
    }
  }

  @Override
  protected void convert(BaseViewHolder helper, MySection item) {
    // The cast throws ClassCastException if an item row carries anything other than a LiveInfo.
    LiveInfo liveInfo = (LiveInfo) item.getMsg();
    helper.setText(R.id.tv_title, liveInfo.getTitle())
        .setText(R.id.tv_time, liveInfo.getLive_time())
        .setText(R.id.tv_owner, String.format("主讲人：%s", liveInfo.getOwner_name()));
    GlideUtil.loadPic(helper.getView(R.id.iv_live_bg), liveInfo.getCover(), R.mipmap.zwt_icon_zfx_share);

    // Any type other than "1", "2" or "3" sets no count, badge or visibility, so a recycled row
    // keeps whatever it showed before.
    switch (liveInfo.getLive_type()) {
      case "1": //普通直播
        // Integer.valueOf throws on a non-numeric count; a count of 23456 is shown as 2万人观看.
        helper.setText(R.id.tv_nums, String.format("%s人观看", formatNumber(Integer.valueOf(liveInfo.getLooked_num())))); //观看人数
        helper.setImageResource(R.id.iv, R.mipmap.share_icon_zb_zbz_bg); //观看标识
        helper.setGone(R.id.iv_sign, true).setVisible(R.id.tv_time, true); //直播标识
        break;
      case "2"://预告直播
        helper.setText(R.id.tv_nums, String.format("%s", DateUtil.changeDateFormat(liveInfo.getLive_time(), "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm")));
        helper.setVisible(R.id.iv_sign, true).setGone(R.id.tv_time, true); //直播标识
        helper.setImageResource(R.id.iv, R.mipmap.share_icon_zb_zbyg_bg); //观看标识
        // The owner always gets one fixed sign image, while others get one chosen by the remind
        // flag; a flag other than "0" or "1" changes nothing.
        if (liveInfo.getOwner().equals(DBManager.getInstance().getUserInfo().getUserId())) {
          helper.setImageResource(R.id.iv_sign, R.mipmap.share_icon_zb_zbyg_ljkb_bg);
        } else {
          switch (liveInfo.getRemind()) {
            case "0":
              helper.setImageResource(R.id.iv_sign, R.mipmap.share_icon_zb_zbyg_txw_bg);
              break;
            case "1":
              helper.setImageResource(R.id.iv_sign, R.mipmap.share_icon_zb_zbyg_qxtx_bg);
              break;
          }
        }
        break;
      case "3": //回放
        helper.setText(R.id.tv_nums, String.format("%s人已看过", formatNumber(Integer.valueOf(liveInfo.getLooked_num())))); //观看人数
        helper.setImageResource(R.id.iv, R.mipmap.share_icon_zb_zbhf_bg); //观看标识
        helper.setGone(R.id.iv_sign, true).setVisible(R.id.tv_time, true); //直播标识
        break;
      default:
        break;
    }
  }

  private String formatNumber(int num) {
    String result = "";
    // Integer division drops the remainder, so 19999 shows as 1万 and 9999 stays 9999.
    if (num < 10000) {
      result = num + "";
    } else {
      result = num / 10000 + "万";
    }
    return result;
  }
}
