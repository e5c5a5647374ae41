/*
 * Keeps local reference tables for medicines, medicine rules, areas, offices and hospitals in step
 * with the server. requestBaseVersion fetches every table's latest version number, records it in
 * versionMap, and calls getTableLastData for each table whose stored version is lower.
 * getTableLastData turns whichever parts of the response are present into database rows. After
 * each save, it stores that table's version from versionMap, so the table's entry must already be
 * there. Medicine, rule, area and office data are processed on new threads; hospital data is
 * processed on the callback's own thread.
 */
package com.valroza.quasarpatientproject.presenter;

import com.valroza.quasarpatientproject.bean.DefaultTableDataNetBean;
import com.valroza.quasarpatientproject.bean.DefaultTableVersionBean;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.LogUtil;
import com.valroza.utils.PinYinUtil;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.base.BaseView;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.SharedPerferenceManager;
import com.valroza.utils.db.table.AddressBean;
import com.valroza.utils.db.table.Hospital;
import com.valroza.utils.db.table.MedicineInfo;
import com.valroza.utils.db.table.Office;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LauncherPresenter extends BasePresenter<BaseView> {

    /**
     * Latest version per table name from the last requestBaseVersion response; it is filled in the
     * callback and read later by the worker threads that getTableLastData starts.
     */
    private HashMap<String, Integer> versionMap = new HashMap<>();

    public void requestBaseVersion() {
        Map<String, Object> map = getRequestParams();
        map.put("type", "1");
        HttpModel.requestData("https://api.quasar.example/user/base-version-info/getbaseversion", map, (jsonElement, code) -> {
            // Any code other than "0" is ignored, so the local tables and stored versions stay as
            // they were.
            if ("0".equals(code)) {
                DefaultTableVersionBean defaultTableVersionBean = GsonConvertUtil.getInstance().jsonConvertObj(DefaultTableVersionBean.class, jsonElement);
                // Example: a stored version of 3 and a version_num of "5" fetch that table, while
                // a stored 5 does not, though versionMap gets 5 either way; version_num must parse
                // as an int or parseInt throws.
                for (DefaultTableVersionBean.BaseVersionBean baseVersionBean : defaultTableVersionBean.getBase_version()) {
                    int version = SharedPerferenceManager.getInstance().getTableVersion(baseVersionBean.getName());
                    int lastVersion = Integer.parseInt(baseVersionBean.getVersion_num());
                    versionMap.put(baseVersionBean.getName(), lastVersion);
                    if (version < lastVersion) {
                        getTableLastData(baseVersionBean.getName(), lastVersion);
                    }
                }
            }
        });
    }

    public void getTableLastData(String tableName, int lastVersion) {
        Map<String, Object> map = getRequestParams();
        // Each request names a single table, but the handler checks all five parts of the
        // response, so one handler serves every table that requestBaseVersion reports.
        map.put("table_names", tableName);
        HttpModel.requestData("https://api.quasar.example/user/base-version-info/gettableupdate", map, (jsonElement, code) -> {
            if ("0".equals(code)) {
                DefaultTableDataNetBean tableDataBean = GsonConvertUtil.getInstance().jsonConvertObj(DefaultTableDataNetBean.class, jsonElement);
                // A response that converts to null stops here; each non-null part below is handled
                // on its own, so one response can update several tables.
                if (tableDataBean == null) return;
                if (tableDataBean.getMedicine_info() != null) {
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            // Sorting before saving puts the rows into the database in pinyin
                            // order; because the version is stored after the save, a thread that
                            // dies in between leaves the old version and the table is fetched
                            // again on the next check.
                            sortMedicineData(tableDataBean.getMedicine_info());
                            DBManager.getInstance().saveMedicines(tableDataBean.getMedicine_info());
                            SharedPerferenceManager.getInstance().saveTableVersion("medicine_info", versionMap.get("medicine_info"));
                        }
                    }.start();
                }
                if (tableDataBean.getMedicine_rule() != null) {
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            // Rules are saved as received, with no sorting or conversion.
                            DBManager.getInstance().saveMedicineRules(tableDataBean.getMedicine_rule());
                            SharedPerferenceManager.getInstance().saveTableVersion("medicine_rule", versionMap.get("medicine_rule"));
                        }
                    }.start();
                }
                if (tableDataBean.getBase_area_info() != null) {
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            // The timestamped log lines mark the start and end of the area and
                            // office work.
                            LogUtil.e("VERSION__", System.currentTimeMillis() + "-----------2");
                            // Builds a three-level tree in three passes. Entries with parent "0"
                            // are skipped and those with parent "1" become provinces keyed by
                            // their id. Entries whose parent is a province id become that
                            // province's cities, and entries whose parent is a city id become that
                            // city's regions. Example: P (parent "1"), C (parent P) and R (parent
                            // C) give province P holding city C holding region R; an entry whose
                            // parent matches no province or city is dropped. Each pass rescans the
                            // whole list.
                            List<DefaultTableDataNetBean.NetAddressBean> baseAreaInfo = tableDataBean.getBase_area_info();
                            List<AddressBean> provinces = new ArrayList<>();
                            //? 解析逻辑为 首先获取所有省信息, 然后获取所有市信息
                            for (DefaultTableDataNetBean.NetAddressBean addressBean : baseAreaInfo) {
                                if ("0".equals(addressBean.getParent_id())) continue;
                                //次数parent_id值为1的数据为省级信息 (不同于省内地级市信息)
                                if ("1".equals(addressBean.getParent_id())) {
                                    AddressBean addressBean1 = new AddressBean();
                                    addressBean1.setCityList(new ArrayList<>());
                                    addressBean1.setName(addressBean.getName());
                                    addressBean1.setCode(addressBean.getId());
                                    provinces.add(addressBean1);
                                }
                            }
                            for (AddressBean addressBean : provinces) {
                                for (DefaultTableDataNetBean.NetAddressBean addressBeanData : baseAreaInfo) {
                                    if ("0".equals(addressBeanData.getParent_id()) || "1".equals(addressBeanData.getParent_id()))
                                        continue;
                                    // Entries that get past the "0" and "1" filter need a non-null
                                    // parent id, since equals is called on it.
                                    if (addressBeanData.getParent_id().equals(addressBean.getCode())) {
                                        List<AddressBean.CityListBean> cityListBeans = addressBean.getCityList();
                                        AddressBean.CityListBean cityListBean = new AddressBean.CityListBean();
                                        cityListBean.setRegionList(new ArrayList<>());
                                        cityListBean.setCode(addressBeanData.getId());
                                        cityListBean.setName(addressBeanData.getName());
                                        cityListBeans.add(cityListBean);
                                    }
                                }
                            }
                            for (AddressBean addressBean : provinces) {
                                for (AddressBean.CityListBean cityListBean : addressBean.getCityList()) {
                                    for (DefaultTableDataNetBean.NetAddressBean addressBeanData : baseAreaInfo) {
                                        if ("0".equals(addressBeanData.getParent_id()) || "1".equals(addressBeanData.getParent_id()))
                                            continue;
                                        if (addressBeanData.getParent_id().equals(cityListBean.getCode())) {
                                            List<AddressBean.CityListBean.RegionListBean> regionListBeans = cityListBean.getRegionList();
                                            AddressBean.CityListBean.RegionListBean regionListBean = new AddressBean.CityListBean.RegionListBean();
                                            regionListBean.setCode(addressBeanData.getId());
                                            regionListBean.setName(addressBeanData.getName());
                                            regionListBeans.add(regionListBean);
                                        }
                                    }
                                }
                            }
                            DBManager.getInstance().saveAddress(provinces);
                            SharedPerferenceManager.getInstance().saveTableVersion("base_area_info", versionMap.get("base_area_info"));
                            LogUtil.e("VERSION__", System.currentTimeMillis() + "-----------3");

                        }
                    }.start();
                }
                if (tableDataBean.getOfficed_info() != null) {
                    LogUtil.e("VERSION__", System.currentTimeMillis() + "-----------4");
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            // Only two levels are built. Entries with p_id "0" become top-level
                            // offices, and every other entry attaches to the office whose parsed
                            // id, turned back into a string, equals its p_id. Example: id "12"
                            // parses to 12 and matches a child with p_id "12", but a p_id of "012"
                            // would not match. A child of a child, or one pointing at a missing
                            // office, is dropped, and every id must parse as an int.
                            List<DefaultTableDataNetBean.NetOfficeBean> officeBeans = tableDataBean.getOfficed_info();
                            List<Office> offices = new ArrayList<>();
                            //数据遍历逻辑跟省市县类似.
                            for (DefaultTableDataNetBean.NetOfficeBean officeBean : officeBeans) {
                                if ("0".equals(officeBean.getP_id())) {
                                    Office office = new Office();
                                    office.setData(officeBean.getName());
                                    office.setId(Integer.parseInt(officeBean.getId()));
                                    office.setItems(new ArrayList<>());
                                    offices.add(office);
                                }
                            }
                            for (Office office : offices) {
                                for (DefaultTableDataNetBean.NetOfficeBean officeBean : officeBeans) {
                                    if ("0".equals(officeBean.getP_id())) continue;
                                    if (officeBean.getP_id().equals(String.valueOf(office.getId()))) {
                                        Office.ItemsBean itemsBean = new Office.ItemsBean();
                                        itemsBean.setData(officeBean.getName());
                                        itemsBean.setId(Integer.parseInt(officeBean.getId()));
                                        itemsBean.setPARENT_ID(office.getId());
                                        office.getItems().add(itemsBean);
                                    }
                                }

                            }
                            DBManager.getInstance().saveOffice(offices);
                            // The version is read and stored under "base_officed_info", so the
                            // server must report the office table under that name for the version
                            // to be found.
                            SharedPerferenceManager.getInstance().saveTableVersion("base_officed_info", versionMap.get("base_officed_info"));
                            LogUtil.e("VERSION__", System.currentTimeMillis() + "-----------5");
                        }
                    }.start();
                }

                // Groups hospitals by province. The first hospital seen in a province creates a
                // Hospital group that takes its id, city and region from that hospital and its
                // name from the local area table. Every hospital, including that first one,
                // becomes an item whose PARENT_ID is the group id. Example: hospitals 7 and 9 in
                // province 11 give one group with id 7 holding items 7 and 9.
                if (tableDataBean.getBase_hospital_info() != null) {
                    List<DefaultTableDataNetBean.NetHospitalBean> hospitalBeans = tableDataBean.getBase_hospital_info();
                    List<Hospital> datas = new ArrayList<>();
                    //遍历逻辑跟省市县类似.
                    for (DefaultTableDataNetBean.NetHospitalBean hospitalBean : hospitalBeans) {
                        if (datas.size() == 0){
                            Hospital hospital = new Hospital();
                            hospital.setCityid(Integer.parseInt(hospitalBean.getCity_id()));
                            hospital.setData(DBManager.getInstance().getProvinceNameById(hospitalBean.getProvince_id()));
                            hospital.setId(Integer.parseInt(hospitalBean.getId()));
                            hospital.setProvinceid(Integer.parseInt(hospitalBean.getProvince_id()));
                            hospital.setRegionid(hospitalBean.getRegion_id());

                            List<Hospital.ItemsBean> itemsBeans = new ArrayList<>();
                            Hospital.ItemsBean item = new Hospital.ItemsBean();
                            item.setPARENT_ID(hospital.getId());
                            item.setAddress(hospitalBean.getAddress());
                            item.setCityid(Integer.parseInt(hospitalBean.getCity_id()));
                            item.setContacts(hospitalBean.getContacts());
                            item.setCover(hospitalBean.getCover());
                            item.setData(hospitalBean.getName());
                            item.setDescription(hospitalBean.getDescription());
                            item.setId(Integer.parseInt(hospitalBean.getId()));
                            item.setOffice_phone(hospitalBean.getOffice_phone());
                            item.setProvinceid(Integer.parseInt(hospitalBean.getProvince_id()));
                            item.setRegionid(hospitalBean.getRegion_id());
                            itemsBeans.add(item);

                            hospital.setItems(itemsBeans);
                            datas.add(hospital);
                        } else {
                            // isNew turns true when a group for this province already exists,
                            // found by comparing the province_id string with the group's int
                            // province id as decimal text. The hospital is then appended and the
                            // search stops; otherwise a new group is built exactly as in the
                            // first-hospital branch.
                            boolean isNew = false;
                            for (int i = 0; i < datas.size(); i++) {
                                if (hospitalBean.getProvince_id().equals(datas.get(i).getProvinceid() + "")) {
                                    isNew = true;
                                    Hospital.ItemsBean item = new Hospital.ItemsBean();
                                    item.setPARENT_ID(datas.get(i).getId());
                                    item.setAddress(hospitalBean.getAddress());
                                    item.setCityid(Integer.parseInt(hospitalBean.getCity_id()));
                                    item.setContacts(hospitalBean.getContacts());
                                    item.setCover(hospitalBean.getCover());
                                    item.setData(hospitalBean.getName());
                                    item.setDescription(hospitalBean.getDescription());
                                    item.setId(Integer.parseInt(hospitalBean.getId()));
                                    item.setOffice_phone(hospitalBean.getOffice_phone());
                                    item.setProvinceid(Integer.parseInt(hospitalBean.getProvince_id()));
                                    item.setRegionid(hospitalBean.getRegion_id());
                                    datas.get(i).getItems().add(item);
                                    break;
                                }
                            }
                            if (!isNew) {
                                Hospital hospital = new Hospital();
                                hospital.setCityid(Integer.parseInt(hospitalBean.getCity_id()));
                                hospital.setData(DBManager.getInstance().getProvinceNameById(hospitalBean.getProvince_id()));
                                hospital.setId(Integer.parseInt(hospitalBean.getId()));
                                hospital.setProvinceid(Integer.parseInt(hospitalBean.getProvince_id()));
                                hospital.setRegionid(hospitalBean.getRegion_id());

                                List<Hospital.ItemsBean> itemsBeans = new ArrayList<>();
                                Hospital.ItemsBean item = new Hospital.ItemsBean();
                                item.setPARENT_ID(hospital.getId());
                                item.setAddress(hospitalBean.getAddress());
                                item.setCityid(Integer.parseInt(hospitalBean.getCity_id()));
                                item.setContacts(hospitalBean.getContacts());
                                item.setCover(hospitalBean.getCover());
                                item.setData(hospitalBean.getName());
                                item.setDescription(hospitalBean.getDescription());
                                item.setId(Integer.parseInt(hospitalBean.getId()));
                                item.setOffice_phone(hospitalBean.getOffice_phone());
                                item.setProvinceid(Integer.parseInt(hospitalBean.getProvince_id()));
                                item.setRegionid(hospitalBean.getRegion_id());
                                itemsBeans.add(item);

                                hospital.setItems(itemsBeans);
                                datas.add(hospital);
                            }
                        }
                    }
                    DBManager.getInstance().saveHospital(datas);
                    // Province names come from the area table, so the version is kept back until that table is current.
                    Integer areaVersion = versionMap.get("base_area_info");
                    // Example: if the server reports area version 5 while 4 is stored, the
                    // hospital version is not stored and hospitals are fetched again on the next
                    // check; when versionMap has no area entry, the save goes ahead.
                    if (areaVersion == null || SharedPerferenceManager.getInstance().getTableVersion("base_area_info") >= areaVersion) {
                        SharedPerferenceManager.getInstance().saveTableVersion("base_hospital_info", versionMap.get("base_hospital_info"));
                    }
                }
            }
        });
    }

    /**
     * Sets each medicine's full pinyin and its first character, then sorts the list in place by
     * full pinyin with an English Collator; a name whose pinyin is empty makes charAt(0) throw.
     */
    public void sortMedicineData(List<MedicineInfo> infoList) {
        //对拼音进行处理
        for (MedicineInfo info : infoList) {
            info.setAllLetter(PinYinUtil.getPingYin(info.getName()));
            info.setLetter(info.getAllLetter().charAt(0) + "");
        }
        //排序
        Collections.sort(infoList, (o1, o2) -> Collator.getInstance(Locale.ENGLISH).compare(o1.getAllLetter(), o2.getAllLetter()));
    }
}
