package support;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.widget.EditText;
import cn.com.wo.activity.LoginActivity;
import cn.com.wo.v4.player.PlayerService;
import com.iflytek.womusicclient.R;
import java.io.InputStream;
import java.net.URL;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import server.MusicServer;
import unnamed.UserSession;

/** Account steps that several job tests start from: a fresh logged-out user, sign-in by SMS code. */
public final class SignIn {
    private SignIn() {
    }

    /** Logged out, as a fresh install (the user object outlives a test); no player service bound. */
    public static void reset() {
        shadowOf(RuntimeEnvironment.getApplication()).declareComponentUnbindable(
                new ComponentName(RuntimeEnvironment.getApplication(), PlayerService.class));
        UserSession.loadUser(RuntimeEnvironment.getApplication());
    }

    /** Leaves no user behind for the next test (the user object is static), as a logout does. */
    public static void out() {
        UserSession.clearUser();
        UserSession.getCurrentUser().setNetMsisdn("");
    }

    /** Signs in on the login screen with the SMS code the server sent. */
    public static LoginActivity as(String msisdn) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_msisdn_edit)).setText(msisdn);
        login.findViewById(R.id.login_getcode_btn).performClick();
        ServerTest.waitFor(() -> MusicServer.smsCode(msisdn) != null);
        ((EditText) login.findViewById(R.id.login_code_edit)).setText(MusicServer.smsCode(msisdn));
        login.findViewById(R.id.login_submit_btn).performClick();
        ServerTest.waitFor(UserSession::isLoggedIn);
        return login;
    }

    /** Calls an interface directly: server state a test starts from (a like), or checks afterwards. */
    public static String call(int port, String pathAndQuery) throws Exception {
        try (InputStream in = new URL("http://127.0.0.1:" + port + "/interface/v3/" + pathAndQuery).openStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }
}
