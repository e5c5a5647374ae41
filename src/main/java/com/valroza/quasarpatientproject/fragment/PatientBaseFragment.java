package com.valroza.quasarpatientproject.fragment;

import androidx.fragment.app.Fragment;

/**
 * These are default no-op hooks. PatientFragment calls them on whichever page is current.
 */
public class PatientBaseFragment extends Fragment {
    /**
     * Search key.
     *
     * @param searchKey the search key
     */
    public void searchKey(String searchKey) {
    }

    /**
     * Refresh data.
     */
    public void refreshData() {
    }

}
