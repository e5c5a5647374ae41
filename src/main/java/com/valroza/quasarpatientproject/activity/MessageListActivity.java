/*
 * Shows the message screen's toolbar and search entry: the back button leaves, the menu image
 * opens a reusable menu dialog, and tapping the search area opens ChatSearchActivity. As a
 * MessageListView, it also builds the long-press pop-up for a conversation. That pop-up is
 * positioned from the screen point of the last touch-down, which dispatchTouchEvent records before
 * any child view sees the event.
 */
package com.valroza.quasarpatientproject.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.patientlist.MsgDatasBean;
import com.valroza.quasarpatientproject.view.MessageListView;
import com.valroza.quasarpatientproject.widget.MessageMenuDialog;
import com.valroza.quasarpatientproject.widget.TextToolBarLayout2;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.base.BaseActivity;
import com.valroza.quasarpatientproject.widget.dialog.DoubleMenuTitleDialog;
import com.valroza.quasarpatientproject.widget.OnClickToolbarListener;
import com.noober.menu.FloatMenu;

import java.util.ArrayList;
import java.util.List;

public class MessageListActivity extends BaseActivity implements MessageListView {
    private TextToolBarLayout2 toolBarLayout;
    private LinearLayout searchContainer;
    private MessageMenuDialog messageMenuDialog;
    /**
     * Raw screen coordinates of the most recent ACTION_DOWN, overwritten on every press;
     * showLongClickWindow reads it to place the pop-up where the finger went down.
     */
    private Point point = new Point();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_message_list;
    }

    /**
     * Wires the click listeners after the base class has run its own setup, so both views must
     * exist in activity_message_list.
     */
    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        toolBarLayout = findViewById(R.id.toolbar);
        searchContainer = findViewById(R.id.search_container);
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                MessageListActivity.this.onBackPressed();
            }

            @Override
            public void onMenuImgClick() {
                showMenuDialog();
            }
        });
        searchContainer.setOnClickListener(view -> {
            goNext(ChatSearchActivity.class);
        });
    }

    /**
     * The dialog is built lazily on the first call and reused afterwards. Its click listener is
     * set again on every call, after show().
     */
    private void showMenuDialog() {
        if (messageMenuDialog==null){
            messageMenuDialog=new MessageMenuDialog(this);
        }
        messageMenuDialog.show();
        messageMenuDialog.setClickListener(resultint->{
            // The dialog is closed before the selected option is handled, so the next screen opens
            // with the menu already gone.
            messageMenuDialog.cancel();
            switch (resultint){
                case 0:
                    break;
                case 1:
                    // Option 1 opens ExitActivity for "all patients", passing fixed id, name and
                    // intent-type extras as strings.
                    Intent intent=new Intent(this.getContext(),ExitActivity.class);
                    intent.putExtra("MESSAGE_ID","100");
                    intent.putExtra("MESSAGE_NAME","所有患者");
                    intent.putExtra("intentType","0");
                    goNext(intent);
                    break;
                case 2:
                    break;
                default:
                    break;
            }
        });
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the down event is recorded, so the stored point is where a long press started, not
        // where the finger moved later.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            point.x=(int)ev.getRawX();
            point.y=(int)ev.getRawY();
        }
        // Returns the normal dispatch result, so recording the point never consumes or changes the
        // touch.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The middle entry depends on the pin state: top_status 1 gives "mark read, unpin, delete",
     * any other value gives "mark read, pin chat, delete". Clicks are matched by label text taken
     * from the same list, so the strings added here and the switch cases must stay identical.
     */
    @Override
    public void showLongClickWindow(MsgDatasBean.ContactPersonBean bean, int position,View view) {
        FloatMenu floatMenu=new FloatMenu(this);
        List<String>list=new ArrayList<>();
        list.add("标记已读");
        if (bean.getTop_status()==1){
            list.add("取消置顶");
        }else {
            list.add("置顶聊天");
        }
        list.add("删除");
        floatMenu.items(list.toArray(new String[list.size()]));
        // Placed at the last recorded touch-down point rather than anchored to the pressed view.
        floatMenu.show(point);
        floatMenu.setOnItemClickListener((view1, position1) -> {
            String content = list.get(position1);
            switch (content) {
                case "标记已读":
                    break;
                case "置顶聊天":
                    break;
                case "取消置顶":
                    break;
                case "删除":
                    showDeleSureDialog(bean, position);
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    public void showNewCount(int newCount) {

    }

    /**
     * Builds a new confirm-delete dialog on each call; pressing agree closes it, and ClickProxy
     * wraps that handler.
     */
    private void showDeleSureDialog(MsgDatasBean.ContactPersonBean datasBean, int position) {
        DoubleMenuTitleDialog updateInfoHindDialog = new DoubleMenuTitleDialog(this);
        updateInfoHindDialog.show();
        updateInfoHindDialog.setTitleContent("确定删除");
        updateInfoHindDialog.setDialogContent("将清空该聊天所有的消息记录");
        updateInfoHindDialog.setSurelText(getString(R.string.sure));
        updateInfoHindDialog.setCancelText(getString(R.string.cancel));
        ClickProxy clickProxy = new ClickProxy(v -> {
            updateInfoHindDialog.cancel();
        });
        updateInfoHindDialog.setClickAgreeListener(clickProxy);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
