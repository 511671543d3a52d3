/*
 * Runs the app's entry flow in one test. It opens the launcher screen and prints the activity it
 * starts next, fills the sign-in form and waits until a uid is stored, then opens the main screen
 * again and prints its title and the labels of two menus. The unqualified helpers (launch,
 * nextStarted, click, await, rows, row) are inherited from AppTestBase.
 */
package dhm.com.source;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import dhm.com.source.activity.LoginActivity;
import dhm.com.source.activity.MainActivity;
import dhm.com.source.utils.SpUtils;

/**
 * The start command (README): starts the backend stand-in, launches the app, signs in with the
 * seeded demo account as a user would and prints what the home screen shows.
 */
public class LaunchApp extends AppTestBase {

    @Test
    public void launch() {
        MainActivity first = launch(MainActivity.class);
        // nextStarted must return an intent here, otherwise getComponent throws and the run stops
        // before sign-in.
        System.out.println("launcher opened: " + nextStarted(first).getComponent().getShortClassName());
        LoginActivity login = launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.password)).setText("123456");
        click(login.findViewById(R.id.login));
        // The login reply arrives asynchronously, so this polls until a uid is in preferences; the
        // second MainActivity launch then starts in a signed-in state.
        await("sign-in", () -> SpUtils.getString(login, "uid") != null);
        System.out.println("signed in as uid " + SpUtils.getString(login, "uid"));

        // A fresh launch is needed because the first instance was created before the uid existed.
        MainActivity home = launch(MainActivity.class);
        System.out.println("home screen: " + ((TextView) home.findViewById(R.id.title)).getText());
        print(home, "我的菜单", home.findViewById(R.id.my_menu));
        print(home, "全部功能", home.findViewById(R.id.all_menu));
    }

    /**
     * Joins the non-empty desc labels of the list's rows with " | ". Rows with an empty label are
     * skipped, so an empty menu prints only the heading.
     */
    private static void print(MainActivity home, String heading, RecyclerView list) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < rows(list); i++) {
            CharSequence name = ((TextView) row(list, i).findViewById(R.id.desc)).getText();
            if (name.length() > 0) {
                names.append(names.length() == 0 ? "" : " | ").append(name);
            }
        }
        System.out.println(heading + ": " + names);
    }
}
