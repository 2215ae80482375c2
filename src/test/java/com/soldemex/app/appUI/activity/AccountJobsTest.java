/*
 * Drives the account screens through Host, which launches activities, lets time run and waits for
 * a screen or a condition, against a backend reached through ApiClient. Accounts are made directly
 * over the API. The app is then brought to MainActivity and a side-menu entry is tapped. The forms
 * are filled, and what each step did is read from field errors, the alert's message and HawkUtils.
 * Every test calls Host.device() first, directly or through register or home. Fresh random e-mails
 * keep accounts from different tests apart.
 */
package com.soldemex.app.appUI.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldemex.app.R;
import com.soldemex.app.Utils.HawkUtils;
import com.soldemex.app.Utils.RemoteConfigHandler;
import com.soldemex.app.apiManager.ApiClient;
import com.soldemex.app.apiManager.AuthWebServices;
import com.soldemex.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.UUID;

/** J11-J15: the account screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /** An account made on the server as sign-up makes it; returns its live token. */
    static String register(String email, String password) throws IOException {
        Host.device();
        JsonObject params = new JsonObject();
        params.addProperty("email", email);
        // The getEncriptedPassword result is upper-cased to match what the screens send, which is
        // why later screen sign-ins with the plain password work.
        params.addProperty("password", new SignUpActivity().getEncriptedPassword(password).toUpperCase());
        // execute runs the call synchronously on the test thread, and body() is null on a
        // non-success HTTP answer.
        JsonObject answer = ApiClient.getClient().create(AuthWebServices.class).registerUser(params).execute().body();
        // A failed registration surfaces here as a NullPointerException, not as a returned value.
        return answer.getAsJsonObject("data").get("oauth_token").getAsString();
    }

    static String newEmail() {
        // The address is user, then the first eight characters of a random UUID, then a fixed
        // domain, so repeated calls almost surely give distinct accounts.
        return "user" + UUID.randomUUID().toString().substring(0, 8) + "@mail.example";
    }

    /** Launches from SplashActivity to MainActivity's idle screen (the intro already seen). */
    static Host home() {
        Host.device();
        // With the intro marked as seen, the splash screen leads to MainActivity.
        // signInFromTheIntroReturnsToTheIntro leaves the flag unset and gets the intro instead.
        HawkUtils.setIntroShown(true);
        Host host = Host.launch(SplashActivity.class);
        // The wait is longer than the 5 000 ms used for later screens, because the splash screen
        // comes first.
        host.await(MainActivity.class, 30_000);
        return host;
    }

    /** Opens the side menu and taps one of its entries. */
    static <T extends Activity> T menu(Host host, int entry, Class<T> screen) {
        MainActivity main = host.running(MainActivity.class);
        // The drawer is opened first, so its entry is on screen when tapped.
        click(host, main.findViewById(R.id.btnDrawer));
        click(host, main.findViewById(entry));
        return host.await(screen, 5_000);
    }

    /**
     * Time runs 1100 ms before and 500 ms after each tap, so two taps made through this helper are
     * at least 1600 ms of run time apart.
     */
    static void click(Host host, View view) {
        host.run(1100);
        view.performClick();
        host.run(500);
    }

    /**
     * Replaces the whole field text in one call.
     */
    static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    static CharSequence error(Activity screen, int field) {
        // Returns the message the screen's validation set on the field, or null while the field
        // has no error.
        return ((EditText) screen.findViewById(field)).getError();
    }

    /** The message of the alert on screen, or "" while there is none. */
    static String alert() {
        // The isShowing check keeps an already dismissed dialog from counting as an alert.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A showing dialog without a tvMessage view also counts as no alert.
        TextView message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.tvMessage);
        return message == null ? "" : message.getText().toString();
    }

    /** Empty e-mail, invalid e-mail, empty password: each its field error, and no request. */
    static void fieldErrors(Host host, Activity screen, int submit, String email) {
        // The screen must arrive with both fields empty, because the first tap expects the
        // empty-e-mail error and the third the empty-password error.
        click(host, screen.findViewById(submit));
        assertEquals(screen.getString(R.string.error_please_enter_email), error(screen, R.id.etEmail));
        type(screen, R.id.etEmail, "not-an-email");
        click(host, screen.findViewById(submit));
        assertEquals(screen.getString(R.string.error_please_enter_email_invalid), error(screen, R.id.etEmail));
        type(screen, R.id.etEmail, email);
        click(host, screen.findViewById(submit));
        assertEquals(screen.getString(R.string.error_please_enter_password), error(screen, R.id.etPassword));
        // No dialog at all means none of the three taps produced a server answer. The check also
        // fails if any dialog appeared earlier in the same test.
        assertNull(ShadowDialog.getLatestDialog());
    }

    static void submit(Host host, Activity screen, int button, String email, String password) {
        type(screen, R.id.etEmail, email);
        type(screen, R.id.etPassword, password);
        // Both fields are overwritten, so text from an earlier submit does not carry over.
        click(host, screen.findViewById(button));
    }

    static String awaitAlert(Host host) {
        // Returns at once if an earlier alert is still showing, which is why tests close one alert
        // with confirmAlert before reading the next.
        host.runUntil(() -> alert().length() > 0, 5_000);
        return alert();
    }

    /** Runs what is given while the backend can't be reached, as when the network drops; it is back after. */
    static void offline(Runnable during) throws ReflectiveOperationException {
        // Loading through the system class loader, without initialising, reaches the server the
        // test process already runs, not a fresh copy from the test's own class loader.
        Class<?> backend = Class.forName("com.soldemex.backend.BackendServer", false, ClassLoader.getSystemClassLoader());
        Field server = backend.getDeclaredField("server");
        server.setAccessible(true);
        synchronized (backend) {
            ((com.sun.net.httpserver.HttpServer) server.get(null)).stop(0);
            server.set(null, null);
        }
        try {
            during.run();
        } finally {
            // start runs in finally, so the backend comes back for later steps and tests even when
            // an assertion inside during fails.
            backend.getMethod("start").invoke(null);
        }
    }

    static void confirmAlert(Host host) {
        // The latest dialog must have a btnConfirm view, and there must be a latest dialog, or
        // this throws.
        click(host, ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm));
    }

    @Test
    public void signUpChecksTheFieldsThenCreatesTheAccountAndSignsIn() throws IOException {
        String taken = newEmail();
        // An account made in advance provides the already-registered case below.
        register(taken, "first-pass");
        Host host = home();
        SignInActivity signIn = menu(host, R.id.btnSignIn, SignInActivity.class);
        click(host, signIn.findViewById(R.id.btnSignUp));
        SignUpActivity signUp = host.await(SignUpActivity.class, 5_000);

        String email = newEmail();
        fieldErrors(host, signUp, R.id.btnSignUp, email);
        TextView terms = signUp.findViewById(R.id.btnTnC);
        ((Spanned) terms.getText()).getSpans(0, terms.length(), ClickableSpan.class)[0].onClick(terms);
        host.await(WebviewActivity.class, 5_000).finish();
        // The short run lets the sign-up screen return to the top after the web view finishes.
        host.run(100);

        submit(host, signUp, R.id.btnSignUp, taken, "secret-1");
        // A rejected sign-up shows the server's message and leaves the login flag off.
        assertEquals("This e-mail is already registered", awaitAlert(host));
        assertFalse(HawkUtils.isUserLogin());

        // The password keeps its leading, trailing and inner spaces, which the later sign-in with
        // the same string relies on.
        submit(host, signUp, R.id.btnSignUp, email, " secret 1 ");
        host.runUntil(HawkUtils::isUserLogin, 5_000);
        assertTrue(signUp.isFinishing());
        assertTrue(host.top() instanceof MainActivity);
        assertEquals(email, HawkUtils.getUsername());
        // The token from the answer is stored whole, and the test expects it to have 32
        // characters.
        assertEquals(32, HawkUtils.getOAuthToken().length());
        // A new account counts this device as its only connected one.
        assertEquals(1, HawkUtils.getDeviceCount());

        // the same password, spaces and all, signs in again
        Host next = Host.launch(SignInActivity.class);
        // A second Host starts the sign-in screen on its own, and reaching MainActivity shows the
        // server accepted the password.
        submit(next, next.await(SignInActivity.class, 5_000), R.id.btnSignIn, email, " secret 1 ");
        next.await(MainActivity.class, 5_000);
    }

    @Test
    public void signInFromTheMenuChecksTheFieldsAndThePassword() throws IOException {
        String email = newEmail();
        register(email, "right-pass");
        Host host = home();
        SignInActivity signIn = menu(host, R.id.btnSignIn, SignInActivity.class);
        fieldErrors(host, signIn, R.id.btnSignIn, email);

        submit(host, signIn, R.id.btnSignIn, email, "wrong-pass");
        // A wrong password answers with an alert and leaves the login flag off.
        assertEquals("Wrong e-mail or password", awaitAlert(host));
        assertFalse(HawkUtils.isUserLogin());

        submit(host, signIn, R.id.btnSignIn, email, "right-pass");
        host.runUntil(HawkUtils::isUserLogin, 5_000);
        assertTrue(host.top() instanceof MainActivity);
        assertEquals(email, HawkUtils.getUsername());
        assertEquals(32, HawkUtils.getOAuthToken().length());
    }

    @Test
    public void signInFromTheIntroReturnsToTheIntro() throws IOException {
        String email = newEmail();
        register(email, "right-pass");
        Host.device();
        Host host = Host.launch(SplashActivity.class);
        // Without the intro flag, the splash screen leads to IntroActivityNew, unlike in home.
        IntroActivityNew intro = host.await(IntroActivityNew.class, 30_000);
        click(host, intro.findViewById(R.id.btnSignIn));
        submit(host, host.await(SignInActivity.class, 5_000), R.id.btnSignIn, email, "right-pass");
        host.runUntil(HawkUtils::isUserLogin, 5_000);
        // After sign-in, the same intro instance is back on top, not MainActivity.
        assertEquals(intro, host.top());
    }

    @Test
    public void forgotPasswordAnswersKnownUnknownAndBlankEmails() throws IOException {
        String email = newEmail();
        register(email, "right-pass");
        Host host = home();
        click(host, menu(host, R.id.btnSignIn, SignInActivity.class).findViewById(R.id.btnForgotPassword));
        ForgotPasswordActivity forgot = host.await(ForgotPasswordActivity.class, 5_000);

        // Spaces alone give the empty-e-mail error, so the screen checks the text without its
        // blanks.
        type(forgot, R.id.etEmail, "  ");
        click(host, forgot.findViewById(R.id.btnSubmit));
        assertEquals(forgot.getString(R.string.error_please_enter_email), error(forgot, R.id.etEmail));
        type(forgot, R.id.etEmail, newEmail());
        click(host, forgot.findViewById(R.id.btnSubmit));
        assertEquals("No account uses this e-mail", awaitAlert(host));
        // Each alert is closed before the next submit, so awaitAlert sees the new one.
        confirmAlert(host);
        type(forgot, R.id.etEmail, email);
        click(host, forgot.findViewById(R.id.btnSubmit));
        assertEquals("Instructions to reset your password were sent to " + email, awaitAlert(host));
        confirmAlert(host);
        // Confirming the success alert closes the forgot-password screen and leaves sign-in on
        // top.
        assertTrue(host.top() instanceof SignInActivity);
    }

    @Test
    public void changePasswordNeedsTheOldOneAndTheNextSignInTheNewOne() throws Exception {
        String email = newEmail();
        // Storing the token and the login flag before home starts the app signed in, without using
        // the sign-in screen.
        HawkUtils.setOAuthToken(register(email, "old-pass"));
        HawkUtils.setIsLogin(true);
        Host host = home();
        SettingsActivity settings = menu(host, R.id.btnSettings, SettingsActivity.class);
        click(host, settings.findViewById(R.id.btnReset));
        ResetPasswordActivity reset = host.await(ResetPasswordActivity.class, 5_000);

        int[] fields = {R.id.etOldPassword, R.id.etNewPassword, R.id.etReEnterNewPassword};
        // Each pass taps submit while the current field is still empty, expects an error on it,
        // then fills it. This works because the screen checks the fields in the order listed. All
        // three end up as new-pass, so the new and repeated passwords match while the old one is
        // wrong.
        for (int field : fields) {
            click(host, reset.findViewById(R.id.btnSubmit));
            assertTrue(error(reset, field).length() > 0);
            type(reset, field, "new-pass");
        }
        // With the server down, the screen shows the generic err_something_wrong alert. It is
        // confirmed only after the server is back.
        offline(() -> {
            click(host, reset.findViewById(R.id.btnSubmit));
            assertEquals(reset.getString(R.string.err_something_wrong), awaitAlert(host));
        });
        confirmAlert(host);
        click(host, reset.findViewById(R.id.btnSubmit));
        // The old-password field still holds new-pass, so the server rejects it, and the user
        // stays logged in.
        assertEquals("The old password is wrong", awaitAlert(host));
        confirmAlert(host);
        assertTrue(HawkUtils.isUserLogin());
        type(reset, R.id.etOldPassword, "old-pass");
        click(host, reset.findViewById(R.id.btnSubmit));
        assertEquals("Your password was changed", awaitAlert(host));
        confirmAlert(host);
        // Confirming the success alert closes the reset screen.
        assertTrue(reset.isFinishing());

        Host next = Host.launch(SignInActivity.class);
        SignInActivity signIn = next.await(SignInActivity.class, 5_000);
        // A fresh sign-in shows the server now refuses old-pass and accepts new-pass.
        submit(next, signIn, R.id.btnSignIn, email, "old-pass");
        assertEquals("Wrong e-mail or password", awaitAlert(next));
        submit(next, signIn, R.id.btnSignIn, email, "new-pass");
        next.runUntil(HawkUtils::isUserLogin, 5_000);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void myAccountShowsAFreeUserThenLogsOut() throws IOException {
        String email = newEmail();
        String token = register(email, "right-pass");
        HawkUtils.setOAuthToken(token);
        HawkUtils.setIsLogin(true);
        Host host = home();
        // Every quoted "v2" in the stored premium page config becomes "v1", and with that
        // btnGetPremium opens GoPremiumActivity.
        RemoteConfigHandler.setPremiumPage(RemoteConfigHandler.getPremiumPage().replace("\"v2\"", "\"v1\""));
        MyAccountActivity account = menu(host, R.id.btnMyAccount, MyAccountActivity.class);
        // A freshly registered account shows as Free, with 0 days and this one device out of one.
        assertEquals("Free", text(account, R.id.tvAccountType));
        assertEquals("0 days", text(account, R.id.tvDaysLeft));
        assertEquals("1 of 1 devices", text(account, R.id.tvUserDevices));
        assertEquals(email, text(account, R.id.tvUserEmail));
        click(host, account.findViewById(R.id.btnGetPremium));
        host.await(GoPremiumActivity.class, 5_000).finish();
        host.run(100);

        click(host, account.findViewById(R.id.btnLogout));
        // Logout asks for confirmation. Confirming clears the flag and the stored token, and the
        // screen switches to its logged-out texts.
        confirmAlert(host);
        host.runUntil(() -> !HawkUtils.isUserLogin(), 5_000);
        assertEquals("", HawkUtils.getOAuthToken());
        assertEquals("Log in", text(account, R.id.tvLogoutLoginText));
        assertEquals(View.GONE, account.findViewById(R.id.layoutUserEmail).getVisibility());
        JsonObject params = new JsonObject();
        params.addProperty("oauth_token", token);
        // Asking the server about the old token afterwards shows the logout ended it there too:
        // status comes back as the text false.
        JsonObject answer = ApiClient.getClient().create(AuthWebServices.class).validateOAuth(params).execute().body();
        assertEquals("false", answer.get("status").getAsString());

        // In the logged-out state, the same button opens sign-in and closes the account screen.
        click(host, account.findViewById(R.id.btnLogout));
        host.await(SignInActivity.class, 5_000);
        assertTrue(account.isFinishing());
    }

    @Test
    public void myAccountShowsTheTrialAndItsDaysLeft() {
        Host.device();
        HawkUtils.setIntroShown(true);
        // With the trial call marked pending, the first launch makes it and clears the flag, which
        // the runUntil below waits for.
        HawkUtils.setTrialApiPending(true);
        Host first = Host.launch(SplashActivity.class);
        first.await(MainActivity.class, 30_000);
        first.runUntil(() -> !HawkUtils.isTrailApiPending(), 5_000);

        // A second launch through home then shows the trial to a user who is not logged in.
        Host host = home();
        // When no one is logged in, the account screen opens from topLayout, not from
        // btnMyAccount.
        MyAccountActivity account = menu(host, R.id.topLayout, MyAccountActivity.class);
        assertEquals("Trial", text(account, R.id.tvAccountType));
        assertEquals("3 days", text(account, R.id.tvDaysLeft));
        assertEquals("Log in", text(account, R.id.tvLogoutLoginText));
    }
}
