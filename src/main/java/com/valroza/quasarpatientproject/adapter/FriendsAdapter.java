/*
 * Renders a letter-grouped contact list for forwarding, one row per ForwardRelayBean. Each bind
 * shows or hides the letter header and the divider by comparing the row with its neighbours, so
 * the data is expected to be ordered by first letter. Row taps reach the FriendsPresenter only in
 * select mode. Scroll callbacks keep an attached ContactBar pointed at the letter of the row
 * reported by onRoll.
 */
package com.valroza.quasarpatientproject.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.ForwardRelayResponse;
import com.valroza.quasarpatientproject.presenter.FriendsPresenter;
import com.valroza.quasarpatientproject.widget.ContactBar;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;

import java.util.ArrayList;

public class FriendsAdapter extends BaseCommonAdapter<ForwardRelayResponse.ForwardRelayBean> {
    private FriendsPresenter presenter;
    /**
     * Starts in select mode, so check boxes show and taps reach the presenter until
     * setSelectMode(false) is called.
     */
    private boolean isSelectMode = true;
    private ContactBar contactBar;

    public FriendsAdapter() {
        super(new ArrayList<>(), R.layout.item_friend_chat);
        setHasStableIds(true);
    }

    @Override
    protected void onNext(RecyclerHolder holder, ForwardRelayResponse.ForwardRelayBean beans, int position) {

        LinearLayout itemContainer = (LinearLayout) holder.getView(R.id.item_container);
        ImageView patientHead = (ImageView) holder.getView(R.id.patient_head);
        TextView patientName = (TextView) holder.getView(R.id.patient_name);
        TextView titleKey = (TextView) holder.getView(R.id.item_title_key);
        TextView patientGender = (TextView) holder.getView(R.id.patient_gender);
        TextView operationLength = (TextView) holder.getView(R.id.operation_length);
        ImageView checkBox = (ImageView) holder.getView(R.id.cb);
        View view3 = holder.getView(R.id.line);

        // The header appears on the first row and wherever the first letter changes. For letters
        // A, A, B, rows 0 and 2 show a header and row 1 hides it.
        if (position == 0) {
            titleKey.setVisibility(View.VISIBLE);
            titleKey.setText(beans.getFirstLetter().substring(0, 1));
        } else if (beans.getFirstLetter().substring(0, 1).equals(getData().get(position - 1).getFirstLetter().substring(0, 1))) {
            titleKey.setVisibility(View.GONE);
            titleKey.setText("");
        } else {
            titleKey.setVisibility(View.VISIBLE);
            titleKey.setText(beans.getFirstLetter().substring(0, 1));
        }
        // The divider is hidden for a single-row list and when the next row's getAllLetter
        // differs. The last row of a longer list keeps whatever visibility its view already had.
        if (getData().size() == 1) {
            view3.setVisibility(View.GONE);
        } else if (getData().size() > position + 1) {
            String firstLetter = beans.getAllLetter();
            if (!firstLetter.equals(getData().get(position + 1).getAllLetter())) {
                view3.setVisibility(View.GONE);
            } else {
                view3.setVisibility(View.VISIBLE);
            }
        }
        // The check mark follows the bean's checked flag in both modes; only its visibility
        // depends on isSelectMode.
        checkBox.setSelected(beans.isChecked());
        if (isSelectMode) {
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(beans.getReal_name())) {
            patientName.setText("");
        } else {
            patientName.setText(beans.getReal_name());
        }
        // The age is shown with a fixed suffix appended; an empty age clears the text.
        if (TextUtils.isEmpty(beans.getAge())) {
            patientGender.setText("");

        } else {
            patientGender.setText(beans.getAge() + "岁");
        }

        // With no sex value the gender drawables are removed; otherwise the view's selected state
        // is set from isWoman.
        if (TextUtils.isEmpty(beans.getSex())) {
            patientGender.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            patientGender.setSelected(beans.isWoman());
        }

        // User type "1" shows the hospital and uses the doctor placeholder image. Any other type
        // shows the signature and the patient placeholder.
        if (beans.getUser_type().equals("1")) {
            operationLength.setText(beans.getHospital());
        } else {
            operationLength.setText(beans.getSignature());
        }

        // The last loaded icon URL is kept as a view tag, so a rebind with the same URL skips a
        // new Glide request.
        if (!beans.getIcon().equals(patientHead.getTag(R.id.message_header))) {
            if (beans.getUser_type().equals("1")) {
                Glide.with(patientHead)
                        .load(beans.getIcon())
                        .override(DimenUtil.dp2px(64), DimenUtil.dp2px(64))
                        .placeholder(R.mipmap.doctor_public_circle)
                        .centerCrop()
                        .error(R.mipmap.doctor_public_circle)
                        .into(patientHead);
            } else {
                Glide.with(patientHead)
                        .load(beans.getIcon())
                        .override(DimenUtil.dp2px(64), DimenUtil.dp2px(64))
                        .placeholder(R.mipmap.patient_avatar_circle)
                        .centerCrop()
                        .error(R.mipmap.patient_avatar_circle)
                        .into(patientHead);
            }
            patientHead.setTag(R.id.message_header, beans.getIcon());
        }

        // The tap handler checks the presenter and select mode when the tap happens, and passes
        // the position captured at bind time.
        itemContainer.setOnClickListener(new ClickProxy(v -> {
            if (null != presenter && isSelectMode) {
                presenter.clickMessageItem(beans, position);
            }
        }));
    }

    public FriendsPresenter getPresenter() {
        return presenter;
    }

    public void setPresenter(FriendsPresenter presenter) {
        this.presenter = presenter;
    }

    public void setSelectMode(boolean selectMode) {
        this.isSelectMode = selectMode;
    }

    @Override
    protected void onRoll(RecyclerView recyclerView, int top, int bottom, int left, int right, int position) {

        // Treats right as an index into the data; an empty list or an index past its end does
        // nothing.
        if (getData().size() == 0 || right >= getData().size()) {
            return;
        }
        ForwardRelayResponse.ForwardRelayBean beans = getData().get(right);
        ContactBar contactBar1 = contactBar;
        if (contactBar1 != null) {
            // Skips the call when the bar already shows this letter, so scrolling within one
            // letter group does not move it again.
            if (beans.getFirstLetter().substring(0, 1).equals(contactBar1.getSelectLetter())) {
                return;
            }
            contactBar1.scrollLetter(beans.getFirstLetter().substring(0, 1));
        }
    }

    /**
     * Optional; without a bar, onRoll does nothing after its range check.
     */
    public void setContactBar(ContactBar contactBar) {
        this.contactBar = contactBar;
    }

    public ContactBar getContactBar() {
        return contactBar;
    }
}
