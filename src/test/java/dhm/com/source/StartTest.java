/*
 * Checks how the app starts, through Robolectric: a signed-out user is sent from the launcher to
 * sign-in, and signing in with the seeded account stores the user in SpUtils and opens home.
 * Home's menu must then start screens with the right extras; menu items are found by their visible
 * label, not by position.
 */
package dhm.com.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import dhm.com.source.activity.LoginActivity;
import dhm.com.source.activity.MainActivity;
import dhm.com.source.activity.MapsActivity;
import dhm.com.source.activity.MinecardActivity;
import dhm.com.source.utils.SpUtils;

/** The launcher, sign-in and the home menu. */
public class StartTest extends AppTestBase {

    @Test
    public void signedOutLauncherOpensSignIn() {
        MainActivity main = launch(MainActivity.class);
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        // Without a stored user, the launcher starts sign-in and closes itself, so back does not
        // return to it.
        assertTrue(main.isFinishing());
    }

    @Test
    public void signInWithSeededAccountOpensHome() {
        LoginActivity login = launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.password)).setText("000000");
        click(login.findViewById(R.id.login));
        awaitToast("账号或密码错误");
        // A wrong password shows an error toast and stores no uid, so the read gives null.
        assertEquals(null, SpUtils.getString(login, "uid"));

        ((EditText) login.findViewById(R.id.password)).setText("123456");
        click(login.findViewById(R.id.login));
        // The right password stores uid 1 and user type 0 only after the reply arrives, hence the
        // wait before reading them.
        await("sign-in", () -> "1".equals(SpUtils.getString(login, "uid")));
        assertEquals("0", SpUtils.getString(login, "userType"));
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    @Test
    public void homeMenuOpensScreensWithTheirExtras() {
        signIn("1", "0");
        MainActivity main = launch(MainActivity.class);
        RecyclerView all = main.findViewById(R.id.all_menu);
        click(itemNamed(all, "行业获客"));
        Intent maps = nextStarted(main);
        assertEquals(MapsActivity.class.getName(), maps.getComponent().getClassName());
        assertEquals("2", maps.getStringExtra("type"));

        click(itemNamed(all, "我的名片"));
        Intent card = nextStarted(main);
        assertEquals(MinecardActivity.class.getName(), card.getComponent().getClassName());
        // The card screen receives the uid that signIn stored above.
        assertEquals("1", card.getStringExtra("uid"));
    }

    private static android.view.View itemNamed(RecyclerView list, String name) {
        for (int i = 0; i < rows(list); i++) {
            android.view.View item = row(list, i);
            if (name.equals(((TextView) item.findViewById(R.id.desc)).getText().toString())) {
                return item;
            }
        }
        // A missing label fails the test with the label's name instead of a null view.
        throw new AssertionError("no menu item " + name);
    }
}
