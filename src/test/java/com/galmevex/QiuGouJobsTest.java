/*
 * Robolectric tests of want-to-buy posts against the stub server: the public QIUGOU and JIGOU
 * lists with likes and paging; the user's own posts with edit, delete and a failing
 * pull-to-refresh; the publish form with picture upload and its field checks; the detail screen's
 * login gate and actions; and the topic feed's title bar. Small helpers find views by id or shown
 * text, pop started intents, and wait until a list has a given number of rows plus one extra
 * child. open sets the target class on an intent that already carries extras such as type and
 * topic_id, then launches it.
 */
package com.galmevex;

import android.app.*;
import android.content.*;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.*;

import com.galmevex.enumerate.QiuGouType;
import com.galmevex.global.BaseApp;
import com.galmevex.network.ApiClient;
import com.galmevex.ui.activity.*;
import com.galmevex.ui.activity.topic.*;
import com.welvatia.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.*;
import java.nio.file.Files;
import java.time.Duration;
import java.util.*;

import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

/** Want-to-buy posts: the public lists, my posts, the publish form, the detail, and the topic feed. */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class QiuGouJobsTest extends AppTest {

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the first shown view whose text contains the string; Optional.get fails the test if
     * none is shown.
     */
    static void tap(Activity a, String text) {
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.stream().filter(View::isShown).findFirst().get().performClick();
    }

    static String started(Activity a) {
        // Pops the next started intent and returns its full class name; with nothing started the
        // chained call throws.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    static ListView loaded(Activity a, int rows) {
        ListView list = a.findViewById(R.id.list_view);
        // rows + 1, because the list also holds a footer child.
        idleUntil(() -> list.getChildCount() == rows + 1);
        return list;
    }

    /**
     * The order matches the order of the form's empty-field toasts.
     */
    static final int[] FIELDS = {R.id.topic_title_et, R.id.topic_content_et, R.id.topic_name_et, R.id.topic_phone_et};

    static <T extends Activity> T open(Class<T> cls, Intent extras) {
        // setClass points the intent at the activity being launched, while its extras stay in
        // place.
        return launch(cls, extras.setClass(getApplication(), cls));
    }

    @Test
    public void publicListLikesARowAndOpensDetailAndPublish() {
        login("13800000001", "111111");
        QiuGouListActivity a = open(QiuGouListActivity.class, new Intent().putExtra("type", QiuGouType.QIUGOU));
        ListView list = loaded(a, 3);
        assertEquals("急求电瓶", text(list.getChildAt(0), R.id.tv_title));
        // Liking row 0 must show the toast, raise its count to 1, and write a like mark on post 3.
        list.getChildAt(0).findViewById(R.id.applaud_layout).performClick();
        idleUntil(() -> "点赞成功".equals(toast()) && text(list.getChildAt(0), R.id.applaud_num).equals("1"));
        assertTrue(server.rows("marks").stream().anyMatch(m -> "like".equals(m.get("kind")) && m.get("target").equals(3)));
        // The item click opens the detail with topic_id "3".
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals("3", shadowOf(a).getNextStartedActivity().getStringExtra("topic_id"));
        click(a, R.id.fab);
        assertEquals(PublishQiuGouActivity.class.getName(), started(a));

        // The JIGOU list titles itself 急购专区 and holds only the urgent post.
        QiuGouListActivity urgent = open(QiuGouListActivity.class, new Intent().putExtra("type", QiuGouType.JIGOU));
        assertEquals("急购专区", text(urgent.findViewById(R.id.toolbar), R.id.common_title_text));
        assertEquals("急求电瓶", text(loaded(urgent, 1).getChildAt(0), R.id.tv_title));
    }

    /** 11 posts: the list shows the first page of 10 and the 11th at the bottom. */
    @Test
    public void publicListLoadsTheNextPageAtTheBottom() {
        login("13800000001", "111111");
        // Eight new posts join the three on the server, giving 11.
        for (int i = 1; i <= 8; i++) {
            ApiClient.getTeYouApi().addQiuGou(ApiClient.toMap(new String[][]{{"token", BaseApp.getToken()}, {"title", "求购" + i},
                    {"content", "要货"}, {"contacts", "张三"}, {"phone", "13800000001"}}), new String[0], MineJobsTest.IGNORED);
        }
        idleUntil(() -> server.rows("posts").size() == 11);
        QiuGouListActivity a = open(QiuGouListActivity.class, new Intent().putExtra("type", QiuGouType.QIUGOU));
        ListView list = a.findViewById(R.id.list_view);
        // The first page is 10 rows plus the footer.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10 + 1);
        // Five scrolls of 400 px reach the bottom, so the 11th post loads.
        for (int i = 0; i < 5; i++) list.scrollListBy(400);
        idleUntil(() -> list.getAdapter().getCount() == 11 + 1);
    }

    static void action(ListView list, int row, int action) {
        // Opens the row's action popup and clicks the given action in it.
        list.getChildAt(row).findViewById(R.id.iv_qiugou_ation).performClick();
        shadowOf(getApplication()).getLatestPopupWindow().getContentView().findViewById(action).performClick();
    }

    @Test
    public void myPostsEditAndDeleteThroughTheActionPopup() {
        login("13800000002", "222222");
        MineQiuGouActivity a = launch(MineQiuGouActivity.class, null);
        // 李四 has two posts; the urgent one comes first, with its label and a time line starting
        // 加急时间：.
        ListView list = loaded(a, 2);
        View urgentRow = list.getChildAt(0);
        assertEquals(View.VISIBLE, urgentRow.findViewById(R.id.tv_qiugou_jiaji).getVisibility());
        assertTrue(text(urgentRow, R.id.tv_qiugou_time).startsWith("加急时间："));

        action(list, 0, R.id.edit);
        // The edit screen may be started only after an answer arrives, so the test waits for it.
        idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        PublishQiuGouActivity edit = launch(PublishQiuGouActivity.class, shadowOf(a).getNextStartedActivity());
        EditText title = edit.findViewById(R.id.topic_title_et);
        assertEquals("急求电瓶", title.getText().toString());
        title.setText("急求新电瓶");
        click(edit, R.id.common_title_right_text);
        idleUntil(() -> "编辑成功".equals(toast()) && edit.isFinishing());
        // On return the list shows the new title.
        idleUntil(() -> text(list.getChildAt(0), R.id.tv_qiugou_title).equals("急求新电瓶"));

        action(list, 1, R.id.delete);
        // Confirms the delete dialog by its 确认 text.
        tap(a, "确认");
        // One row is left plus the footer, and the server holds 2 posts.
        idleUntil(() -> "删除成功".equals(toast()) && list.getChildCount() == 2);
        assertEquals(2, server.rows("posts").size());

        // a pull that fails ends the pull
        server.stop();
        // With the server stopped, an immediate auto refresh must fail with the network toast.
        PtrFrameLayout ptr = a.findViewById(R.id.ptr_frame_layout);
        // A zero close duration lets the header close within the idleFor(500) below.
        ptr.setDurationToCloseHeader(0);
        ptr.autoRefresh(true, 0);
        idleUntil(() -> "网络连接失败，请稍后重试".equals(toast()));
        idleFor(500);
        // The failed pull must leave the frame no longer refreshing.
        assertFalse(ptr.isRefreshing());
    }

    static Uri picture(String name) throws IOException {
        // Writes a tiny file into the cache dir and returns it as a file Uri.
        File f = new File(getApplication().getCacheDir(), name);
        Files.write(f.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2});
        return Uri.fromFile(f);
    }

    @Test
    public void publishUploadsPicturesAndAddsThePost() throws IOException {
        login("13800000001", "111111");
        PublishQiuGouActivity a = launch(PublishQiuGouActivity.class, null);
        GridView grid = a.findViewById(R.id.upload_photo_layout);
        // The first grid cell opens the picture menu, where 从相册中选择 starts a picker for a result.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        tap(a, "从相册中选择");
        // Two picked pictures are returned in one ClipData.
        ClipData two = ClipData.newRawUri("", picture("a.jpg"));
        two.addItem(new ClipData.Item(picture("b.jpg")));
        Intent picked = new Intent();
        picked.setClipData(two);
        // receiveResult hands the result to the request just started, as if the picker answered.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        // The grid adapter grows to 3 once both pictures are in.
        idleUntil(() -> grid.getAdapter().getCount() == 3);
        grid.getChildAt(1).findViewById(R.id.delete).performClick();
        // Deleting cell 1 leaves 2 children.
        idleUntil(() -> grid.getChildCount() == 2);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent preview = shadowOf(a).getNextStartedActivity();
        assertEquals(PhotoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        List<String> paths = preview.getStringArrayListExtra("paths");
        // The preview receives paths already uploaded to the server's /uploads/.
        assertTrue(paths.get(0).startsWith(server.url() + "/uploads/"));

        String[] values = {"求购机油", "全合成 4L", "张三", "13800000001"};
        for (int i = 0; i < 4; i++) ((EditText) a.findViewById(FIELDS[i])).setText(values[i]);
        click(a, R.id.common_title_right_text);
        idleUntil(() -> "发布成功".equals(toast()) && a.isFinishing());
        // Index 3 is the new fourth post after the three already there; its gallery must equal the
        // previewed paths.
        Map<String, Object> post = server.rows("posts").get(3);
        assertEquals("求购机油 " + paths, post.get("title") + " " + post.get("wants_gallery"));
    }

    @Test
    public void publishFormChecksEachFieldInOrder() {
        login("13800000001", "111111");
        PublishQiuGouActivity a = launch(PublishQiuGouActivity.class, null);
        String[] toasts = {"请输入标题", "请输入正文", "请输入联系人", "请输入手机号"};
        // Each submit shows the toast for the first empty field, then that field is filled; after
        // the fourth toast the loop fills the phone but never submits again.
        for (int i = 0; i < 4; i++) {
            click(a, R.id.common_title_right_text);
            assertEquals(toasts[i], toast());
            ((EditText) a.findViewById(FIELDS[i])).setText("x");
        }
        idleFor(300);
        // No post was added by the failed submits, so there are still 3.
        assertEquals(3, server.rows("posts").size());
    }

    /** Logged out, every action asks for the login first; then like, collect, comment, share, call. */
    @Test
    public void detailAsksForLoginThenLikesCollectsCommentsSharesAndCalls() {
        // The detail of post 1 opens as QIUGOU without a login.
        QiugouDetailActivity a = open(QiugouDetailActivity.class, new Intent().putExtra("topic_id", "1").putExtra("type", QiuGouType.QIUGOU));
        View root = a.getWindow().getDecorView();
        // Waits until the comment count has loaded as 1条评论.
        idleUntil(() -> root.findViewById(R.id.eva_count) != null && text(root, R.id.eva_count).equals("1条评论"));
        assertEquals("求购博世雨刮", text(root, R.id.header_title));
        // Logged out, each of the four actions starts LoginActivity.
        for (int id : new int[]{R.id.applaud_layout, R.id.collection_topic_layout, R.id.eva_topic_layout, R.id.tv_contact_phone}) {
            click(a, id);
            assertEquals(LoginActivity.class.getName(), started(a));
        }
        login("13800000002", "222222");
        // Sending an empty reply shows 输入内容不能为空.
        click(a, R.id.send_msg);
        assertEquals("输入内容不能为空", toast());
        click(a, R.id.applaud_layout);
        idleUntil(() -> "点赞成功".equals(toast()) && text(root, R.id.applaud_num).equals("1"));
        click(a, R.id.collection_topic_layout);
        idleUntil(() -> "收藏成功".equals(toast()));
        // With the like and the collect, the marks table holds 7 rows.
        assertEquals(7, server.rows("marks").size());
        click(a, R.id.eva_topic_layout);
        // Waits for the comment dialog that holds repply_et.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.repply_et) != null);
        Dialog comment = ShadowDialog.getLatestDialog();
        comment.findViewById(R.id.send_msg).performClick();
        assertEquals("输入内容不能为空", toast());
        ((EditText) comment.findViewById(R.id.repply_et)).setText("我有两副");
        comment.findViewById(R.id.send_msg).performClick();
        idleUntil(() -> text(root, R.id.eva_count).equals("2条评论"));
        // The new comment is stored as the second comments row, and the count reads 2条评论.
        assertEquals("我有两副", server.rows("comments").get(1).get("comment"));

        click(a, R.id.share_topic_layout);
        shadowOf(getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.share_copy).performClick();
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying the share link puts this URL for post 1 on the clipboard.
        assertEquals("http://127.0.0.1/share/wantbuy/1", clip.getPrimaryClip().getItemAt(0).getText().toString());
        click(a, R.id.tv_contact_phone);
        // button1 is the dialog's positive button; it leads to the dial intent.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent dial = shadowOf(a).getNextStartedActivity();
        // The dial intent carries the poster's phone as a tel: Uri.
        assertEquals(Intent.ACTION_DIAL + " tel:13800000001", dial.getAction() + " " + dial.getDataString());
    }

    @Test
    public void topicFeedShowsQiPeiWithABackBar() {
        TopicActivity a = launch(TopicActivity.class, null);
        // Advances the main looper 200 ms so the feed can lay out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("圈子", text(a.getWindow().getDecorView(), R.id.common_title_text));
        // The fake status bar is GONE on this screen.
        assertEquals(View.GONE, a.findViewById(R.id.fake_status_bar).getVisibility());
        click(a, R.id.common_title_left);
        // The back arrow in the title finishes the activity.
        assertTrue(a.isFinishing());
    }
}
