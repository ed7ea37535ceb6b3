package com.melsara.car;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.melsara.car.activity.CarLoginActivity;
import com.melsara.car.activity.CarRegisterActivity;
import com.melsara.car.main.MainApplication;
import com.melsara.car.utils.HttpUtil;
import com.yolanda.nohttp.rest.RequestQueue;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Base of the app's tests: the backend stand-in runs on the port that the JVM's http.proxyPort
 * names, so every request of the app reaches it; helpers wait on the main looper and drive the
 * register and login screens as a user does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static BackendServer backend;
    private static final AtomicInteger numbers = new AtomicInteger((int) (System.nanoTime() % 5000));

    @Before
    public void startBackend() throws IOException {
        if (backend == null) {
            backend = BackendServer.start(Integer.getInteger("http.proxyPort"), new File("stubs/backend/data"));
        }
        // The login cookie of HttpUtil is process-wide; each test starts logged out.
        HttpUtil.sessionIdString = "";
    }

    /**
     * Lets the test's requests and tasks hand their results to its own screens: a result that came
     * after the main looper is reset would dismiss a dialog of a window that no longer exists.
     */
    @After
    public void finishBackgroundWork() throws ReflectiveOperationException {
        Field workers = RequestQueue.class.getDeclaredField("workers");
        workers.setAccessible(true);
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        ThreadPoolExecutor requests = (ThreadPoolExecutor) workers.get(MainApplication.getRequestQueueInstance());
        waitUntil(() -> tasks.getActiveCount() == 0 && tasks.getQueue().isEmpty()
                && requests.getActiveCount() == 0 && requests.getQueue().isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, letting background work finish. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("condition not met in time");
    }

    protected static void waitForToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static Intent waitForStarted(Activity activity) {
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
    }

    /** Whether the view or one of its descendants is a TextView showing the text. */
    protected static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A server on this machine that puts each request's body in received and, once gate opens,
     * answers it with reply.
     */
    protected static HttpServer localServer(BlockingQueue<String> received, CountDownLatch gate, String reply)
            throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            received.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            try {
                gate.await();
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    protected static String newMobile() {
        return String.format("1380000%04d", numbers.incrementAndGet());
    }

    /** Registers a new account through the register screen and returns its number. */
    protected static String register(String password) {
        String mobile = newMobile();
        CarRegisterActivity activity = Robolectric.setupActivity(CarRegisterActivity.class);
        type(activity, R.id.edit_phone, mobile);
        click(activity, R.id.get_auth_code);
        waitUntil(() -> backend.lastCode(mobile) != null);
        type(activity, R.id.edit_code, backend.lastCode(mobile));
        type(activity, R.id.edit_pw_reg, password);
        click(activity, R.id.bt_registers);
        waitForStarted(activity);
        return mobile;
    }

    /** Logs in through the login screen and returns the screen once MainActivity is started. */
    protected static CarLoginActivity login(String mobile, String password) {
        CarLoginActivity activity = Robolectric.setupActivity(CarLoginActivity.class);
        type(activity, R.id.edit_phone, mobile);
        type(activity, R.id.edit_pw_reg, password);
        click(activity, R.id.bt_registers);
        return activity;
    }
}
