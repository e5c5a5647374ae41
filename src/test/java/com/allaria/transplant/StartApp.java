package com.allaria.transplant;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import stubserver.StubServer;

/**
 * The README's start command: starts the stand-in server, points the app at it through the
 * app.server setting, starts the app under Robolectric and prints what it shows.
 * Not a test of its own (its name keeps it out of the default test run).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    static {
        StubServer server = StubServer.start(0, new File(System.getProperty("stub.seed", "stubs/seed.json")));
        System.setProperty("app.server", server.baseUrl());
        System.setProperty("app.socket", server.socketUrl());
    }

    @Test
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Started " + app.getClass().getName() + " against " + System.getProperty("app.server")
                + " (the launcher is not in the build yet)");
    }
}
