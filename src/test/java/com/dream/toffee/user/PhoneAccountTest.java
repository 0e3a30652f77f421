/*
 * Runs the phone, SMS-code and password flows of the user screens against the server, reading its
 * state both to check outcomes and to learn the codes it sends. Helpers either build a screen
 * directly with Robolectric or walk to it from the login screen, then fill views and tap; tests
 * poll with AppRun.until because the server answers later. The @After step and logIn advance the
 * main looper past the 60 s resend wait so one code does not hold back the next. Helpers that log
 * in or open settings tell the app's activity stack which screen is on top, as its callbacks sit
 * on an earlier test's Application.
 */
package com.dream.toffee.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

import com.dalvenix.core.service.ServiceManager;
import com.dream.toffee.AppRun;
import com.dream.toffee.bind.BindPhoneDialog;
import com.dream.toffee.R;
import com.dream.toffee.password.SetPasswordDialog;
import com.dream.toffee.user.login.countrycode.CountryListActivity;
import com.dream.toffee.user.login.home.LoginActivity;
import com.dream.toffee.user.login.id.AccountLoginActivity;
import com.dream.toffee.user.login.phone.PhoneRegisterActivity;
import com.dream.toffee.user.login.phone.SMSConfirmActivity;
import com.dream.toffee.user.login.resetpsw.ForgetPasswordActivity;
import com.dream.toffee.user.ui.setting.SetActivity;
import com.dream.toffee.widgets.view.PhoneInputView;
import com.galdador.xhx.serviceapi.user.UserComponent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.State;
import stub.server.StubServer;

/** Register, reset the password with an SMS code, change or bind the phone (from settings too), set a password; the server's refusals. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class PhoneAccountTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final StubServer server = AppRun.server();

    /**
     * Created under the lock, with the password set there too, so the server sees a complete
     * account.
     */
    private State.Account account(String phone, String password) {
        synchronized (server.state) {
            State.Account a = server.state.newAccount(phone);
            a.password = password;
            return a;
        }
    }

    /** The phone-number screen of the given enter type, next step pressed. */
    private PhoneRegisterActivity phoneStep(int enterType, String phone) {
        // The enter_type extra picks which flow the phone screen runs; the default country code is
        // checked before the number is typed.
        PhoneRegisterActivity screen = Robolectric.buildActivity(PhoneRegisterActivity.class,
                new Intent().putExtra("enter_type", enterType)).setup().get();
        assertEquals("+86", ((TextView) screen.findViewById(R.id.tv_phone_country_type)).getText().toString());
        ((EditText) screen.findViewById(R.id.edt_phone_number)).setText(phone);
        screen.findViewById(R.id.tv_next_step).performClick();
        return screen;
    }

    /** The code screen the phone step opened, given the server's code. */
    private void confirmCode(String phone) {
        // Waits for both the started code screen and the server's code, since either may come
        // first; peek leaves the intent in place so the next line can take it.
        assertTrue(AppRun.until(() -> shadowOf(app).peekNextStartedActivity() != null && server.lastSmsCode(phone) != null, 5000));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SMSConfirmActivity.class.getName(), next.getComponent().getClassName());
        // The code screen is built from the captured intent and handed the server's code through
        // onPhoneNumberComplete instead of typed digits.
        Robolectric.buildActivity(SMSConfirmActivity.class, next).setup().get().onPhoneNumberComplete(server.lastSmsCode(phone));
    }

    /** The bind code's 60 s resend wait (sendSmsCode) would hold back the next test's log-in code: let it pass. */
    @After
    public void waitOutResendCountdown() {
        // idleFor moves Robolectric's main looper clock 61 s, one past the wait, running any
        // delayed tasks due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
    }

    /** The view with this id in the topmost window that has one. */
    private static View shown(int id) {
        // Searched from the end of the window list, so a dialog's view wins over one with the same
        // id in a screen under it; null when no window has the id.
        java.util.List<View> windows = AppRun.windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            if (windows.get(i).findViewById(id) != null) {
                return windows.get(i).findViewById(id);
            }
        }
        return null;
    }

    @Test
    public void newNumberIsOfferedRegistrationAndGetsACode() {
        // A number with no account, so the screen asks to register instead of sending a code.
        phoneStep(0, "13541000001");
        assertTrue(AppRun.until(() -> shown(R.id.user_phone_register_confirm) != null, 5000));
        assertNull("no code before the player agrees to register", server.lastSmsCode("13541000001"));
        shown(R.id.user_phone_register_confirm).performClick();
        assertTrue(AppRun.until(() -> server.lastSmsCode("13541000001") != null, 5000));
    }

    /** The account login screen's "forgot password" link, then the number's code asked for. */
    private ForgetPasswordActivity resetScreen(String phone) {
        // Reaches the reset screen the way a player does: id button, then the forgot-password
        // link.
        AppRun.ready(Robolectric.buildActivity(LoginActivity.class).setup().get()).findViewById(R.id.iv_login_id).performClick();
        AppRun.next(AccountLoginActivity.class).findViewById(R.id.tv_forget_password).performClick();
        ForgetPasswordActivity screen = AppRun.next(ForgetPasswordActivity.class);
        PhoneInputView input = screen.findViewById(R.id.vPhoneInput);
        assertEquals("+86", input.getAreaCode());
        ((EditText) input.findViewById(R.id.etInputPhoneNumber)).setText(phone);
        // The send button inside the SMS input; the method returns only once the server has made a
        // code for this number.
        screen.findViewById(R.id.vSmsInput).findViewById(R.id.send_btn).performClick();
        assertTrue(AppRun.until(() -> server.lastSmsCode(phone) != null, 5000));
        return screen;
    }

    /**
     * The code goes into the etInputPhoneNumber field nested in vSmsInput, a different view from
     * the phone field of the same id in vPhoneInput, which is why the lookup is scoped by parent.
     */
    private void submit(ForgetPasswordActivity screen, String code) {
        ((EditText) screen.findViewById(R.id.vSmsInput).findViewById(R.id.etInputPhoneNumber)).setText(code);
        screen.findViewById(R.id.btnResetPassword).performClick();
    }

    /**
     * The same btnResetPassword button is tapped again: after an accepted code it submits the new
     * password.
     */
    private void newPassword(ForgetPasswordActivity screen) {
        ((EditText) screen.findViewById(R.id.etInputPassword)).setText("abc456");
        ((EditText) screen.findViewById(R.id.etReconfirmPassword)).setText("abc456");
        screen.findViewById(R.id.btnResetPassword).performClick();
    }

    @Test
    public void codeResetsThePassword() {
        State.Account a = account("8613541000002", "old111");
        ForgetPasswordActivity screen = resetScreen("13541000002");
        submit(screen, server.lastSmsCode("13541000002"));
        // The phone-and-code layout going GONE marks the accepted code, after which the password
        // fields are the step shown.
        assertTrue(AppRun.until(() -> screen.findViewById(R.id.layoutInputPhoneAndCode).getVisibility() == View.GONE, 5000));
        newPassword(screen);
        assertTrue(AppRun.until(screen::isFinishing, 5000));
        assertEquals("abc456", a.password);
    }

    @Test
    public void wrongCodeResetsNothing() {
        State.Account a = account("8613541000003", "old111");
        ForgetPasswordActivity screen = resetScreen("13541000003");
        // Picks a six-digit code that differs from the one sent: if the server's code equals the
        // first choice the other is used, so the submission is always wrong.
        submit(screen, "000000".equals(server.lastSmsCode("13541000003")) ? "111111" : "000000");
        // A refusal changes nothing to poll for, so fixed waits are used and the outcome is
        // checked after them.
        AppRun.until(() -> false, 1500);
        newPassword(screen);
        AppRun.until(() -> false, 1500);
        assertFalse(screen.isFinishing());
        assertEquals("old111", a.password);
    }

    @Test
    public void wrongCodeIsToldToThePlayer() {
        account("8613541000011", "old111");
        ForgetPasswordActivity screen = resetScreen("13541000011");
        submit(screen, "000000".equals(server.lastSmsCode("13541000011")) ? "111111" : "000000");
        assertTrue(AppRun.until(() -> com.dream.toffee.gift.InRoomTest.toasted("验证码错误或已失效，请重新输入"), 5000));
    }

    @Test
    public void changedPhoneIsBoundOnTheServer() {
        long me = AppRun.login("13541000004");
        PhoneRegisterActivity screen = phoneStep(4, "13541000005");
        confirmCode("13541000005");
        // The server stores the number with the 86 prefix, while the screen takes it without.
        assertTrue(AppRun.until(() -> "8613541000005".equals(server.state.accounts.get(me).phone), 5000));
        assertTrue("the phone screen closes once bound", AppRun.until(screen::isFinishing, 5000));
    }

    @Test
    public void anotherPlayersPhoneIsRefused() {
        long me = AppRun.login("13541000006");
        // Another account already owns this number before the logged-in player tries to bind it.
        account("8613541000007", "");
        phoneStep(3, "13541000007");
        confirmCode("13541000007");
        // Fixed wait, then the player's own phone must be unchanged.
        AppRun.until(() -> false, 1500);
        assertEquals("8613541000006", server.state.accounts.get(me).phone);
    }

    /** Logs in from the login screen (the last code's resend wait passed) by the phone's SMS code, or (phone null) as WeChat's user openId; waits for the new session. */
    private void logIn(State.Account a, String phone, String openId) {
        // Called directly so each log-in inside one test starts past the previous code's resend
        // wait.
        waitOutResendCountdown();
        LoginActivity login = AppRun.ready(Robolectric.buildActivity(LoginActivity.class).setup().get());
        // the app's activity callbacks sit on the first test's Application: the login screen is the top screen
        com.dalvenix.core.app.BaseApp.gStack.setCurrentActivity(login);
        if (phone == null) {
            // A null phone picks the WeChat path with the given openId.
            SocialLoginTest.weChatSignIn(server, openId);
        } else {
            ((EditText) login.findViewById(R.id.etInputPhoneNumber)).setText(phone);
            login.findViewById(R.id.btnPhoneLogin).performClick();
            // started through the router's Application, an earlier test's
            SMSConfirmActivity code = com.dream.toffee.hall.HallBrowseTest.next(SMSConfirmActivity.class);
            assertTrue(AppRun.until(() -> server.lastSmsCode(phone) != null, 5000));
            PhoneLoginTest.type(code, server.lastSmsCode(phone));
        }
        // Success is the client session's account key equalling the token the server issued to
        // this account, which also tells this log-in from an earlier one of another account.
        assertTrue(AppRun.until(() -> a.token.equals(ServiceManager.get(UserComponent.class).getUserSession().getAccountKey()), 8000));
    }

    /** Settings from the me tab, once it shows the player's name (the profile the bind row reads has come); is the phone row Bound? */
    private SetActivity settings(State.Account a, boolean bound) {
        com.dream.toffee.hall.hall.HallActivity hall = AppRun.meTab();
        // Waiting for the name means the profile that the bind row reads has arrived.
        assertTrue(AppRun.until(() -> a.name.contentEquals(((TextView) hall.findViewById(R.id.user_info_name_txt)).getText()), 8000));
        // the app's activity callbacks sit on the first test's Application: the hall is the top screen
        com.dalvenix.core.app.BaseApp.gStack.setCurrentActivity(hall);
        hall.findViewById(R.id.my_setting).performClick();
        SetActivity settings = AppRun.next(SetActivity.class);
        // Both views are checked, so a row showing both or neither fails either way.
        assertEquals(bound, settings.findViewById(R.id.tvBindPhoneCompleteTip).isShown());
        assertEquals(!bound, settings.findViewById(R.id.ivBindPhoneGo).isShown());
        return settings;
    }

    @Test
    public void phoneBoundShowsOnItsSettingsRowAfterEachLogIn() throws IOException {
        State.Account phoneUser = account("8613541000009", "");
        // An account with no phone; its loginKey ends with the openId later passed to logIn, which
        // is how the WeChat log-in finds it.
        State.Account weChatUser = account("", "");
        synchronized (server.state) {
            phoneUser.guidStep = weChatUser.guidStep = 1;
            phoneUser.name = "Phone User";
            weChatUser.name = "WeChat User";
            weChatUser.loginKey = "platform3:wx-13541";
        }
        // a phone account logged in by SMS reads Bound, on a new log-in too
        logIn(phoneUser, "13541000009", null);
        settings(phoneUser, true);
        // A second log-in, to check the bound state survives a new session.
        logIn(phoneUser, "13541000009", null);
        settings(phoneUser, true);
        // a platform account binds a phone from settings and keeps it bound on its next log-in
        logIn(weChatUser, null, "wx-13541");
        SetActivity settings = settings(weChatUser, false);
        // Kept to watch it become shown after binding.
        TextView bound = settings.findViewById(R.id.tvBindPhoneCompleteTip);
        settings.findViewById(R.id.layoutBindPhone).performClick();
        // The bind dialog opens in its own window, so its views are found through shown().
        assertTrue(AppRun.until(() -> shown(R.id.btnBindPhone) != null, 5000));
        ((EditText) shown(R.id.etInputPhoneNumber)).setText("13541000010");
        shown(R.id.tvSendAuthCode).performClick();
        assertTrue(AppRun.until(() -> server.lastSmsCode("13541000010") != null, 5000));
        ((EditText) shown(R.id.etAuthCode)).setText(server.lastSmsCode("13541000010"));
        shown(R.id.btnBindPhone).performClick();
        assertTrue(AppRun.until(() -> "8613541000010".equals(weChatUser.phone), 5000));
        assertTrue("the row shows the phone bound", AppRun.until(bound::isShown, 5000));
        assertEquals(View.GONE, settings.findViewById(R.id.ivBindPhoneGo).getVisibility());
        assertEquals(settings.getString(R.string.user_set_phone_bound), bound.getText().toString());
        AppRun.picture(new File("target/pic/PhoneAccount-bound"));
        // A new log-in of the same platform account must still read Bound.
        logIn(weChatUser, null, "wx-13541");
        settings(weChatUser, true);
    }

    private void setPassword(String password) {
        // A bare host activity just to hold the dialog; executePendingTransactions makes show()
        // take effect now, so getView() is not null below.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SetPasswordDialog dialog = new SetPasswordDialog();
        dialog.show(host.getSupportFragmentManager(), "password");
        host.getSupportFragmentManager().executePendingTransactions();
        ((EditText) dialog.getView().findViewById(R.id.etPasswordF)).setText(password);
        ((EditText) dialog.getView().findViewById(R.id.etPasswordS)).setText(password);
        dialog.getView().findViewById(R.id.btnSetPassword).performClick();
    }

    @Test
    public void areaCodePickedInTheBindDialogShowsThere() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BindPhoneDialog dialog = new BindPhoneDialog();
        dialog.show(host.getSupportFragmentManager(), "bind");
        host.getSupportFragmentManager().executePendingTransactions();
        dialog.getView().findViewById(R.id.tvAreaCode).performClick();
        CountryListActivity picker = AppRun.next(CountryListActivity.class);
        ((ListView) picker.findViewById(R.id.lv_country)).performItemClick(null, 1, 1);
        // Robolectric does not return results by itself; receiveResult hands the picker's result
        // code and intent back to the host, after which the dialog's area code is read.
        shadowOf(host).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("+852", ((TextView) dialog.getView().findViewById(R.id.tvAreaCode)).getText().toString());
    }

    @Test
    public void passwordIsSetOnce() {
        long me = AppRun.login("13541000008");
        setPassword("abc789");
        // The first password on an account that has none is accepted.
        assertTrue(AppRun.until(() -> "abc789".equals(server.state.accounts.get(me).password), 5000));
        setPassword("xyz789");
        // A second set is refused by the server, so nothing can be polled; the fixed wait comes
        // before the check that the first password stands.
        AppRun.until(() -> false, 1500);
        assertEquals("a set password is changed only with the old one", "abc789", server.state.accounts.get(me).password);
    }
}
