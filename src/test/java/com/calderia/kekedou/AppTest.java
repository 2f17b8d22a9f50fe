/*
 * Robolectric tests that drive the screens against a local AppServer on the configured server
 * URL's port, which is started before each test and stopped after it. Replies are posted to the
 * main looper, so the tests pump that looper with idle and until. Assertions read views, started
 * intents, toasts, dialogs and the server's records of requests, adverts, codes and files.
 */
package com.calderia.kekedou;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import androidx.fragment.app.*;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.TimeUtils;
import com.calderia.kekedou.ui.activity.*;
import com.calderia.kekedou.ui.fragment.*;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.*;
import java.util.function.BooleanSupplier;

import l.x.d.base.ContainerActivity;
import server.AppServer;
import unnamed.AndroidInterface;
import unnamed.NewUserManager;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private AppServer server;
    private MainActivity main;

    static AppServer startServer() throws Exception {
        // Only the port is taken from the URL; the app sends its requests to that same URL, so
        // they reach this server.
        return new AppServer(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.server_url)).getPort());
    }

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Polls up to 500 times. Each pass runs 10 ms of queued main-looper work and sleeps 10 ms of
     * real time so that network threads can deliver. The test fails if the condition is still
     * false after that.
     */
    private static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * loginOK needs an Activity to start MainActivity from and then finish, so a throwaway one is
     * built.
     */
    private static void login() {
        UserManager.getInstance().loginOK(Robolectric.buildActivity(Activity.class).create().get());
    }

    /**
     * Marking the user as not new keeps the welcome popup away. The wait ends once at least six
     * task rows exist and the balance has text.
     */
    private void startMain() throws Exception {
        login();
        NewUserManager.getInstance().saveInNew(false);
        main = Robolectric.setupActivity(MainActivity.class);
        select(main, MainActivity.THIRD);
        until(() -> row(5) != null && !text(main.findViewById(R.id.tvBalance)).isEmpty());
    }

    private void select(Activity activity, int position) {
        ((ViewGroup) activity.findViewById(R.id.bottomBar)).getChildAt(position).performClick();
        idle();
    }

    private boolean selected(int position) {
        return ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(position).isSelected();
    }

    /**
     * Returns null when the list has no row at index, which the waits rely on.
     */
    private View row(int index) {
        return ((ViewGroup) main.findViewById(R.id.llTasks)).getChildAt(index);
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Takes the next started intent from the shadow, so each call consumes one; it returns null
     * when none is left.
     */
    private Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private String startedClass(Activity activity) {
        return started(activity).getComponent().getClassName();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Counts the recorded paths equal to path while holding the server object's lock.
     */
    private long requests(String path) {
        synchronized (server) {
            return server.requests.stream().filter(path::equals).count();
        }
    }

    /**
     * Clicks the first view with matching text in the newest dialog, then runs queued work. No
     * match throws IndexOutOfBoundsException.
     */
    private static void clickInDialog(String text) {
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        idle();
    }

    /**
     * When logged out, tapping the second tab keeps the first one selected, starts the login
     * screen and reports the "tab2" advert. One back press leaves the screen open and a second
     * finishes it. PureMainActivity's fourth tab also opens the login screen.
     */
    @Test
    public void loggedOutTabsOpenLoginAndBackTwiceExits() throws Exception {
        main = Robolectric.setupActivity(MainActivity.class);
        select(main, MainActivity.SECOND);
        assertTrue(selected(MainActivity.FIRST));
        assertEquals(WxLoginActivity.class.getName(), startedClass(main));
        until(() -> server.adverts.contains("tab2"));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
        PureMainActivity pure = Robolectric.setupActivity(PureMainActivity.class);
        select(pure, PureMainActivity.FOURTH);
        assertEquals(WxLoginActivity.class.getName(), startedClass(pure));
    }

    /**
     * A logged-in user who is still new sees the welcome popup, and its button selects the wallet
     * tab. A second MainActivity adds no dialog, so exactly one was ever shown.
     */
    @Test
    public void newUserPopupShowsOnceAndLeadsToWallet() {
        login();
        main = Robolectric.setupActivity(MainActivity.class);
        clickInDialog("去钱包看看");
        assertTrue(selected(MainActivity.THIRD));
        Robolectric.setupActivity(MainActivity.class);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    /**
     * The pager gets the tab container id before the adapter is attached. Paging to index 1 must
     * resume the second fragment.
     */
    @Test
    public void fragmentListAdapterPages() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        ViewPager pager = new ViewPager(activity);
        pager.setId(R.id.fl_tab_container);
        activity.setContentView(pager);
        List<Fragment> fragments = List.of(new Fragment(), new Fragment());
        pager.setAdapter(new FragmentListAdapter(activity.getSupportFragmentManager(), fragments));
        pager.setCurrentItem(1);
        idle();
        assertTrue(fragments.get(1).isResumed());
    }

    /**
     * The first visit loads the page, registers AndroidInterface and calls fetchData, but leaves
     * the saved day empty. The empty evaluate replaces the last script, so the next visit's
     * fetchData is a new call, and that visit records today, compared by its first ten characters.
     * With a time a minute earlier saved, a further visit keeps that time. A back key while the
     * page can go back is consumed and calls goBack once.
     */
    @Test
    public void welfarePageRefreshesWithAnAdOnceADayAndTakesBack() throws Exception {
        startMain();
        select(main, MainActivity.SECOND);
        WebView page = (WebView) ((ViewGroup) main.findViewById(R.id.llWeb)).getChildAt(0);
        ShadowWebView web = shadowOf(page);
        assertEquals("https://bing.com/welfare", web.getLastLoadedUrl());
        assertTrue(web.getJavascriptInterface("androidtoJs") instanceof AndroidInterface);
        assertEquals("window.operableEvent.fetchData()", web.getLastEvaluatedJavascript());
        assertEquals("", UserManager.getInstance().getOnceDay());
        select(main, MainActivity.FIRST);
        page.evaluateJavascript("", null);
        select(main, MainActivity.SECOND);
        assertEquals("window.operableEvent.fetchData()", web.getLastEvaluatedJavascript());
        assertEquals(TimeUtils.date2String(new Date()).substring(0, 10), UserManager.getInstance().getOnceDay().substring(0, 10));
        String earlier = TimeUtils.date2String(new Date(System.currentTimeMillis() - 60_000));
        UserManager.getInstance().saveOnceDay(earlier);
        select(main, MainActivity.FIRST);
        select(main, MainActivity.SECOND);
        assertEquals(earlier, UserManager.getInstance().getOnceDay());
        web.setCanGoBack(true);
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, web.getGoBackInvocations());
    }

    /**
     * A code request disables the button and counts down: one second in it reads 59, and after 60
     * more seconds it is back to its first label and enabled. A code chosen to differ from the
     * server's gets the error toast and no login. The server's code logs in, saves a name ending
     * in the phone's last four digits and opens MainActivity.
     */
    @Test
    public void bindPhoneCountsDownAndLogsInWithTheServersCodeOnly() throws Exception {
        BindPhoneActivity activity = Robolectric.setupActivity(BindPhoneActivity.class);
        TextView getCode = activity.findViewById(R.id.btnGetCode);
        ((TextView) activity.findViewById(R.id.etPhone)).setText("13800138000");
        getCode.performClick();
        until(() -> !getCode.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("重新获取(59)", text(getCode));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", text(getCode));
        assertTrue(getCode.isEnabled());

        String code = server.codes.get("13800138000");
        ((TextView) activity.findViewById(R.id.etCode)).setText(code.equals("000000") ? "111111" : "000000");
        tap(activity, R.id.btnBind);
        until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserManager.getInstance().isLogin());
        ((TextView) activity.findViewById(R.id.etCode)).setText(code);
        tap(activity, R.id.btnBind);
        until(() -> UserManager.getInstance().isLogin());
        assertEquals("用户8000", UserManager.getInstance().getUserName());
        assertEquals(MainActivity.class.getName(), startedClass(activity));
    }

    /**
     * Login is refused with a toast until the consent box is checked, and with another toast while
     * the messaging app's package is missing. Once it is installed, each attempt starts an
     * authorization intent with a new state value.
     */
    @Test
    public void wxLoginNeedsConsentAndWeChat() {
        WxLoginActivity activity = Robolectric.setupActivity(WxLoginActivity.class);
        tap(activity, R.id.btnWxLogin);
        assertEquals(activity.getString(R.string.ok_privacy), ShadowToast.getTextOfLatestToast());
        ((CheckBox) activity.findViewById(R.id.cbAgree)).setChecked(true);
        tap(activity, R.id.btnWxLogin);
        assertEquals("您还未安装微信客户端！", ShadowToast.getTextOfLatestToast());
        assertNull(started(activity));
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(activity.getPackageManager()).installPackage(weChat);
        tap(activity, R.id.btnWxLogin);
        String state = started(activity).getStringExtra("_wxapi_sendauth_req_state");
        tap(activity, R.id.btnWxLogin);
        assertNotEquals(state, started(activity).getStringExtra("_wxapi_sendauth_req_state"));
    }

    /**
     * Logout waits for the confirm dialog: cancel keeps the flag and confirm clears it.
     */
    @Test
    public void logoutOnlyAfterConfirmation() {
        login();
        Activity settings = Robolectric.buildActivity(ContainerActivity.class,
                new Intent().putExtra("fragment", SettingFragment.class.getCanonicalName())).setup().get();
        tap(settings, R.id.tvLogout);
        clickInDialog("取消");
        assertTrue(UserManager.getInstance().isLogin());
        tap(settings, R.id.tvLogout);
        clickInDialog("确定");
        assertFalse(UserManager.getInstance().isLogin());
    }

    /**
     * Each task row acts by type. Row 0 switches to the home tab, and toWallet brings the wallet
     * back. Row 1 submits once and turns to its claim label while the reward ad is reported. Row 2
     * opens the wheel in a container, and rows 3 and 4 open web pages. Row 5 first leads to the
     * store page and, after the clock moves a second, offers an upload whose picked file reaches
     * the server. The sign button shows the sign panel.
     */
    @Test
    public void walletTabActsOnTasksByType() throws Exception {
        startMain();
        assertFalse(main.findFragment(RedBagFragment.class).isHidden());
        assertEquals("我的金币: 0", text(main.findViewById(R.id.tvBalance)));
        assertEquals("浏览首页  +50金币  去完成", text(row(0)));
        row(0).performClick();
        assertTrue(selected(MainActivity.FIRST));
        main.toWallet();
        idle();
        assertTrue(selected(MainActivity.THIRD));
        row(1).performClick();
        until(() -> text(row(1)).endsWith("领取") && server.adverts.contains("reward_lock_ad"));
        assertEquals(1, requests("task/submit"));
        row(2).performClick();
        assertEquals(WheelFortuneFragment.class.getCanonicalName(), started(main).getStringExtra("fragment"));
        row(3).performClick();
        assertEquals("https://bing.com/article", started(main).getBundleExtra("bundle").getString("h5url"));
        row(4).performClick();
        assertEquals("https://bing.com/lottery", started(main).getBundleExtra("bundle").getString("h5url"));
        row(5).performClick();
        clickInDialog("去好评");
        assertEquals("market://details?id=com.calderia.kekedou", started(main).getDataString());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        row(5).performClick();
        clickInDialog("上传截图");
        File screenshot = Files.write(File.createTempFile("review", ".png").toPath(), new byte[]{1, 2, 3}).toFile();
        LocalMedia media = LocalMedia.generateLocalMedia(screenshot.getPath(), "image/png");
        media.setRealPath(screenshot.getPath());
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(List.of(media)));
        until(() -> server.files.size() == 1);
        tap(main, R.id.btnSign);
        assertTrue(main.findViewById(R.id.flSign).isShown());
    }

    /**
     * The first task is ready to claim and the second is already claimed. Claiming the first
     * raises the balance to 50 and marks it claimed, then a withdrawal dialog follows, whose
     * confirmation completes sign-ins exactly once.
     */
    @Test
    public void claimingTheSecondOfTwoTasksOffersWithdrawal() throws Exception {
        server.tasks.get(0).taskStatus = 1;
        server.tasks.get(1).taskStatus = 2;
        startMain();
        row(0).performClick();
        clickInDialog("知道了");
        until(() -> text(main.findViewById(R.id.tvBalance)).equals("我的金币: 50") && text(row(0)).endsWith("已领取"));
        clickInDialog("确认提现");
        until(() -> server.adverts.contains("sign_tixian_ok"));
        clickInDialog("我知道了");
        assertEquals(1, requests("sign/complete"));
    }

    /**
     * The wheel view lists one line per server item, and a spin removes one line. The coin
     * credited on the server must equal the coin of an item that the server flags as self.
     */
    @Test
    public void wheelLandsOnOwnItemAndCreditsIt() throws Exception {
        TextView wheel = Robolectric.buildActivity(ContainerActivity.class, new Intent()
                .putExtra("fragment", WheelFortuneFragment.class.getCanonicalName())).setup().get().findViewById(R.id.wheelView);
        until(() -> text(wheel).split("\n").length == server.wheel.size());
        wheel.performClick();
        assertEquals(server.wheel.size() - 1, text(wheel).split("\n").length);
        until(() -> server.coin > 0);
        assertTrue(server.wheel.stream().anyMatch(item -> (Boolean) item.get("self") && item.get("coin").equals(server.coin)));
    }
}
