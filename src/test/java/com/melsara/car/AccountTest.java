/*
 * Drives the register and login screens as a user would, through AppTestCase's type and click
 * helpers. It checks the toasts, the screens that get started, and what login stores. SMS codes
 * are read from the backend, which records the last code per number. Fresh numbers come from
 * newMobile and all start with 138, so numbers built with 199 or 166 never match them.
 */
package com.melsara.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.melsara.car.activity.CarLoginActivity;
import com.melsara.car.activity.CarRegisterActivity;
import com.melsara.car.main.MainActivity;
import com.melsara.car.main.MainApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ServerSocket;

/** SMS code, register and login against the backend stand-in. */
public class AccountTest extends AppTestCase {

    @Test
    public void smsCodeIsSentAndToasted() throws IOException {
        // Replaces the 138 prefix with 199. For example, 13800001234 becomes 19900001234, a number
        // that no newMobile call returns.
        String mobile = "199" + newMobile().substring(3);
        CarRegisterActivity activity = Robolectric.setupActivity(CarRegisterActivity.class);
        type(activity, R.id.edit_phone, mobile);
        click(activity, R.id.get_auth_code);
        waitForToast("验证码已发送");
        assertEquals(6, backend.lastCode(mobile).length());

        String backendPort = System.getProperty("http.proxyPort");
        // Binding to port 0 takes a free port, and closing it at once leaves a port with no
        // listener. The next request then cannot connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        try {
            type(activity, R.id.edit_phone, newMobile());
            click(activity, R.id.get_auth_code);
            // A connection failure must show the net_response string, not a server message.
            waitForToast(activity.getString(R.string.net_response));
        } finally {
            // Restored in finally so that a failing assertion does not leave later tests pointed
            // at the closed port.
            System.setProperty("http.proxyPort", backendPort);
        }
    }

    @Test
    public void registerOpensLoginAndWrongCodeShowsMessage() {
        String mobile = newMobile();
        CarRegisterActivity activity = Robolectric.setupActivity(CarRegisterActivity.class);
        type(activity, R.id.edit_phone, mobile);
        click(activity, R.id.get_auth_code);
        waitUntil(() -> backend.lastCode(mobile) != null);
        type(activity, R.id.edit_pw_reg, "secret_1");
        // Chooses a code that cannot match: 000000, or 111111 when the backend happened to
        // generate 000000.
        type(activity, R.id.edit_code, "000000".equals(backend.lastCode(mobile)) ? "111111" : "000000");
        click(activity, R.id.bt_registers);
        waitForToast("验证码错误");
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The same screen is retried with the real code, so it must accept a second submission
        // after a rejected one.
        type(activity, R.id.edit_code, backend.lastCode(mobile));
        click(activity, R.id.bt_registers);
        assertEquals(CarLoginActivity.class.getName(), waitForStarted(activity).getComponent().getClassName());
    }

    @Test
    public void loginSavesCookieAndOpensMain() {
        String mobile = register("secret_1");
        CarLoginActivity activity = login(mobile, "secret_1");
        Intent intent = waitForStarted(activity);
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // After login, MainApplication must return a cookie with the _car=_sessionId= prefix and a
        // 32-character session id.
        assertTrue(MainApplication.GetCookie(activity).startsWith("_car=_sessionId="));
        assertEquals(MainApplication.GetsessionId(activity).length(), 32);
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        String mobile = register("secret_1");
        CarLoginActivity activity = login(mobile, "secret_2");
        waitForToast("密码错误");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("", MainApplication.GetCookie(activity));
        // Child 4 of main_tabs selects fragments[4], the MemberCenterfragment. Its no_login view
        // must be visible while no login has been stored.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ((LinearLayout) main.findViewById(R.id.main_tabs)).getChildAt(4).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.no_login).getVisibility());
        // A 166 number was never registered, so the reply must say that the user does not exist.
        login("166" + newMobile().substring(3), "secret_1");
        waitForToast("用户不存在");
    }

    @Test
    public void fieldChecksToastBeforeAnyRequest() {
        // Each missing or bad field must show a toast before any request is sent. The checks run
        // in this order: empty number, a rejected 11-digit number, missing code, missing password.
        CarRegisterActivity register = Robolectric.setupActivity(CarRegisterActivity.class);
        click(register, R.id.get_auth_code);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        type(register, R.id.edit_phone, "12345678901");
        click(register, R.id.get_auth_code);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(register, R.id.edit_phone, newMobile());
        click(register, R.id.bt_registers);
        assertEquals("请输入验证码！", ShadowToast.getTextOfLatestToast());
        type(register, R.id.edit_code, "123456");
        click(register, R.id.bt_registers);
        assertEquals("请输入密码！", ShadowToast.getTextOfLatestToast());

        CarLoginActivity login = Robolectric.setupActivity(CarLoginActivity.class);
        type(login, R.id.edit_phone, newMobile());
        type(login, R.id.edit_pw_reg, "abc");
        click(login, R.id.bt_registers);
        assertEquals("请输入6-16位由字母、数字、下划线组成的密码！", ShadowToast.getTextOfLatestToast());
        // This password is long enough, but the hyphen is not a letter, digit or underscore, so
        // the same message must appear. The earlier "abc" fails on length.
        type(login, R.id.edit_pw_reg, "abc-defg");
        click(login, R.id.bt_registers);
        assertEquals("请输入6-16位由字母、数字、下划线组成的密码！", ShadowToast.getTextOfLatestToast());
        // The register link on the login screen starts CarRegisterActivity directly.
        click(login, R.id.textV_regist);
        assertEquals(CarRegisterActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
