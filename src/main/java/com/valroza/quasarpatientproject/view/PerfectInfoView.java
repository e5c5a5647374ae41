/*
 * Paged-form contract: setTitle takes the page index along with the title. Other callbacks set the
 * bottom texts, refresh a given RecyclerView, handle back, finish, and show a blood-type dialog.
 */
package com.valroza.quasarpatientproject.view;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.utils.base.BaseView;

public interface PerfectInfoView extends BaseView {

    void setTitle(CharSequence title, int page);

    void showBloodNegativeDialog(String bloodType, TextView tvBloodType);

    void onBackPresse();

    void setBottomContent(CharSequence leftContent, CharSequence rightContent);

    void refreshList(RecyclerView recyclerView);

    void finishPerfectInfo();
}
