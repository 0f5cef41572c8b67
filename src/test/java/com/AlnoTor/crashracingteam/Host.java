package com.AlnoTor.crashracingteam;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import panel.Panel;

/** The panel stand-in and time, for the tests and the start. */
public final class Host {
    private static HttpServer panel;

    /** Starts the panel stand-in once, and sends the app's calls to it. */
    public static void panel() throws IOException {
        // One server per JVM, shared by every test; later calls only re-point the proxy at it.
        if (panel == null) {
            panel = Panel.start();
        }
        // Only the http.* proxy is set, so only plain-http calls reach the local panel.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(panel.getAddress().getPort()));
    }

    /** Serves the tests' data: this banner unit id, interstitial inters-1, and two apps, One and Two. */
    public static void panelWithBanner(String banner) throws IOException {
        // The single quotes parse because the panel reads this with Gson's lenient JsonParser.
        panelWith("{'apps': {'alnotor06': {'adsdata': {'banner': '" + banner + "', 'inters': 'inters-1'},"
                + " 'devurl': 'dev-1'}}, 'devs': {'dev-1': [{'name': 'One', 'link': 'https://apps.example/one'},"
                + " {'name': 'Two', 'link': 'https://apps.example/two'}]}}");
    }

    public static void panelWith(String json) throws IOException {
        Path data = Files.createTempFile("panel", ".json");
        data.toFile().deleteOnExit();
        Files.writeString(data, json);
        // The panel rereads this file on every call, so a new file takes effect without a restart.
        System.setProperty("panel.data", data.toString());
        panel();
    }

    /** Runs the main looper in real time while the panel calls come back, until done or ms pass. */
    public static void await(BooleanSupplier done, long ms) throws InterruptedException {
        // With ms 2000 this is about 100 rounds of 20 ms. Done is checked before each round, so an
        // already-true result returns without idling.
        for (long end = System.currentTimeMillis() + ms; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
