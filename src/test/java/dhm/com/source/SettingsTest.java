/*
 * Checks the settings screen, sign-out, password change and recovery, the account page and the
 * member page through their views, SpUtils values, toasts and started intents. Screens opened by a
 * click are read with nextStarted and then built by Robolectric from that same intent, so they
 * receive the extras the caller put in. Password outcomes are confirmed through signInWith, which
 * clears preferences, signs in on LoginActivity with PHONE and returns either the stored uid or
 * the error toast. The recovery tests read the picture code by fetching the URL the WebView last
 * loaded, and they take the new password from a console line captured while System.out is
 * redirected.
 */
package dhm.com.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import dhm.com.source.activity.AccountActivity;
import dhm.com.source.activity.ChangepwdActivity;
import dhm.com.source.activity.ForgetActivity;
import dhm.com.source.activity.LoginActivity;
import dhm.com.source.activity.MainActivity;
import dhm.com.source.activity.MemberActivity;
import dhm.com.source.activity.MyinfoActivity;
import dhm.com.source.activity.SettingActivity;
import dhm.com.source.utils.SpUtils;
import dhm.com.source.web.NewWebActivity;

/** Settings, sign-out, password change and recovery, account page and membership. */
public class SettingsTest extends AppTestBase {

    /**
     * Phone number of the demo account; signInWith signs in with it and the account page is
     * expected to display it.
     */
    private static final String PHONE = "13800000001";

    @Test
    public void settingsShowsAndClearsCacheAndTogglesQuan() throws Exception {
        signIn("1", "0");
        File junk = new File(app().getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            // Only the file's size matters: 2048 bytes show as 2.0KB, since 2048 / 1024 = 2.0 with
            // one decimal.
            out.write(new byte[2048]);
        }
        SettingActivity setting = launch(SettingActivity.class);
        TextView cache = setting.findViewById(R.id.cache);
        assertEquals("缓存：2.0KB", cache.getText().toString());

        click(setting.findViewById(R.id.clear));
        assertFalse(junk.exists());
        // After clearing, the label reads zero, and the file's deletion proves that the label
        // measures the cache directory.
        assertEquals("缓存：0.0KB", cache.getText().toString());
        assertEquals("缓存清除成功", ShadowToast.getTextOfLatestToast());

        ImageView no = setting.findViewById(R.id.def_no);
        ImageView yes = setting.findViewById(R.id.def_yes);
        // Each tap on quan swaps which of def_yes and def_no is visible; the first tap shows
        // def_yes.
        click(setting.findViewById(R.id.quan));
        assertEquals(View.VISIBLE, yes.getVisibility());
        assertEquals(View.GONE, no.getVisibility());
        click(setting.findViewById(R.id.quan));
        assertEquals(View.VISIBLE, no.getVisibility());
        assertEquals(View.GONE, yes.getVisibility());
    }

    @Test
    public void settingsOpensProfileAccountAgreementAndPassword() throws Exception {
        // The "1" returned is the uid, so the session that signInWith stored is live for the
        // screens launched below.
        assertEquals("1", signInWith("123456"));
        SettingActivity setting = launch(SettingActivity.class);
        click(setting.findViewById(R.id.edit));
        assertEquals(MyinfoActivity.class.getName(), nextStarted(setting).getComponent().getClassName());
        click(setting.findViewById(R.id.repass));
        assertEquals(ChangepwdActivity.class.getName(), nextStarted(setting).getComponent().getClassName());

        click(setting.findViewById(R.id.yinsi));
        Intent accountIntent = nextStarted(setting);
        assertEquals(AccountActivity.class.getName(), accountIntent.getComponent().getClassName());
        // Building from the started intent passes along whatever extras SettingActivity put in it.
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class, accountIntent).setup().get();
        assertEquals(PHONE, ((TextView) account.findViewById(R.id.phone)).getText().toString());
        click(account.findViewById(R.id.repass));
        assertEquals(ChangepwdActivity.class.getName(), nextStarted(account).getComponent().getClassName());

        click(setting.findViewById(R.id.about));
        Intent about = nextStarted(setting);
        assertEquals(NewWebActivity.class.getName(), about.getComponent().getClassName());
        NewWebActivity web = Robolectric.buildActivity(NewWebActivity.class, about).setup().get();
        String url = shadowOf((WebView) web.findViewById(R.id.web)).getLastLoadedUrl();
        assertEquals("file:///android_asset/user_agger.html", url);
        // The asset path is the loaded URL with the android_asset prefix removed, so the page can
        // be opened through AssetManager.
        try (InputStream page = web.getAssets().open(url.substring("file:///android_asset/".length()))) {
            assertTrue(read(page).contains("用户协议"));
        }
    }

    @Test
    public void signOutCancelKeepsUserAndConfirmRestartsSignIn() {
        signIn("1", "0");
        SettingActivity setting = launch(SettingActivity.class);
        click(setting.findViewById(R.id.signOut));
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        click(popup.getContentView().findViewById(R.id.cancle));
        assertFalse(popup.isShowing());
        // Cancelling must leave the window alpha at 1 and change nothing else: uid is kept and no
        // screen is started.
        assertEquals(1f, setting.getWindow().getAttributes().alpha, 0f);
        assertEquals("1", SpUtils.getString(app(), "uid"));
        assertNull(nextStarted(setting));

        click(setting.findViewById(R.id.signOut));
        click(popup.getContentView().findViewById(R.id.sure));
        // Confirming removes uid and userType but keeps firstcom at "1".
        assertNull(SpUtils.getString(app(), "uid"));
        assertNull(SpUtils.getString(app(), "userType"));
        assertEquals("1", SpUtils.getString(app(), "firstcom"));
        assertTrue(setting.isFinishing());
        Intent restart = nextStarted(setting);
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // Only these two flag bits are compared; any other flags on the intent are ignored by the
        // mask.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK,
                restart.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        // MainActivity, when started without a uid, sends the user on to LoginActivity.
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void changePasswordThenOnlyTheNewOneSignsIn() {
        signIn("1", "0");
        ChangepwdActivity change = launch(ChangepwdActivity.class);
        ((EditText) change.findViewById(R.id.userpwd)).setText("123456");
        ((EditText) change.findViewById(R.id.newpwd)).setText("abc789");
        click(change.findViewById(R.id.sure));
        awaitToast("修改成功");
        assertTrue(change.isFinishing());

        // signInWith clears preferences on each call, so each of these two sign-ins starts
        // unauthenticated and goes to the server.
        assertEquals("账号或密码错误", signInWith("123456"));
        assertEquals("1", signInWith("abc789"));
    }

    @Test
    public void changePasswordRefusesEmptyMalformedAndWrongOldPassword() {
        signIn("1", "0");
        ChangepwdActivity change = launch(ChangepwdActivity.class);
        // Expected formats, from the cases below: "123456" is accepted; five characters, a symbol,
        // a space or an empty field are refused.
        assertEquals("请检查数据", submitPasswords(change, "", ""));
        assertEquals("原密码格式不正确", submitPasswords(change, "", "abc789"));
        assertEquals("原密码格式不正确", submitPasswords(change, "12345", "abc789"));
        assertEquals("原密码格式不正确", submitPasswords(change, "12345!", "abc789"));
        assertEquals("新密码格式不正确", submitPasswords(change, "123456", "abc 789"));
        assertEquals("新密码格式不正确", submitPasswords(change, "123456", ""));

        // Both values are well-formed, so the request is sent; the server's refusal arrives later,
        // hence awaitToast instead of submitPasswords' return value.
        ShadowToast.reset();
        submitPasswords(change, "654321", "abc789");
        awaitToast("原密码错误");
        assertFalse(change.isFinishing());
        // The refused change left the old password working.
        assertEquals("1", signInWith("123456"));
    }

    @Test
    public void eyeIconsSwitchEachPasswordFieldBetweenHiddenAndShown() {
        signIn("1", "0");
        ChangepwdActivity change = launch(ChangepwdActivity.class);
        EditText old = change.findViewById(R.id.userpwd);
        EditText fresh = change.findViewById(R.id.newpwd);
        int hidden = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
        int shown = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
        // Both fields start hidden, and each eye icon toggles only its own field.
        assertEquals(hidden, old.getInputType());
        tapRightEdge(old);
        assertEquals(shown, old.getInputType());
        assertEquals(hidden, fresh.getInputType());
        tapRightEdge(old);
        assertEquals(hidden, old.getInputType());
        tapRightEdge(fresh);
        assertEquals(shown, fresh.getInputType());
    }

    @Test
    public void forgetPasswordFromSignInSendsANewPasswordThatSignsIn() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        click(login.findViewById(R.id.forget));
        Intent intent = nextStarted(login);
        assertEquals(ForgetActivity.class.getName(), intent.getComponent().getClassName());
        ForgetActivity forget = Robolectric.buildActivity(ForgetActivity.class, intent).setup().get();
        WebView codeImage = forget.findViewById(R.id.code_image);
        // The first read loads the initial picture; the field is then set to about:blank, so the
        // next read must come from the URL that the code_text tap loads.
        pictureCode(codeImage);
        codeImage.loadUrl("about:blank");
        click(forget.findViewById(R.id.code_text));
        String picture = pictureCode(codeImage);
        // The code parsed from the page must equal the one the test server last issued.
        assertEquals(server().lastCaptcha(), picture);

        ((EditText) forget.findViewById(R.id.phone)).setText(PHONE);
        TextView tishi = forget.findViewById(R.id.tishi);
        click(forget.findViewById(R.id.getcode));
        // The SMS request is asynchronous; its success shows up as the text of tishi.
        await("sms code", () -> "验证码已发送".equals(tishi.getText().toString()));
        ((EditText) forget.findViewById(R.id.edit_image)).setText(picture);
        ((EditText) forget.findViewById(R.id.code)).setText(server().lastSmsCode(PHONE));

        // The new password reaches the test only as a console line, so System.out is captured
        // while the request runs and restored in finally even if the wait fails.
        PrintStream console = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true, "UTF-8"));
        try {
            click(forget.findViewById(R.id.next_type));
            await("new password", () -> "新密码已发送到您的手机".equals(tishi.getText().toString()));
        } finally {
            System.setOut(console);
        }
        // Pulls the digits of the new password out of the captured output.
        Matcher sms = Pattern.compile("SMS to " + PHONE + ": new password (\\d+)").matcher(log.toString("UTF-8"));
        assertTrue(sms.find());
        assertEquals("账号或密码错误", signInWith("123456"));
        assertEquals("1", signInWith(sms.group(1)));
    }

    @Test
    public void forgetPasswordRefusesMissingPhoneAndWrongOrMissingCodes() throws Exception {
        ForgetActivity forget = launch(ForgetActivity.class);
        TextView tishi = forget.findViewById(R.id.tishi);
        click(forget.findViewById(R.id.getcode));
        // Without a phone number, both buttons are refused locally with a toast and nothing is
        // sent.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        click(forget.findViewById(R.id.next_type));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        EditText phone = forget.findViewById(R.id.phone);
        phone.setText("13900000009");
        assertEquals("手机号未注册", reply(forget, tishi, R.id.getcode));

        phone.setText(PHONE);
        assertEquals("验证码已发送", reply(forget, tishi, R.id.getcode));
        String picture = pictureCode((WebView) forget.findViewById(R.id.code_image));
        String sms = server().lastSmsCode(PHONE);
        EditText image = forget.findViewById(R.id.edit_image);
        EditText code = forget.findViewById(R.id.code);
        code.setText(sms);
        assertEquals("图形验证码错误", reply(forget, tishi, R.id.next_type));
        // A guess that is certain to be wrong: "0001" if the real code is "0000", otherwise
        // "0000".
        image.setText(picture.equals("0000") ? "0001" : "0000");
        assertEquals("图形验证码错误", reply(forget, tishi, R.id.next_type));
        image.setText(picture);
        // The picture code is now correct, so any refusal below comes from the SMS code check.
        code.setText("");
        assertEquals("短信验证码错误", reply(forget, tishi, R.id.next_type));
        code.setText(sms.equals("000000") ? "000001" : "000000");
        assertEquals("短信验证码错误", reply(forget, tishi, R.id.next_type));
        // None of the failed attempts changed the account's password.
        assertEquals("1", signInWith("123456"));
    }

    @Test
    public void memberPageFromHomeShowsTiersAndPaymentStaysUnpaid() {
        signIn("1", "0");
        MainActivity main = launch(MainActivity.class);
        RecyclerView all = main.findViewById(R.id.all_menu);
        // Home menu items are matched by their desc text, not by position.
        click(itemNamed(all, "会员中心"));
        Intent intent = nextStarted(main);
        assertEquals(MemberActivity.class.getName(), intent.getComponent().getClassName());
        MemberActivity member = Robolectric.buildActivity(MemberActivity.class, intent).setup().get();
        TextView nick = member.findViewById(R.id.nick);
        // The nickname comes from a server reply, so the test waits for it before reading the
        // member level.
        await("user info", () -> "张经理".equals(nick.getText().toString()));
        TextView huiyuan = member.findViewById(R.id.huiyuan);
        assertEquals("普通用户", huiyuan.getText().toString());

        TextView name = member.findViewById(R.id.taocanName);
        TextView money = member.findViewById(R.id.money);
        TextView oldprice = member.findViewById(R.id.oldprice);
        click(member.findViewById(R.id.huangjin));
        // Each tier button rewrites the tier name, price and old price together.
        assertEquals("黄金会员 ¥199 ¥399", name.getText() + " " + money.getText() + " " + oldprice.getText());
        click(member.findViewById(R.id.btn_baijin));
        assertEquals("白金会员 ¥299 ¥599", name.getText() + " " + money.getText() + " " + oldprice.getText());
        click(member.findViewById(R.id.bojins));
        assertEquals("铂金会员 ¥99 ¥199", name.getText() + " " + money.getText() + " " + oldprice.getText());

        View alipay = member.findViewById(R.id.alipay_check);
        View wechat = member.findViewById(R.id.wechat_check);
        assertEquals(View.VISIBLE, alipay.getVisibility());
        click(member.findViewById(R.id.pay_wechat));
        assertEquals(View.VISIBLE, wechat.getVisibility());
        // The payment method marks use INVISIBLE rather than GONE, so the layout keeps their
        // space.
        assertEquals(View.INVISIBLE, alipay.getVisibility());
        click(member.findViewById(R.id.pay_alipay));
        assertEquals(View.VISIBLE, alipay.getVisibility());
        assertEquals(View.INVISIBLE, wechat.getVisibility());

        click(member.findViewById(R.id.sure));
        // Without a finished payment nothing changes: the label, the stored userType and a freshly
        // launched member screen all still show an ordinary user.
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        assertEquals("普通用户", huiyuan.getText().toString());
        assertEquals("0", SpUtils.getString(app(), "userType"));
        MemberActivity again = launch(MemberActivity.class);
        TextView nickAgain = again.findViewById(R.id.nick);
        await("user info again", () -> "张经理".equals(nickAgain.getText().toString()));
        assertEquals("普通用户", ((TextView) again.findViewById(R.id.huiyuan)).getText().toString());
    }

    /** Signs in on LoginActivity with the demo phone; returns the stored uid or the toast. */
    private static String signInWith(String password) {
        // With preferences cleared, a non-null uid afterwards can only come from this sign-in, and
        // the toast reset keeps old messages out of the answer.
        SpUtils.clear(app());
        ShadowToast.reset();
        LoginActivity login = launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.phone)).setText(PHONE);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        click(login.findViewById(R.id.login));
        await("sign-in reply", () -> SpUtils.getString(app(), "uid") != null || ShadowToast.getTextOfLatestToast() != null);
        String uid = SpUtils.getString(app(), "uid");
        // Example: a wrong password leaves uid null, so the error toast is returned instead.
        return uid != null ? uid : ShadowToast.getTextOfLatestToast();
    }

    private static String submitPasswords(ChangepwdActivity change, String old, String fresh) {
        ((EditText) change.findViewById(R.id.userpwd)).setText(old);
        ((EditText) change.findViewById(R.id.newpwd)).setText(fresh);
        ShadowToast.reset();
        click(change.findViewById(R.id.sure));
        // Only the toast shown while click runs is read, which covers local format checks; server
        // replies come later.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Clicks the view and waits for the server's message to replace tishi. */
    private static String reply(Activity screen, TextView tishi, int id) {
        // Clearing first lets the wait notice a reply even when its text equals the previous one.
        tishi.setText("");
        click(screen.findViewById(id));
        await("reply", () -> tishi.getText().length() > 0);
        return tishi.getText().toString();
    }

    private static void tapRightEdge(EditText field) {
        long now = SystemClock.uptimeMillis();
        // Aims at the last pixel column before the right padding; a width of 600 with padding 20
        // gives x = 579, and y = 1 keeps it inside the top row.
        float x = field.getWidth() - field.getPaddingRight() - 1;
        // Down and up at the same instant and position form a single tap for the field's touch
        // handling.
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 1, 0));
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 1, 0));
    }

    /** Reads the code that the page loaded into code_image shows, as the WebView would render it. */
    private static String pictureCode(WebView codeImage) throws Exception {
        // Fetches the same URL again over HTTP and takes the four digits inside the code div.
        HttpURLConnection page = (HttpURLConnection) new URL(shadowOf(codeImage).getLastLoadedUrl()).openConnection();
        try (InputStream in = page.getInputStream()) {
            Matcher code = Pattern.compile("<div id=\"code\"[^>]*>(\\d{4})</div>").matcher(read(in));
            assertTrue(code.find());
            return code.group(1);
        }
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Stops when read returns 0 or -1, then decodes all the bytes as UTF-8 in one piece so
        // multi-byte characters are not split across buffers.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static View itemNamed(RecyclerView list, String name) {
        for (int i = 0; i < rows(list); i++) {
            View item = row(list, i);
            if (name.equals(((TextView) item.findViewById(R.id.desc)).getText().toString())) {
                return item;
            }
        }
        // Fails the test at once when no row's desc text matches the name.
        throw new AssertionError("no menu item " + name);
    }
}
