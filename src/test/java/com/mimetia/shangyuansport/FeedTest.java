/*
 * Tests the app's feed of posts under Robolectric: posts are made directly through JiangHuBiz or
 * through the write screens, then the home feed, detail, my-posts and boutique-photo screens are
 * checked. Each test signs users in through Backend, starts screens by hand from the intents their
 * callers recorded, and hands activity results back with receiveResult. Data the screens load is
 * waited for with Backend.await before assertions. The events field collects the outcome of direct
 * biz calls by the tag they were sent with. Screens.closeAll runs after each test.
 */
package com.mimetia.shangyuansport;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.mimetia.shangyuansport.activities.BDMapActivity;
import com.mimetia.shangyuansport.activities.DetailJiangHuActivity;
import com.mimetia.shangyuansport.activities.GetPictureActivity;
import com.mimetia.shangyuansport.activities.HomeActivity;
import com.mimetia.shangyuansport.activities.JianghuActivity;
import com.mimetia.shangyuansport.activities.PhotoMagnificationActivity;
import com.mimetia.shangyuansport.activities.SplendidPhotoActivity;
import com.mimetia.shangyuansport.activities.VideoReordActivity;
import com.mimetia.shangyuansport.activities.WriteShuoActivity;
import com.mimetia.shangyuansport.activities.WriteShuoVideo;
import com.mimetia.shangyuansport.bizs.JiangHuBiz;
import com.mimetia.shangyuansport.bizs.LoginBiz;
import com.mimetia.shangyuansport.entities.MyJiangHuEntity;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.utils.DialogUtil;
import com.norbenix.utils.StringUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static com.mimetia.shangyuansport.Screens.rowText;
import static com.mimetia.shangyuansport.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedTest {
    /**
     * A new instance per test, as JUnit builds one test object per test method. publish,
     * publishPictures, the relogin and the refused delete all take their results from it by tag.
     */
    private final Backend.Events events = new Backend.Events();

    @Before
    public void setUp() throws Exception {
        Backend.server();
        // A bare activity built and set up before any test code, so nowContext is set even for biz
        // calls made with no app screen open.
        MyApplication.nowContext = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The screens a test opened leave the app's bus, as when the user closes them. */
    @After
    public void tearDown() {
        Screens.closeAll();
    }

    @Test
    public void feedShowsNewestPostsFirstAndLoadsMoreOnPullUp() throws Exception {
        int me = Backend.signIn("13900060001", "阿飞", "secret1");
        // Eleven posts: one more than the first page holds, so the page-one and load-more checks
        // both have something to find.
        for (int i = 1; i <= 11; i++) {
            publish(me, "第" + i + "条");
        }
        HomeActivity home = start(HomeActivity.class, null);
        ListView lv = home.findViewById(R.id.jianghu_lv);
        // The first page holds 10 posts, newest first, so post 11 is row 0.
        Backend.await(() -> lv.getAdapter().getCount() == 10);
        assertEquals("第11条", rowText(lv, 0, R.id.item_jianghu_tv_content));
        assertEquals("阿飞", rowText(lv, 0, R.id.item_jianghu_tv_name));

        // Pull up at the list's end. The one post left over, 第1条, lands at row 10.
        pull(home.findViewById(R.id.swipyLayout), lv, -400);
        Backend.await(() -> lv.getAdapter().getCount() > 10);
        assertEquals("第1条", rowText(lv, 10, R.id.item_jianghu_tv_content));

        // Pull down refreshes, and the list drops back to the first page of 10.
        pull(home.findViewById(R.id.swipyLayout), lv, 400);
        Backend.await(() -> lv.getAdapter().getCount() == 10);
        assertEquals("第11条", rowText(lv, 0, R.id.item_jianghu_tv_content));
    }

    @Test
    public void postWithPictureAndPlaceHeadsTheFeed() throws Exception {
        Backend.signIn("13900060002", "小李", "secret1");
        HomeActivity home = start(HomeActivity.class, null);
        ListView lv = home.findViewById(R.id.jianghu_lv);
        WriteShuoActivity write = start(WriteShuoActivity.class,
                choosePublish(home, R.id.alert_jianghu_pic, WriteShuoActivity.class));

        // With nothing written, publishing stops at the empty-content toast.
        write.findViewById(R.id.title_iv_right).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());

        GridView grid = write.findViewById(R.id.write_gb_pic);
        // Cell 0 of the picture grid opens the picker.
        grid.getAdapter().getView(0, null, grid).performClick();
        Intent pick = shadowOf(write).getNextStartedActivity();
        GetPictureActivity picture = start(GetPictureActivity.class, pick);
        picture.findViewById(R.id.get_picture_bn_gallery).performClick();
        // The gallery intent is answered with a file Uri. After it, the grid holds 2 cells.
        shadowOf(picture).receiveResult(shadowOf(picture).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(tempFile(".jpg"))));
        assertEquals(2, grid.getAdapter().getCount());

        write.findViewById(R.id.item_jianghu_ll_location).performClick();
        // The place screen is started for a result, so it is taken from the for-result record.
        Intent map = shadowOf(write).getNextStartedActivityForResult().intent;
        BDMapActivity bdMap = start(BDMapActivity.class, map);
        ((TextView) bdMap.findViewById(R.id.bdmap_et_address)).setText("北京市海淀区中关村");
        bdMap.findViewById(R.id.bdmap_tv_ok).performClick();
        // Hands the map's result back to the write screen; this sets the place shown with the
        // post.
        shadowOf(write).receiveResult(map, Activity.RESULT_OK, shadowOf(bdMap).getResultIntent());

        ((TextView) write.findViewById(R.id.shuo_et_content)).setText("今天打球 #1");
        write.findViewById(R.id.title_iv_right).performClick();
        // Publishing ends by finishing the write screen, so its finishing is the await condition.
        Backend.await(write::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        Backend.await(() -> lv.getAdapter().getCount() > 0
                && "今天打球 #1".equals(rowText(lv, 0, R.id.item_jianghu_tv_content)));
        assertEquals("北京市海淀区中关村", rowText(lv, 0, R.id.item_jianghu_tv_location));

        View row = lv.getAdapter().getView(0, null, lv);
        GridView pictures = row.findViewById(R.id.item_jianghu_gv);
        // The post's picture grid shows the one picture chosen.
        assertEquals(1, pictures.getAdapter().getCount());
        pictures.getAdapter().getView(0, null, pictures).findViewById(R.id.item_gv_iv).performClick();
        Intent big = shadowOf(home).getNextStartedActivity();
        PhotoMagnificationActivity photo = start(PhotoMagnificationActivity.class, big);
        // One picture gives index text "1/1".
        assertEquals("1/1", ((TextView) photo.findViewById(R.id.photo_magnification_tv_index)).getText().toString());

        WriteShuoActivity again = start(WriteShuoActivity.class,
                choosePublish(home, R.id.alert_jianghu_pic, WriteShuoActivity.class));
        // A new write screen starts with 1 cell, so the picture chosen for the earlier post is not
        // carried over.
        assertEquals(1, ((GridView) again.findViewById(R.id.write_gb_pic)).getAdapter().getCount());
    }

    @Test
    @Config(shadows = Screens.HaidianGeocoder.class)
    public void videoPostWithThePlaceFoundHeadsTheFeed() throws Exception {
        Backend.signIn("13900060003", "小王", "secret1");
        // A current GPS fix is simulated before the home screen opens, so the video write screen
        // can fill in a place by itself.
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.98);
        here.setLongitude(116.31);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(here);
        HomeActivity home = start(HomeActivity.class, null);
        ListView lv = home.findViewById(R.id.jianghu_lv);
        VideoReordActivity record = start(VideoReordActivity.class,
                choosePublish(home, R.id.alert_jianghu_video, VideoReordActivity.class));
        record.findViewById(R.id.video_record_bn_pick).performClick();
        // The pick intent is answered with a file Uri, after which the record screen starts
        // WriteShuoVideo on its own.
        shadowOf(record).receiveResult(shadowOf(record).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(tempFile(".mp4"))));
        Intent next = shadowOf(record).getNextStartedActivity();
        assertEquals(WriteShuoVideo.class.getName(), next.getComponent().getClassName());

        WriteShuoVideo write = start(WriteShuoVideo.class, next);
        TextView place = write.findViewById(R.id.item_jianghu_tv_location);
        // No place is chosen here; the write screen's location text fills in by itself.
        Backend.await(() -> place.getText().length() > 0);
        ((TextView) write.findViewById(R.id.et_video_say)).setText("扣篮");
        write.findViewById(R.id.title_iv_right).performClick();
        Backend.await(write::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        Backend.await(() -> lv.getAdapter().getCount() > 0
                && "扣篮".equals(rowText(lv, 0, R.id.item_jianghu_tv_content)));
        View row = lv.getAdapter().getView(0, null, lv);
        // A video post shows the video marker in its feed row.
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_jianghu_tv_video).getVisibility());
        assertEquals("中国北京市海淀区中关村大街", rowText(lv, 0, R.id.item_jianghu_tv_location));
    }

    @Test
    public void aCommentAndALikeAreKeptAndShowInDetailAndFeed() throws Exception {
        publish(Backend.signIn("13900060004", "老张", "secret1"), "周末约球");
        Backend.signIn("13900060005", "小赵", "secret1");
        HomeActivity home = start(HomeActivity.class, null);
        ListView feed = home.findViewById(R.id.jianghu_lv);
        Backend.await(() -> feed.getAdapter().getCount() > 0);
        // Clicking row 0 opens the detail screen for a result, so the for-result record holds the
        // intent.
        feed.getAdapter().getView(0, null, feed).performClick();
        Intent toDetail = shadowOf(home).getNextStartedActivityForResult().intent;
        DetailJiangHuActivity detail = start(DetailJiangHuActivity.class, toDetail);
        TextView name = detail.findViewById(R.id.item_jianghu_tv_name);
        Backend.await(() -> "老张".equals(name.getText().toString()));
        // The viewer is not the author, so the delete control is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.item_jianghu_tv_del).getVisibility());

        detail.findViewById(R.id.detail_jianghu_bn_send).performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        ((TextView) detail.findViewById(R.id.detail_jianghu_et_comment)).setText("算我一个\uD83D\uDE00");
        detail.findViewById(R.id.detail_jianghu_bn_send).performClick();
        ListView lv = detail.findViewById(R.id.detail_jianghu_lv);
        // Two rows in the detail list; row 1 is the comment.
        Backend.await(() -> lv.getAdapter().getCount() == 2);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        View comment = lv.getAdapter().getView(1, null, lv);
        TextView content = comment.findViewById(R.id.comment_reply_content);
        Backend.await(() -> content.getText().length() > 0);
        assertEquals("算我一个\uD83D\uDE00", content.getText().toString());
        assertEquals("小赵", ((TextView) comment.findViewById(R.id.comment_name)).getText().toString());
        // Empty reply name: this comment answers no one.
        assertEquals("", ((TextView) comment.findViewById(R.id.comment_reply_name)).getText().toString());

        TextView praises = detail.findViewById(R.id.detail_jianghu_tv_praises);
        detail.findViewById(R.id.item_jianghu_tv_praise).performClick();
        Backend.await(() -> "赞 1".equals(praises.getText().toString()));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        // Clicking the like count switches the list to likers; row 1 is the user who liked.
        praises.performClick();
        Backend.await(() -> lv.getAdapter().getCount() == 2);
        assertEquals("小赵", ((TextView) lv.getAdapter().getView(1, null, lv).findViewById(R.id.praise_name)).getText().toString());

        detail.finish();
        // The detail's result goes back with result code 2. The feed row then shows the new like
        // and comment counts without a reload.
        shadowOf(home).receiveResult(toDetail, 2, shadowOf(detail).getResultIntent());
        assertEquals("已赞 1", rowText(feed, 0, R.id.item_jianghu_tv_praise));
        assertEquals("评论 1", rowText(feed, 0, R.id.item_jianghu_tv_comment));
    }

    @Test
    public void aSecondLikeTakesTheFirstBack() throws Exception {
        publish(Backend.signIn("13900060006", "老孙", "secret1"), "晨跑");
        HomeActivity home = start(HomeActivity.class, null);
        ListView feed = home.findViewById(R.id.jianghu_lv);
        Backend.await(() -> feed.getAdapter().getCount() > 0);
        feed.getAdapter().getView(0, null, feed).performClick();
        DetailJiangHuActivity detail = start(DetailJiangHuActivity.class, shadowOf(home).getNextStartedActivityForResult().intent);
        TextView praises = detail.findViewById(R.id.detail_jianghu_tv_praises);
        Backend.await(() -> "赞 0".equals(praises.getText().toString()));
        detail.findViewById(R.id.item_jianghu_tv_praise).performClick();
        Backend.await(() -> "赞 1".equals(praises.getText().toString()));
        // A second like from the same user undoes the first, and the count returns to 0.
        detail.findViewById(R.id.item_jianghu_tv_praise).performClick();
        Backend.await(() -> "赞 0".equals(praises.getText().toString()));
        assertEquals("已取消点赞", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myPostsListOnlyMineAndOnlyTheAuthorDeletes() throws Exception {
        int mine = Backend.signIn("13900060007", "小周", "secret1");
        publish(mine, "我的动态");
        int other = Backend.signIn("13900060008", "小吴", "secret1");
        publish(other, "别人的动态");
        // The last sign-in left the second user current, so the first user logs in again before
        // opening their own posts. take consumes that login's event.
        new LoginBiz().login("relogin", "13900060007", "secret1", "");
        events.take("relogin");
        JianghuActivity my = start(JianghuActivity.class, null);
        ListView lv = my.findViewById(R.id.my_jianghu_lv);
        Backend.await(() -> lv.getAdapter().getCount() > 0);
        assertEquals(1, lv.getAdapter().getCount());
        assertEquals("我的动态", rowText(lv, 0, R.id.item_jianghu_tv_content));

        int postId = ((MyJiangHuEntity.MyCircleEntity) lv.getAdapter().getItem(0)).getId();
        // A delete sent through the biz with the other user's id is refused with the author-only
        // message.
        new JiangHuBiz().delJianghu("notMine", postId, other);
        NetworkEvent refused = events.take("notMine");
        assertFalse(refused.isSuccess());
        assertEquals("只能删除自己的动态", refused.getStrMsg());

        lv.getAdapter().getView(0, null, lv).findViewById(R.id.item_jianghu_tv_del).performClick();
        // The row's delete asks for confirmation; clicking yes on that dialog leaves the list
        // empty.
        DialogUtil.getBn_yes().performClick();
        Backend.await(() -> lv.getAdapter().getCount() == 0);
    }

    @Test
    public void boutiquePhotosArePagedAndOpenTheirPost() throws Exception {
        int me = Backend.signIn("13900060009", "小郑", "secret1");
        // 9 + 4 = 13 pictures. The first page shows 12, so the 13th needs a pull up.
        publishPictures(me, "精彩", 9);
        publishPictures(me, "更精彩", 4);
        HomeActivity home = start(HomeActivity.class, null);
        home.findViewById(R.id.tab3).performClick();
        Backend.await(() -> home.findViewById(R.id.find_rl_splendid) != null);
        home.findViewById(R.id.find_rl_splendid).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SplendidPhotoActivity.class.getName(), next.getComponent().getClassName());

        SplendidPhotoActivity photos = start(SplendidPhotoActivity.class, next);
        GridView grid = photos.findViewById(R.id.gv_splendidphoto);
        Backend.await(() -> grid.getAdapter().getCount() == 12);
        pull(photos.findViewById(R.id.swipyrefresh), grid, -400);
        Backend.await(() -> grid.getAdapter().getCount() > 12);
        // Newest first puts the 4 更精彩 pictures at 0–3 and the 9 精彩 pictures at 4–12. Index 12
        // therefore opens the 精彩 post.
        grid.getAdapter().getView(12, null, grid).findViewById(R.id.iv_photo).performClick();
        DetailJiangHuActivity detail = start(DetailJiangHuActivity.class, shadowOf(photos).getNextStartedActivity());
        TextView content = detail.findViewById(R.id.item_jianghu_tv_content);
        Backend.await(() -> "精彩".equals(content.getText().toString()));
    }

    private static Intent choosePublish(HomeActivity home, int option, Class<?> screen) {
        home.findViewById(R.id.rl_right).performClick();
        // Opens the publish chooser and clicks the given option. The next started screen must be
        // of the expected class.
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Publishes a text post through the app's biz, as the publish screen does. */
    private void publish(int userId, String text) {
        // The text is percent-escaped as the publish screen sends it. Nulls stand for no pictures
        // and no last argument.
        new JiangHuBiz().publicJiangHu("publish", userId + "", StringUtil.stringByAddingPercentEscapesUsingEncoding(text),
                "1", null, "", "0", "0", "0", null);
        assertTrue(events.take("publish").isSuccess());
    }

    private void publishPictures(int userId, String text, int count) throws Exception {
        ArrayList<String> pictures = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Each picture is a separate four-byte temp file. Only their paths go to the biz.
            pictures.add(tempFile(".jpg").getPath());
        }
        new JiangHuBiz().publicJiangHu("publish", userId + "", StringUtil.stringByAddingPercentEscapesUsingEncoding(text),
                "1", pictures, "", "0", "0", "0", null);
        assertTrue(events.take("publish").isSuccess());
    }

    /** A finger drag on the refresh layout: dy < 0 pulls up at the list's end, dy > 0 pulls down at its top. */
    private static void pull(View layout, AbsListView lv, float dy) {
        // dy < 0 selects the last item and dy > 0 the first, so the drag starts where a refresh in
        // that direction is possible.
        lv.setSelection(dy < 0 ? lv.getAdapter().getCount() - 1 : 0);
        Backend.await(() -> true);
        long t = SystemClock.uptimeMillis();
        // For example, dy = -400 starts at y = 450 and moves 40 px per step; step 5 is at y = 250,
        // and UP comes at y = 50.
        float y = dy < 0 ? 450 : 50;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y + dy * i / 10, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, y + dy, 0));
    }

    private static File tempFile(String suffix) throws Exception {
        File file = File.createTempFile("feed", suffix);
        // Removed when the JVM exits. The four bytes are only there so the file is not empty.
        file.deleteOnExit();
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[]{1, 2, 3, 4});
        out.close();
        return file;
    }
}
