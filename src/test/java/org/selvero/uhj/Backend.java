package org.selvero.uhj;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.backendless.Backendless;

import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.concurrent.Callable;

import standin.BackendlessServer;

/** The one Backendless stand-in that all tests share, and a wait for the SDK's replies. */
public final class Backend {
    public static final BackendlessServer SERVER;

    static {
        try {
            SERVER = new BackendlessServer();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Backendless.setUrl(SERVER.getUrl());
    }

    private Backend() {
    }

    /** Runs the main looper until the condition holds, for five seconds at most. */
    public static boolean await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /** Runs what the main looper holds, waits up to five seconds for a new post, such as a reply, and runs it. */
    public static void awaitReply() throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        main.idle();
        for (int i = 0; i < 100 && main.isIdle(); i++) {
            Thread.sleep(50);
        }
        main.idle();
    }
}
