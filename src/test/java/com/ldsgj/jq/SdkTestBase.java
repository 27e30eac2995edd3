/*
 * Base class for the Robolectric SDK tests. Before each test it sets a fixed ANDROID_ID, starts
 * SdkServer, resets Billing.paid and tees System.out, so every printed line is both shown on the
 * console and stored. After each test it restores the console and stops the server. Subclasses
 * query the stored lines with printed, countPrinted and waitPrinted, and they drive asynchronous
 * work with waitFor.
 */
package com.ldsgj.jq;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import standin.billing.Billing;
import standin.server.SdkServer;

/** Starts the stand-in server for each test and keeps what the app and the stand-ins print. */
public abstract class SdkTestBase {
    protected SdkServer server;
    /**
     * Completed console lines, decoded as UTF-8; the list is guarded by its own monitor because
     * the server's thread can print while a test is reading.
     */
    private final List<String> lines = new ArrayList<>();
    private PrintStream original;

    @Before
    public void startServer() throws Exception {
        // the device's ANDROID_ID, which a real device always has
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        server = SdkServer.startAndPoint();
        Billing.paid = false;
        original = System.out;
        // The tee is a UTF-8 PrintStream with autoflush, over an OutputStream that gathers bytes
        // until a newline.
        System.setOut(new PrintStream(new OutputStream() {
            private final ByteArrayOutputStream line = new ByteArrayOutputStream();

            @Override
            public synchronized void write(byte[] b, int off, int len) {
                // hands whole runs on, so the console decodes each character in one piece
                original.write(b, off, len);
                // Bytes are collected one at a time; a multi-byte character is joined up again
                // only when the whole line is decoded.
                for (int i = off; i < off + len; i++) {
                    keep(b[i]);
                }
            }

            @Override
            public synchronized void write(int b) {
                original.write(b);
                keep(b);
            }

            private void keep(int b) {
                // A newline ends the line and is not stored; any text after the last newline stays
                // pending, so printed never matches it.
                if (b == '\n') {
                    synchronized (lines) {
                        lines.add(new String(line.toByteArray(), java.nio.charset.StandardCharsets.UTF_8));
                    }
                    line.reset();
                } else {
                    line.write(b);
                }
            }
        }, true, "UTF-8"));
    }

    @After
    public void stopServer() {
        System.setOut(original);
        server.stop();
    }

    /** Runs the main looper until the condition holds (the server answers on another thread). */
    protected static void waitFor(BooleanSupplier condition) {
        // Fails with the message timed out after ten seconds; between checks it idles the main
        // looper and sleeps 10 ms, so that posted callbacks and replies from other threads can
        // run.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected boolean printed(String text) {
        synchronized (lines) {
            return lines.stream().anyMatch(l -> l.contains(text));
        }
    }

    protected void waitPrinted(String text) {
        waitFor(() -> printed(text));
    }

    protected long countPrinted(String text) {
        synchronized (lines) {
            return lines.stream().filter(l -> l.contains(text)).count();
        }
    }
}
