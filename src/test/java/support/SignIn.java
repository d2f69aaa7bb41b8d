package support;

import android.widget.EditText;
import cn.com.wo.activity.LoginActivity;
import com.iflytek.womusicclient.R;
import java.io.InputStream;
import java.net.URL;
import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import server.MusicServer;
import unnamed.MenuManager;
import unnamed.UserSession;

/** Account steps that several job tests start from: a fresh logged-out user, sign-in by SMS code. */
public final class SignIn {
    private SignIn() {
    }

    /** Logged out, as a fresh install (the user object and the pending login target outlive a test). */
    public static void reset() {
        UserSession.loadUser(RuntimeEnvironment.getApplication());
        MenuManager.getInstance().configure(null, null, null);
    }

    /** Leaves no user behind for the next test (the user object is static), as a logout does. */
    public static void out() {
        UserSession.clearUser();
        UserSession.getCurrentUser().setNetMsisdn("");
    }

    /** For a test class's @Rule: each test starts logged out ({@link #reset}) and leaves no user behind ({@link #out}). */
    public static TestRule loggedOut() {
        return new ExternalResource() {
            @Override
            protected void before() {
                reset();
            }

            @Override
            protected void after() {
                out();
            }
        };
    }

    /** Signs in on the login screen with the SMS code the server sent. */
    public static LoginActivity as(String msisdn) {
        return as(Robolectric.buildActivity(LoginActivity.class).setup().get(), msisdn);
    }

    /** Signs in on the given login screen (one started with a target to go on to). */
    public static LoginActivity as(LoginActivity login, String msisdn) {
        ((EditText) login.findViewById(R.id.login_msisdn_edit)).setText(msisdn);
        login.findViewById(R.id.login_getcode_btn).performClick();
        ServerTest.waitFor(() -> MusicServer.smsCode(msisdn) != null);
        ((EditText) login.findViewById(R.id.login_code_edit)).setText(MusicServer.smsCode(msisdn));
        login.findViewById(R.id.login_submit_btn).performClick();
        ServerTest.waitFor(UserSession::isLoggedIn);
        return login;
    }

    /** Whether the interface's answer now contains the given text (for waiting on the server). */
    public static boolean answerHas(int port, String pathAndQuery, String part) {
        try {
            return call(port, pathAndQuery).contains(part);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Calls an interface directly: server state a test starts from (a like), or checks afterwards. */
    public static String call(int port, String pathAndQuery) throws Exception {
        try (InputStream in = new URL("http://127.0.0.1:" + port + "/interface/v3/" + pathAndQuery).openStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }
}
