/*
 * A horizontal tab strip built on RecyclerView and backed by one list of TabBean that the view
 * keeps for its whole life. A tab tap and an attached ViewPager's page change both run the same
 * selection step: mark one tab selected, refresh the adapter and scroll the strip. A tap also
 * moves the pager. The public methods replace, filter or remove tabs in that same list and refresh
 * the adapter after each change.
 */
package com.valroza.quasarpatientproject.test;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valroza.utils.CopyUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class TabRecyclerView extends  RecyclerView {

    private Context context;
    /**
     * Holds the adapter that owns the tab click listener, so changeTabPosition can fire that
     * listener itself.
     */
    private TabAdapter adapter;
    /**
     * Created once in initParams and then changed only in place (clear, addAll, remove), so this
     * is the list handed to TabAdapter at construction.
     */
    private List<TabBean> tabDatas;
    private View.OnClickListener addClickListener;
    private ViewPager viewPager;


    /**
     * Keeps the tab selection in step when the user swipes the pager; it has no effect until
     * setViewPager registers it.
     */
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

            // Returns early if the page's tab is already selected. This is what stops a second
            // refresh when a tab tap calls setCurrentItem and the pager reports the same page
            // back.
            if(tabDatas.get(position).isSelect()){
                return;
            }
            // Marks exactly the tab at position as selected and clears every other tab; null
            // entries are skipped and keep whatever flag they had.
            for (int i = 0; i <  tabDatas.size() ; i++) {
                if (tabDatas.get(i) == null) {
                } else {
                    if (i == position) {
                        tabDatas.get(i).setSelect(true);
                    } else {
                        tabDatas.get(i).setSelect(false);
                    }
                }
            }
            getAdapter().notifyDataSetChanged();
            // Example: with 5 tabs, selecting index 3 scrolls to index 4, so the last item also
            // comes into view; any other position scrolls to itself.
            if (position == tabDatas.size() - 2){
                smoothScrollToPosition(position + 1);
            }else {
                smoothScrollToPosition(position );
            }

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Selects a tab from code by calling the adapter's click listener, so it takes the same path
     * as a tap, including the pager update. The position must be a valid index into the tab list.
     */
    public void changeTabPosition(int position){
        adapter.getClickTabListener().clickTab(tabDatas.get(position),position);
    }

    public TabRecyclerView(Context context) {
        this(context, null);
    }

    public TabRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initParams();
    }

    /**
     * Sets up the horizontal layout, the shared tab list, the adapter and the tap handling. It
     * runs from every constructor, because each one ends in the three-argument constructor.
     */
    private void initParams() {

        LinearLayoutManager manger = new CrashLinearLayoutManager(context);
        manger.setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(manger);

        tabDatas = new ArrayList<>();
        TabAdapter adapter = new TabAdapter(tabDatas);
        this.adapter = adapter;
        setAdapter(adapter);

        // The tap handler repeats the selection logic of onPageSelected and then also moves the
        // attached pager.
        adapter.setClickTabListener((bean, position) -> {
            if(tabDatas.get(position).isSelect()){
                return;
            }
            for (int i = 0; i <  tabDatas.size() ; i++) {
                if (tabDatas.get(i) == null) {
                } else {
                    if (i == position) {
                        tabDatas.get(i).setSelect(true);
                    } else {
                        tabDatas.get(i).setSelect(false);
                    }
                }
            }
            adapter.notifyDataSetChanged();

            if (position == tabDatas.size() - 2){
                smoothScrollToPosition(position + 1);
            }else {
                smoothScrollToPosition(position );
            }
            // Runs only after the tab is already marked selected, so the onPageSelected call this
            // may cause returns at once.
            if (viewPager != null){
                viewPager.setCurrentItem(position);
            }
        });
    }

    /**
     * Stores the pager for tap handling and registers the page listener. The pager must not be
     * null.
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(onPageChangeListener);

    }

    /**
     * Returns a new list holding only tabs whose content is neither null nor empty, so changes to
     * the result do not touch the strip's own list.
     */
    public List<TabBean> getTabDatas() {


        //仅返回有内容的条签
        List<TabBean> copyTabDatas = new ArrayList<>();
        for (TabBean item : tabDatas) {
            if (!TextUtils.isEmpty(item.getContent())){
                copyTabDatas.add(item);
            }
        }

        return copyTabDatas;
    }

    /**
     * Fills the existing list with the result of CopyUtil.deepCopyList instead of storing the
     * caller's list, then refreshes.
     */
    public void setTabDatas(List<TabBean> tabDatas) {
        this.tabDatas.clear();
        this.tabDatas.addAll(CopyUtil.deepCopyList(tabDatas));
        getAdapter().notifyDataSetChanged();

    }

    //删除某条tab
    public void removeTab(TabBean removeBean){

        // Removes by equals and leaves the selection flags of the remaining tabs unchanged.
        tabDatas.remove(removeBean);
        getAdapter().notifyDataSetChanged();
    }

    //删除某条tab
    public void removeTab(String tabCon){

        TabBean removeBean = null;
        int removePositon = -1;

        // Finds the first tab whose content equals tabCon. Each tab's content must be non-null for
        // this comparison.
        for (int i = 0; i < tabDatas.size(); i++) {

            if(tabDatas.get(i).getContent().equals(tabCon)){
                removeBean = tabDatas.get(i);
                removePositon = i;
                break;
            }
        }

        //移除出去
        if (removeBean == null){
            return;
        }

        // After removal the selection always moves. Example: with 4 tabs, removing index 3 leaves
        // 3, and 3 >= 3, so the new last tab (index 2) is selected. Removing index 1 selects the
        // tab that shifted into index 1.
        tabDatas.remove(removeBean);

        //如果移除当前可见的，移除完继续可见
        if (removePositon >= tabDatas.size()){

            for (int i = 0; i < tabDatas.size(); i++) {
                if (i == tabDatas.size() - 1){
                    tabDatas.get(i).setSelect(true);
                }else {
                    tabDatas.get(i).setSelect(false);
                }
            }

        }else {
            for (int i = 0; i < tabDatas.size(); i++) {
                if (i == removePositon){
                    tabDatas.get(i).setSelect(true);
                }else {
                    tabDatas.get(i).setSelect(false);
                }
            }
        }
        getAdapter().notifyDataSetChanged();

    }

    public void setAddClickListener(View.OnClickListener addClickListener) {
        this.addClickListener = addClickListener;
    }
}
