/*
 * Requests an item's details by name over HTTP and, when the callback reports state "0" with a
 * payload, opens the returned URL in a web page titled with that name through the attached view.
 */
package com.valroza.quasarpatientproject.presenter;

import android.content.Intent;

import com.valroza.quasarpatientproject.activity.WebActivity;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.base.BaseView;

import java.util.HashMap;

public class DailyTwoDetailPresenter extends BasePresenter<BaseView> {

    /**
     * The shared base parameters from getRequestParams are extended with the item type and name;
     * navigation happens only inside the asynchronous callback.
     */
    public void requestItemDetailUrl(String itemName) {
        HashMap<String, Object> params = getRequestParams();
        params.put("item_type", "1");
        params.put("item_name", itemName);
        HttpModel.requestData("https://items.health-guide.example:8800/health/item-explanation/getiteminfo", params, (data, state) -> {
            if ("0".equals(state)) {
                // A null payload ends the callback without opening any page.
                if (data == null) {
                    return;
                }
                // The payload is parsed into a map, and only its "url" entry is read.
                HashMap<String, String> map = GsonConvertUtil.getInstance().jsonConvertObj(HashMap.class, data);
                String url = map.get("url");
                // The view supplies both the context for the intent and the navigation through
                // goNext.
                Intent intent = new Intent(getView().getContext(), WebActivity.class);
                intent.putExtra("WEB_URL", "" + url);
                intent.putExtra("WEB_PAGE_TYPE", 0);
                intent.putExtra("WEB_TITLE", itemName);
                getView().goNext(intent);
            }
        });
    }
}
