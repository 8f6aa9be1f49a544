package com.norretia.fanyi;

import com.norretia.fanyi.base.MyApp;
import com.norretia.fanyi.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandInServer;

/**
 * The start command (README): the stand-in server on loopback with fanyi.server pointing at it, then MyApp and
 * SplashActivity launched under Robolectric as Android launches them. MyApp's signature check ends the process on
 * any build without the maker's signature, so the start ends there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class StartApp {
    public static void main(String[] args) throws Exception {
        StandInServer server = StandInServer.start(args.length > 0 ? Integer.parseInt(args[0]) : 8123);
        System.setProperty("fanyi.server", server.getBaseUrl());
        System.out.println("Stand-in server at " + server.getBaseUrl() + "; launching MyApp and SplashActivity");
        Result result = JUnitCore.runClasses(StartApp.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.out.println("Launch " + (result.wasSuccessful() ? "finished" : "failed"));
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() {
        Robolectric.buildActivity(SplashActivity.class).setup();
    }
}
