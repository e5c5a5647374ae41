/*
 * Starts the app for a person to look at rather than to check. The static block runs once, when
 * the class loads and before any activity is built: it starts a StubServer with the seed file and
 * publishes its URLs as app.server and app.socket. start then builds SplashActivity and prints the
 * texts of the dialog it showed last, if any, followed by those of its own window.
 */
package com.allaria.transplant;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allaria.transplant.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import stubserver.StubServer;

/**
 * The README's start command: starts the stand-in server, points the app at it through the
 * app.server setting, starts the launcher activity under Robolectric and prints what it shows.
 * Not a test of its own (its name keeps it out of the default test run).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    static {
        // The seed path comes from stub.seed and defaults to stubs/seed.json.
        StubServer server = StubServer.start(0, new File(System.getProperty("stub.seed", "stubs/seed.json")));
        System.setProperty("app.server", server.baseUrl());
        System.setProperty("app.socket", server.socketUrl());
    }

    @Test
    public void start() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("Started " + splash.getClass().getName() + " against " + System.getProperty("app.server"));
        // Only the most recent dialog is printed; earlier ones are left out.
        if (ShadowDialog.getLatestDialog() != null) {
            System.out.println("It shows a dialog:");
            print(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        }
        print(splash.getWindow().getDecorView());
    }

    private static void print(View v) {
        // Only shown TextViews with text are printed, so hidden and blank labels are skipped; the
        // walk still goes into every ViewGroup, whatever its visibility.
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) {
            System.out.println("  " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
        }
    }
}
