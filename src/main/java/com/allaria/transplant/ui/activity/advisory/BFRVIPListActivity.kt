/*
 * Shows a pageable, searchable list of doctors and hands the chosen one back to the calling screen
 * as a Serializable "doctor" extra with RESULT_OK. initView wires up the toolbar confirm button,
 * pull-to-refresh and load-more, the list adapter, a dialog for typing in a doctor, and the search
 * box. Every fetch goes through mViewModel.getBFRList with the current search text. Results arrive
 * through bfrData, which is observed in onRequestSuccess, and failures for
 * "user/getDoctorListOrder" are shown through loadListError. Tapping a row only records the
 * selection, while tapping a child view opens a chat with that doctor.
 */
package com.allaria.transplant.ui.activity.advisory

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.valroza.quasarpatientproject.activity.ChatActivity
import com.valroza.utils.InputUtil
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.divider
import com.allaria.library.common.ext.getColorExt
import com.allaria.library.common.ext.hideOffKeyboard
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.loadListError
import com.allaria.library.common.ext.loadListSuccess
import com.allaria.library.common.ext.loadMore
import com.allaria.library.common.ext.refresh
import com.allaria.library.common.ext.toast
import com.allaria.library.common.ext.vertical
import com.allaria.library.common.ext.visible
import com.allaria.library.common.util.decoration.DividerOrientation
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.R
import com.allaria.transplant.data.response.DoctorInfo
import com.allaria.transplant.databinding.ActivityBfrVipListBinding
import com.allaria.transplant.ui.adapter.bfr.BFRDoctorAdapter
import com.allaria.transplant.ui.dialog.InputDoctorDialog
import com.allaria.transplant.ui.viewmodel.BFRViewModel
import java.io.Serializable

class BFRVIPListActivity : BaseDbActivity<BFRViewModel, ActivityBfrVipListBinding>(), OnItemClickListener,
    OnItemChildClickListener {

    private val mAdapter: BFRDoctorAdapter by lazy { BFRDoctorAdapter() }

    private var searchStr = ""

    /**
     * Holds the doctor from the last row tap. It stays null until a row is tapped, and the confirm
     * button will not finish the screen while it is null.
     */
    private var mDoctorInfo: DoctorInfo? = null

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("我的医生") { finish() }
        mToolbar.setMenuTitle("确认")
        mToolbar.setOnMenuClickListener {
            if (mDoctorInfo == null) {
                "请先选择主管医生".toast()
                return@setOnMenuClickListener
            }
            val intent = Intent()
            // The cast picks the Serializable overload of putExtra. If DoctorInfo does not
            // implement Serializable, this cast throws at runtime.
            intent.putExtra("doctor", mDoctorInfo as Serializable?)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        // Refresh and onLoadRetry pass isLoading and pageControl as true, while load-more passes
        // both as false. The search text is read again on each call, so the last typed query also
        // applies to later pages.
        mDataBind.listSmartRefresh.refresh {
            mViewModel.getBFRList(
                isLoading = true,
                pageControl = true,
                realName = mDataBind.etSearch.text.toString()
            )
        }.loadMore {
            mViewModel.getBFRList(
                isLoading = false,
                pageControl = false,
                realName = mDataBind.etSearch.text.toString()
            )
        }
        mDataBind.listRecyclerView.vertical().divider {
            setColor(getColorExt(R.color.color_DDDDDD))
            setDivider(1)
            setStartVisible(true)
            setIncludeVisible(true)
            setOrientation(DividerOrientation.VERTICAL)
        }.setAdapter(mAdapter)
        mAdapter.apply {
            setOnItemClickListener(this@BFRVIPListActivity)
            setOnItemChildClickListener(this@BFRVIPListActivity)
        }

        // Runs the first fetch after the adapter is attached, so the first result already has a
        // list to fill.
        onLoadRetry()

        mDataBind.btnAdd.setOnClickListener {
            val dialog = InputDoctorDialog(this@BFRVIPListActivity)
            dialog.show()
            dialog.setClickListener(object: InputDoctorDialog.DialogClickListener {
                override fun onClick(info: DoctorInfo?) {
                    // If the dialog reports a null doctor, the dialog stays open and nothing is
                    // returned. Otherwise the typed doctor is returned in place of any list
                    // selection.
                    info ?: return
                    dialog.dismiss()
                    val intent = Intent()
                    intent.putExtra("doctor", info as Serializable)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            })
        }
        mDataBind.btnAdd.visible()

        mDataBind.etSearch.setOnEditorActionListener(object :
            TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                // Only the search action has an effect here. It closes the keyboard, swaps the
                // input for the llNoSearch placeholder and reloads the list with the typed text.
                // Returning false lets the editor's default handling go on.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideOffKeyboard(this@BFRVIPListActivity)
                    InputUtil.closeKeybord(mDataBind.etSearch)
                    mDataBind.llNoSearch.visibility = View.VISIBLE
                    mDataBind.etSearch.visibility = View.GONE
                    onLoadRetry()
                }
                return false
            }
        })

        // Brings back the input field and opens the keyboard. Nothing is reloaded until the next
        // search action.
        mDataBind.llNoSearch.setOnClickListener {
            mDataBind.llNoSearch.visibility = View.GONE
            mDataBind.etSearch.visibility = View.VISIBLE
            InputUtil.openKeybord(mDataBind.etSearch)
            mDataBind.etSearch.requestFocus()
        }
    }

    override fun onRequestSuccess() {
        mViewModel.bfrData.observe(this, {
            // loadListSuccess puts each emitted list into the adapter and hands listSmartRefresh
            // over, so its refresh or load-more state can be ended.
            mAdapter.loadListSuccess(it, mDataBind.listSmartRefresh)
        })
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Errors from any other request code are ignored.
        when (loadStatus.requestCode) {
            "user/getDoctorListOrder" -> {
                mAdapter.loadListError(loadStatus, uiStatusManger, mDataBind.listSmartRefresh)
            }
        }
    }

    override fun onLoadRetry() {
        mViewModel.getBFRList(
            isLoading = true,
            pageControl = true,
            realName = mDataBind.etSearch.text.toString()
        )
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Only stores the selection and passes the same position to the adapter through setPos.
        // The result is sent only when the toolbar confirm button is pressed.
        mDoctorInfo = mAdapter.getItem(position)
        mAdapter.setPos(position)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val intent = Intent(this, ChatActivity::class.java)
        // Opens the chat with the tapped row's friend_id and real_name and with intentType "1".
        // mDoctorInfo stays unchanged.
        intent.putExtra("MESSAGE_ID", mAdapter.getItem(position).friend_id)
        intent.putExtra("MESSAGE_NAME", mAdapter.getItem(position).real_name)
        intent.putExtra("intentType", "1")
        startActivity(intent)
    }
}
