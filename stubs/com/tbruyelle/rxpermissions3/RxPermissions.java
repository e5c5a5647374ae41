// Stand-in for RxPermissions (com.tbruyelle.rxpermissions3): answers from the permission state the
// Activity already has (no system dialog); a test grants permissions through Robolectric.
package com.tbruyelle.rxpermissions3;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;

public class RxPermissions {
    private final FragmentActivity activity;
    private final Fragment fragment;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    private Activity host() {
        return activity != null ? activity : fragment.requireActivity();
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(host(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** One value: true when every permission is granted. */
    public Observable<Boolean> request(String... permissions) {
        for (String p : permissions) {
            if (!isGranted(p)) return Observable.just(false);
        }
        return Observable.just(true);
    }

    /** One Permission per name. */
    public Observable<Permission> requestEach(String... permissions) {
        List<Permission> out = new ArrayList<>();
        for (String p : permissions) {
            out.add(new Permission(p, isGranted(p), ActivityCompat.shouldShowRequestPermissionRationale(host(), p)));
        }
        return Observable.fromIterable(out);
    }
}
