/*
 * Drives the chat money flows against the stub server. Most tests log in as a seed user and open
 * screens through the same entry points the chat code uses. They then check both what the screen
 * shows and the rows and balances the server holds afterwards. A bare FragmentActivity with an
 * empty fragment serves as the chat screen. Activities it starts are only recorded, so next()
 * reads each recorded intent and launches it by hand. chat() must run before sendScreen, open or
 * next(chat, ...), because those use the shared chat and fragment fields.
 */
package com.galmevex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.*;

import com.galmevex.bean.CatRedpacket;
import com.galmevex.chat.Constant;
import com.galmevex.chat.receiver.HeadsetReceiver;
import com.galmevex.chat.redpackage.RpUtils;
import com.galmevex.chat.redpackage.TakeRpDialog;
import com.galmevex.chat.redpackage.ui.*;
import com.galmevex.chat.ui.AddContactActivity;
import com.galmevex.chat.widget.EasePageIndicator;
import com.galmevex.global.BaseApp;
import com.galmevex.network.*;
import com.galmevex.util.PrefereUtils;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.EaseAlertDialog;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.welvatia.R;
import com.welvatia.wxapi.WXEntryActivity;
import com.welvatia.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.math.BigDecimal;
import java.util.Map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Chat jobs C1-C7: red packets and their records, transfer, add contact, headset and indicator, WeChat entries. */
public class ChatJobsTest extends AppTest {
    /**
     * Host of the latest chat() call. Every call replaces it, so starts recorded on an earlier
     * host are no longer seen by next(chat, ...).
     */
    private FragmentActivity chat;
    private Fragment fragment;

    /** The chat screen's part (its fragment is not in the code): a fragment in an activity. */
    private void chat() {
        chat = Robolectric.setupActivity(FragmentActivity.class);
        fragment = new Fragment();
        // commitNow attaches the fragment synchronously, so RpUtils can start activities through
        // it on the very next line.
        chat.getSupportFragmentManager().beginTransaction().add(fragment, "chat").commitNow();
    }

    private static View root(Object s) {
        // A View is used as it is. A Dialog or Activity is searched through its window's decor
        // view, so one id lookup serves screens, dialogs and list rows. Any other object fails the
        // Activity cast.
        return s instanceof View ? (View) s : s instanceof Dialog ? ((Dialog) s).getWindow().getDecorView() : ((Activity) s).getWindow().getDecorView();
    }

    private static void type(Object screen, int id, String s) {
        ((EditText) root(screen).findViewById(id)).setText(s);
    }

    /** The texts of these views, joined by "|". */
    private static String texts(Object screen, int... ids) {
        StringBuilder s = new StringBuilder();
        // The separator goes only between texts: ids showing "x" and "y" give "x|y", and a single
        // id gives just "x".
        for (int id : ids) s.append(s.length() > 0 ? "|" : "").append(((TextView) root(screen).findViewById(id)).getText());
        return s.toString();
    }

    /** Types the password into the shown password dialog and confirms. */
    private static void pay(String password) {
        // Relies on the password dialog being the latest shown dialog. If another dialog opened
        // after it, the id lookup returns null and the test fails.
        type(ShadowDialog.getLatestDialog(), R.id.input_pass_et, password);
        ShadowDialog.getLatestDialog().findViewById(R.id.input_pass_confirm).performClick();
    }

    private SendRedpacketActivity sendScreen(int chatType, String to) {
        chat();
        RpUtils.startSendRedpacket(fragment, chatType, to);
        // The send screen was started for a result from the fragment and only recorded, so it is
        // built from that recorded intent.
        return next(chat, SendRedpacketActivity.class);
    }

    /** Sends a packet through the send screen; its result (redpacket_id, greeting). */
    private Intent send(int chatType, String to, String count, String money, String greeting) {
        SendRedpacketActivity a = sendScreen(chatType, to);
        type(a, R.id.et_money_count, count);
        type(a, R.id.et_money_amount, money);
        type(a, R.id.et_greetings, greeting);
        click(a, R.id.btn_send_rp);
        pay("111111");
        // Payment finishes the screen only after the server answers, so the result intent is read
        // once isFinishing turns true.
        idleUntil(a::isFinishing);
        return shadowOf(a).getResultIntent();
    }

    private static void grab(int id) {
        boolean[] done = {false};
        // Grabs through the API directly, not through the dialog, so a later open() meets a packet
        // this user has already taken. A one-element array carries the flag out of the anonymous
        // callback.
        ApiClient.getFriendsApi().grabRedpacket(ApiClient.toMap(new String[][]{{"token", BaseApp.getToken()}, {"redbag_id", "" + id}}), new ApiCallback<CatRedpacket>() {
            @Override
            public void onApiSuccess(CatRedpacket data) {
                done[0] = true;
            }
        });
        // Only onApiSuccess sets the flag, so a refused grab makes idleUntil time out after its 10
        // seconds.
        idleUntil(() -> done[0]);
    }

    /** Taps 张三's packet in group 9001 (chatType 2) or in the one-to-one chat (1). */
    private void open(int id, int chatType) {
        // The message's sender decides whose name the open dialog shows. The empty greeting and
        // group id here do not change what the server returns.
        EMMessage message = RpUtils.createRPMessage(id, "", "9001");
        message.setFrom("13800000001");
        // The conversation id is the group for chatType 2 and the sender's mobile for a one-to-one
        // chat.
        RpUtils.openRedpacket(chat, id, chatType, message, chatType == 2 ? "9001" : "13800000001", new EaseChatMessageList(chat));
    }

    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        // peekNextStartedActivity waits without consuming the start. getNextStartedActivity then
        // consumes it, so a later next() sees the following start.
        idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return launch(cls, shadowOf(from).getNextStartedActivity());
    }

    @Test
    public void sendRedpacketMakesTheMessage() {
        login("13800000001", "111111");
        // An empty greeting is sent to check the default greeting on the message. The count of 3
        // and money of 30 should come back as the server row's quantity and money.
        Intent result = send(2, "9001", "3", "30", "");
        EMMessage message = RpUtils.createRPMessage(result.getIntExtra("redpacket_id", 0), result.getStringExtra("greeting"), "9001");
        assertEquals("恭喜发财，大吉大利！", message.getStringAttribute("money_greeting"));
        // The stub server starts fresh for each test, so the first redbags row is this packet.
        Map<String, Object> bag = server.rows("redbags").get(0);
        assertEquals(bag.get("redbag_id") + "|3|30.00", message.getStringAttribute("ID") + "|" + bag.get("quantity") + "|" + bag.get("money"));
        // Both sending tests fit a seed balance of 500.00 for this account: 500.00 - 30.00 =
        // 470.00 here, and 500.00 - 20.00 = 480.00 in the transfer test.
        assertEquals("470.00", server.balance("13800000001"));
    }

    @Test
    public void redpacketFormChecksInOrderThenTheServerRefusesAShortBalance() {
        login("13800000003", "333333");
        SendRedpacketActivity a = sendScreen(2, "9001");
        // The form checks the amount before the count, so the first empty submit asks for the
        // amount.
        click(a, R.id.btn_send_rp);
        assertEquals("请输入红包金额", toast());
        type(a, R.id.et_money_amount, "80");
        click(a, R.id.btn_send_rp);
        assertEquals("请输入红包数量", toast());
        type(a, R.id.et_money_count, "2");
        click(a, R.id.btn_send_rp);
        // The password dialog checks an empty password and a wrong one before anything reaches the
        // server.
        pay("");
        assertEquals("请验证您的登录密码", toast());
        pay("111111");
        assertEquals("您输入的密码不正确", toast());
        pay("333333");
        // The password is right but 80 exceeds the account's 50.00. The server refuses, the screen
        // stays open, and the balance is unchanged.
        idleUntil(() -> "余额不足".equals(toast()));
        assertFalse(a.isFinishing());
        assertEquals("50.00", server.balance("13800000003"));
    }

    @Test
    public void openRedpacketGrabsAShareAndShowsTheDetail() {
        login("13800000001", "111111");
        int id = send(2, "9001", "2", "10", "新年好").getIntExtra("redpacket_id", 0);
        login("13800000002", "222222");
        chat();
        open(id, 2);
        Dialog wait = ShadowDialog.getLatestDialog();
        // The loading dialog shows at once, before the server has answered.
        assertEquals("加载中...", texts(wait, R.id.id_tv_loadingmsg));
        // The open dialog replaces the loading dialog only after the packet's details arrive.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof TakeRpDialog);
        assertFalse(wait.isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("张三|新年好", texts(d, R.id.tv_username, R.id.tv_greeting));
        d.findViewById(R.id.btn_open_money).performClick();
        RedpacketDetailActivity detail = next(chat, RedpacketDetailActivity.class);
        assertFalse(d.isShowing());
        String share = (String) server.rows("redshares").get(0).get("money");
        // The random share is read back from the server and added to the receiver's 200.00
        // starting balance.
        assertEquals(new BigDecimal("200.00").add(new BigDecimal(share)).toPlainString(), server.balance("13800000002"));
        assertEquals(share + "|2个红包共10.00元，已领取1", texts(detail, R.id.tv_money_amount, R.id.tv_money_status));
    }

    @Test
    public void redpacketIsGrabbedOncePerUser() {
        login("13800000001", "111111");
        // A single 5.00 share lets the direct grab empty the packet.
        int id = send(2, "9001", "1", "5", "").getIntExtra("redpacket_id", 0);
        login("13800000002", "222222");
        grab(id);
        chat();
        open(id, 2);
        // Because this user has already grabbed, opening skips the open dialog and goes straight
        // to the detail screen with the full 5.00.
        assertEquals("5.00", texts(next(chat, RedpacketDetailActivity.class), R.id.tv_money_amount));
        assertFalse(ShadowDialog.getLatestDialog() instanceof TakeRpDialog);
        login("13800000003", "333333");
        open(id, 2);
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof TakeRpDialog);
        Dialog d = ShadowDialog.getLatestDialog();
        // A third user finds the packet empty. The dialog then shows the sold-out greeting and
        // hides its open button, and the server still holds one share.
        assertEquals("手慢了，红包已抢完！", texts(d, R.id.tv_greeting));
        assertEquals(View.INVISIBLE, d.findViewById(R.id.btn_open_money).getVisibility());
        assertEquals(1, server.rows("redshares").size());
    }

    @Test
    public void redpacketRecordsSentAndThroughTheDetailPopupReceived() {
        login("13800000001", "111111");
        // A one-to-one packet is sent with the count left empty. The sent record then shows the
        // 8.00 over one packet.
        int id = send(1, "13800000002", "", "8", "").getIntExtra("redpacket_id", 0);
        SendRedpacketRecordActivity sent = launch(SendRedpacketRecordActivity.class, null);
        // The record rows appear only once the server answers, so the test waits for the row's
        // view to exist.
        idleUntil(() -> sent.findViewById(R.id.tv_send_money_amount) != null);
        assertEquals("8.00|1", texts(sent, R.id.tv_send_money_amount, R.id.tv_send_money_count));
        login("13800000002", "222222");
        grab(id);
        chat();
        open(id, 1);
        RedpacketDetailActivity detail = next(chat, RedpacketDetailActivity.class);
        // The title's right text opens a popup. It is read from the application's latest popup,
        // and its received entry starts the received-records screen from the detail activity.
        click(detail, R.id.right_text_layout);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_choose_received).performClick();
        ReceiverdRedpacketRecordActivity got = next(detail, ReceiverdRedpacketRecordActivity.class);
        idleUntil(() -> got.findViewById(R.id.tv_received_money_amount) != null);
        assertEquals("8.00|1", texts(got, R.id.tv_received_money_amount, R.id.tv_received_count));
    }

    @Test
    public void transferToAFriendMakesTheMessage() {
        login("13800000001", "111111");
        chat();
        // Starts the transfer screen for a result from the fragment, as the chat does. The
        // screen's title then names the username passed in.
        TransferToFriendsActivity.Companion.start(fragment, "13800000002");
        TransferToFriendsActivity a = next(chat, TransferToFriendsActivity.class);
        assertEquals("13800000002", texts(a, R.id.tv_user_name));
        // the 转账 button lies on the screen, below the title bar
        View button = a.findViewById(R.id.btn_transfer);
        int[] at = new int[2];
        button.getLocationInWindow(at);
        // The button's top must be below the window's top edge, and its bottom inside the decor
        // view's height.
        assertTrue(at[1] > 0 && at[1] + button.getHeight() <= a.getWindow().getDecorView().getHeight());
        type(a, R.id.et_money, "20");
        click(a, R.id.btn_transfer);
        pay("111111");
        idleUntil(a::isFinishing);
        String money = shadowOf(a).getResultIntent().getStringExtra("money");
        // The result carries the amount typed as "20", and the transfer message holds it as
        // "20.00".
        assertEquals("20.00", RpUtils.createTransferMessage(money, "13800000002").getStringAttribute(Constant.MESSAGE_EXTRA_TRANSFER_MONEY));
        // The payer loses 20.00 from 500.00 and the payee gains 20.00 on 200.00.
        assertEquals("480.00|220.00", server.balance("13800000001") + "|" + server.balance("13800000002"));
    }

    @Test
    public void transferAsksForAnAmountAndIsRefusedWhenTheBalanceIsShort() {
        login("13800000003", "333333");
        // Launched directly with only the username extra, without a chat host.
        TransferToFriendsActivity a = launch(TransferToFriendsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TransferToFriendsActivity.class).putExtra("username", "13800000002"));
        click(a, R.id.btn_transfer);
        assertEquals("请输入转账金额", toast());
        type(a, R.id.et_money, "80");
        click(a, R.id.btn_transfer);
        pay("333333");
        idleUntil(() -> "余额不足".equals(toast()));
        assertFalse(a.isFinishing());
        // A refused transfer leaves both balances as they were.
        assertEquals("50.00|200.00", server.balance("13800000003") + "|" + server.balance("13800000002"));
    }

    @Test
    public void addContactSearchesAndSendsARequest() {
        login("13800000003", "333333");
        AddContactActivity a = launch(AddContactActivity.class, null);
        click(a, R.id.search);
        // An empty search shows an alert dialog instead of querying the server.
        assertTrue(ShadowDialog.getLatestDialog() instanceof EaseAlertDialog);
        type(a, R.id.edit_note, "李四");
        click(a, R.id.search);
        ListView list = a.findViewById(R.id.search_list);
        idleUntil(() -> list.getAdapter() != null);
        // The row is built through the adapter, since the list may not have laid out its children
        // yet.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("李四|添加", texts(row, R.id.name, R.id.indicator));
        row.findViewById(R.id.indicator).performClick();
        idleUntil(() -> "发送请求成功，等待对方验证".equals(toast()));
        Map<String, Object> req = server.rows("friendreqs").get(0);
        // The request row links the searching user's id to the found user's id.
        assertEquals("3-2", req.get("uid") + "-" + req.get("fuid"));
    }

    @Test
    public void addContactSearchRefusedByTheServerClosesItsWait() {
        // No login happens here. The saved token is one the server refuses, so the search gets the
        // login prompt.
        PrefereUtils.getInstance().saveToken("expired");
        AddContactActivity a = launch(AddContactActivity.class, null);
        type(a, R.id.edit_note, "李四");
        click(a, R.id.search);
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        idleUntil(() -> "请先登录".equals(toast()));
        // The wait dialog shown for the search must close on the refusal as well as on success.
        assertFalse(wait.isShowing());
    }

    @Test
    public void headsetReceiverLogsThePlugAndPageIndicatorFollowsPages() {
        RuntimeEnvironment.getApplication().registerReceiver(new HeadsetReceiver(), new IntentFilter(Intent.ACTION_HEADSET_PLUG));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1).putExtra("microphone", 1));
        // The broadcast reaches the registered receiver only when the main looper runs.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("耳机插入: true, 有麦克风: true", ShadowLog.getLogsForTag("HeadsetReceiver").get(0).msg);

        EasePageIndicator indicator = new EasePageIndicator(RuntimeEnvironment.getApplication());
        indicator.setup(3);
        // setItemChecked(2) selects the third dot and leaves the others unselected.
        indicator.setItemChecked(2);
        assertEquals(3, indicator.getChildCount());
        assertTrue(indicator.getChildAt(2).isSelected() && !indicator.getChildAt(0).isSelected());
        indicator.setup(1);
        // A second setup rebuilds the indicator, leaving 1 child rather than 3 + 1 = 4.
        assertEquals(1, indicator.getChildCount());
    }

    @Test
    public void wechatPayAndShareEntriesCloseOnTheStandInsAnswers() {
        // Each entry must finish already during setup, with no user action.
        assertTrue(launch(WXPayEntryActivity.class, null).isFinishing());
        assertTrue(launch(WXEntryActivity.class, null).isFinishing());
    }
}
