/*
 * Shows a bottom-anchored, full-width dialog with three linked wheels for province, city and
 * county, filled from an address map read when the dialog is constructed. On creation the province
 * wheel gets every key of the map in its iteration order. The city and county wheels are seeded
 * from the first province and that province's first city. Turning the province wheel rebuilds the
 * city list and selects index 0. Turning the city wheel finds that city under the current province
 * and rebuilds the county list. The confirm button passes the three current wheel texts to the
 * registered listener and then closes the dialog.
 */
package com.valroza.quasarpatientproject.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.valroza.quasarpatientproject.R;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.AddressBean;
import com.valroza.utils.view.WheelView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class SelectAddressDialog extends Dialog {
    private WheelView provinceWheel;
    private WheelView cityWheel;
    private WheelView countyWheel;
    protected Activity activity;
    private ImageView cancel;
    private ImageView sure;
    /**
     * Optional receiver of the confirmed selection; while it is null, confirming only closes the
     * dialog.
     */
    private ClickListener clickListener;

    public SelectAddressDialog(Activity context) {
        super(context, R.style.widgetDialogStyleRoundBg);
        this.activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_select_address);
        cancel = findViewById(R.id.tv_cancel);
        sure = findViewById(R.id.tv_ok);
        provinceWheel = (WheelView) findViewById(R.id.dialog_province);
        cityWheel = (WheelView) findViewById(R.id.dialog_city);
        countyWheel = (WheelView) findViewById(R.id.dialog_county);
        // Empty strings mean "not chosen yet"; the loops below fill them with the first province
        // and the first city they meet.
        String selectprovice = "";
        String selectcity = "";

        Window win = this.getWindow();

        win.setGravity(Gravity.BOTTOM);
        win.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = win.getAttributes();

        // Full width together with the zeroed decor padding lets the bottom sheet reach both
        // screen edges; height follows the layout's content.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        cancel.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
            }
        }));
        sure.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    // The texts are read at click time, so they reflect wherever the wheels rest
                    // now, including any values applied through setDefaultData.
                    clickListener.onClick(provinceWheel.getCurText(), cityWheel.getCurText(), countyWheel.getCurText());
                }
                // The dialog is closed after the callback, whether or not a listener was set.
                cancel();
            }
        }));
        List<String> provinceList = new ArrayList<>();
        // A LinkedHashMap iterates in insertion order, so the first key becomes selectprovice and
        // the provinces appear on the wheel in the map's order.
        for (String key : addressData.keySet()) {
            if (TextUtils.isEmpty(selectprovice)) {
                selectprovice = key;
            }
            provinceList.add(key);
        }
        provinceWheel.setList(provinceList);
        // s is the newly shown province name. Its cities replace the city list and index 0 is
        // selected, e.g. a province whose cities are A and B gives the list [A, B] with A shown.
        provinceWheel.setOnWheelChangeListener((i, s) -> {
            List<AddressBean.CityListBean> cityData = new ArrayList<>();
            List<String> cityList = new ArrayList<>();
            cityData = addressData.get(s);
            for (AddressBean.CityListBean city : cityData
            ) {
                cityList.add(city.getName());
            }
            cityWheel.setList(cityList);
            cityWheel.setDefault(0);
        });
        cityWheel.setOnWheelChangeListener((i, s) -> {
            // The province is read from its wheel at change time, so the lookup always uses the
            // province currently on screen.
            List<AddressBean.CityListBean> cityData = addressData.get(provinceWheel.getCurText());
            List<String> countyList;
            for (AddressBean.CityListBean city : cityData
            ) {
                // Cities are matched by name, and only the first match rebuilds the county list
                // before break. If no name matches, the county wheel keeps its old list.
                if (!s.equals(city.getName())) {
                    continue;
                }
                countyList = new ArrayList<>();
                List<AddressBean.CityListBean.RegionListBean> county = city.getRegionList();
                for (AddressBean.CityListBean.RegionListBean c : county
                ) {
                    countyList.add(c.getName());
                }
                countyWheel.setList(countyList);

                countyWheel.setDefault(0);
                break;
            }
        });
        // Repeats the work of the two listeners for the first province, so the city and county
        // wheels have content before any scroll happens.
        List<AddressBean.CityListBean> cityList = addressData.get(selectprovice);
        List<String> cList = new ArrayList<>();
        List<String> countyList;


        // This loop leaves selectcity set to the first city in the list, so the first county list
        // shown belongs to that first city.
        for (AddressBean.CityListBean city : cityList) {
            cList.add(city.getName());
            if (TextUtils.isEmpty(selectcity)) {
                selectcity = city.getName();
            }
        }
        cityWheel.setList(cList);
        for (AddressBean.CityListBean city : cityList) {
            if (!selectcity.equals(city.getName())) {
                continue;
            }
            countyList = new ArrayList<>();
            List<AddressBean.CityListBean.RegionListBean> county = city.getRegionList();
            for (AddressBean.CityListBean.RegionListBean c : county
            ) {
                countyList.add(c.getName());
            }
            countyWheel.setList(countyList);
            countyWheel.setDefault(0);
            break;
        }

    }

    /**
     * Field initializers run during construction, so each dialog instance reads the address map
     * once, before onCreate uses it.
     */
    private LinkedHashMap<String, List<AddressBean.CityListBean>> addressData = DBManager.getInstance().getAddressData();

    /**
     * The wheels are assigned only in onCreate, so call this after the dialog has been created,
     * e.g. after show(). A null or empty argument leaves that wheel untouched.
     */
    public void setDefaultData(String province, String city, String country) {
        if (!TextUtils.isEmpty(province)) {
            provinceWheel.setDefault(province);
        }
        if (!TextUtils.isEmpty(city)) {
            cityWheel.setDefault(city);
        }
        if (!TextUtils.isEmpty(country)) {
            countyWheel.setDefault(country);
        }
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Receives the province, city and county names exactly as the wheels display them.
     */
    public interface ClickListener {
        void onClick(String province, String city, String country);
    }
}
