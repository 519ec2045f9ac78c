/*
 * Robolectric tests of face authentication for a user's elder records, run against the stub server
 * with user "1" logged in. openList opens AuthDetailActivity and waits for the waiting record's
 * row. row, confirmText and tapConfirm read and tap a record's button, and read the screen started
 * through the application shadow's queue. faceCheck walks the home, capture and success screens
 * with a seeded picture as the stub camera's image, and returns the intent that leads back to the
 * list. Tests hand that intent to the list with newIntent and wait for the button's label to
 * change.
 */
package com.ay.ftresthome.activities;

import static com.ay.ftresthome.TestSupport.click;
import static com.ay.ftresthome.TestSupport.layout;
import static com.ay.ftresthome.TestSupport.loginAs;
import static com.ay.ftresthome.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ay.ftresthome.R;
import com.ay.ftresthome.TestSupport;
import com.ay.ftresthome.constant.AppConstants;
import com.ay.ftresthome.example.CollectionSuccessActivity;
import com.ay.ftresthome.example.FaceDetectExpActivity;
import com.ay.ftresthome.example.HomeActivity;
import com.ay.ftresthome.utils.SharePreferencesUtils;
import com.baidu.idl.face.platform.ui.FaceHomeAgreementActivity;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import stubserver.Seed;

@RunWith(RobolectricTestRunner.class)
public class AuthenticationTest {
    /** Seeded records of user "1": approved, not yet authenticated; approved and authenticated; refused. */
    private static final String WAITING = "张桂兰", DONE = "李淑珍", REFUSED = "王德福";
    /**
     * Application whose shadow queues every screen the app starts; tapConfirm and faceCheck pop
     * that queue.
     */
    private Application app;
    /**
     * Controller of the list screen, set by openList; row and the tests read through it, so
     * openList must run first.
     */
    private ActivityController<AuthDetailActivity> list;

    @Before
    public void setUp() throws Exception {
        // The stub server has to be up before loginAs, which fails the test here if the login is
        // refused.
        TestSupport.server();
        assertTrue(loginAs("13800000001", "123456"));
        app = RuntimeEnvironment.getApplication();
        // Cleared after login so that the wait in faceCheck only passes once the home screen sets
        // a token again.
        AppConstants.access_token = null;
    }

    private void openList() throws Exception {
        // setup runs create, start and resume, but rows arrive later from the server, so the wait
        // below holds back the test until the waiting record is drawn.
        list = Robolectric.buildActivity(AuthDetailActivity.class).setup();
        waitUntil(() -> row(WAITING) != null);
    }

    /** The row of the elder's record, laid out, or null. */
    private View row(String name) {
        // A RecyclerView has no children until it is measured and laid out, so each lookup lays it
        // out first.
        RecyclerView rows = list.get().findViewById(R.id.recyclerView);
        layout(rows);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // Matches by suffix, so text shown in front of the name does not matter; returns null
            // when no laid-out row ends with the name, which is what openList polls on.
            if (((TextView) row.findViewById(R.id.tv_name)).getText().toString().endsWith(name)) {
                return row;
            }
        }
        return null;
    }

    private String confirmText(String name) {
        // Expects the row to exist; a hidden button, as on the refused record, yields null instead
        // of its text.
        View confirm = row(name).findViewById(R.id.tv_confirm);
        return confirm.getVisibility() == View.VISIBLE ? ((TextView) confirm).getText().toString() : null;
    }

    /** Taps the record's button and returns the screen it starts. */
    private Intent tapConfirm(String name) {
        row(name).findViewById(R.id.tv_confirm).performClick();
        // Pops the next started screen, so each tap's screen is read once; null when the tap
        // started nothing.
        return shadowOf(app).getNextStartedActivity();
    }

    private static File seedPhoto(String name) throws Exception {
        // Copies the seeded picture's bytes into a fresh temp file, so every call gives its own
        // path.
        File file = File.createTempFile("camera", ".png");
        Files.write(file.toPath(), Seed.bytes(name));
        return file;
    }

    /** What the view shows: the picture Glide decoded and how it was fitted. */
    private static String shown(ImageView view) {
        // Requires a drawable that Glide set; the shadow bitmap's description records how it was
        // decoded and scaled, which lets two shown pictures be told apart without comparing
        // pixels.
        return shadowOf(((GlideBitmapDrawable) view.getDrawable()).getBitmap()).getDescription();
    }

    /** From the capture screen on, with the camera seeing the given picture; returns the list screen's start. */
    private Intent faceCheck(String cameraPicture) throws Exception {
        // The waiting record's tap opens the home screen with the record under "data", which the
        // capture screen needs too.
        Intent home = tapConfirm(WAITING);
        Robolectric.buildActivity(HomeActivity.class, home).setup();
        waitUntil(() -> AppConstants.access_token != null);
        // Set before the capture screen is built, because its setup already takes the picture and
        // compares it.
        System.setProperty("stub.camera.image", seedPhoto(cameraPicture).getPath());
        // The capture screen is started by hand with the same "data" extra the home screen
        // received.
        Intent capture = new Intent(app, FaceDetectExpActivity.class).putExtra("data", home.getSerializableExtra("data"));
        Robolectric.buildActivity(FaceDetectExpActivity.class, capture).setup();
        // The success screen is expected to have been started during the capture screen's setup,
        // without waiting.
        Intent success = shadowOf(app).getNextStartedActivity();
        assertEquals(CollectionSuccessActivity.class.getName(), success.getComponent().getClassName());
        Robolectric.buildActivity(CollectionSuccessActivity.class, success).setup();
        // A one-slot array because the lambda cannot assign a local; the poll keeps the first
        // screen the success screen starts once its server reply arrives.
        Intent[] back = new Intent[1];
        waitUntil(() -> (back[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(AuthDetailActivity.class.getName(), back[0].getComponent().getClassName());
        return back[0];
    }

    @Test
    public void listShowsRecordsAndTheirAuthentication() throws Exception {
        // The three seeded states: waiting shows the authenticate label, done shows the
        // authenticated label, and refused hides the button and shows final refusal in its status.
        openList();
        assertEquals("去认证", confirmText(WAITING));
        assertEquals("已认证", confirmText(DONE));
        assertNull(confirmText(REFUSED));
        assertEquals("申请状态：终审拒绝", ((TextView) row(REFUSED).findViewById(R.id.tv_status)).getText().toString());
    }

    @Test
    public void faceCheckDoesNotStartWithoutALicence() throws Exception {
        // Without a working face SDK the home screen's initialisation fails with a toast; the
        // agreement link still opens, but gathering needs the agreement ticked and even then only
        // reports that it is still initialising.
        openList();
        Intent home = tapConfirm(WAITING);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("初始化失败 = "));

        click(activity, R.id.face_agreement);
        assertEquals(FaceHomeAgreementActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        click(activity, R.id.but_start_gather);
        assertEquals("请先同意《人脸验证协议》", ShadowToast.getTextOfLatestToast());
        ((CheckBox) activity.findViewById(R.id.is_check_box)).setChecked(true);
        click(activity, R.id.but_start_gather);
        assertEquals("初始化中，请稍候...", ShadowToast.getTextOfLatestToast());
        // Nothing may have been started by the gather button, even with the agreement ticked.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void sameFaceAsTheRegisteredPhotoAuthenticates() throws Exception {
        // A camera picture matching the registered photo marks the record authenticated; the
        // returned intent carries "refresh" and makes the list reload.
        openList();
        Intent back = faceCheck("gold1.png");
        assertTrue(back.getBooleanExtra("refresh", false));
        list.newIntent(back);
        waitUntil(() -> "已认证".equals(confirmText(WAITING)));
    }

    @Test
    public void aPictureThatCannotBeStoredIsStillChecked() throws Exception {
        // Removes whatever is at the pictures' folder path (a file or an empty folder) so a plain
        // file can take its place.
        File folder = new File(Environment.getExternalStorageDirectory(), "ay_image");
        folder.delete();
        Files.write(folder.toPath(), new byte[0]); // a file where the pictures' folder goes: the write fails
        openList();
        // Storing the capture fails, yet the check still runs and still returns with "refresh".
        assertTrue(faceCheck("gold1.png").getBooleanExtra("refresh", false));
    }

    @Test
    public void anotherFaceFailsAndTheRecordStays() throws Exception {
        // A different face fails the check with a toast counting one failure; after a 300-pixel
        // pull-down refresh the record offers re-authentication.
        openList();
        faceCheck("gold2.png");
        assertEquals("认证失败1次请重试", ShadowToast.getTextOfLatestToast());
        TestSupport.drag(list.get().findViewById(R.id.smartRefreshLayout), 300);
        waitUntil(() -> "重新认证".equals(confirmText(WAITING)));
    }

    @Test
    public void photoIsSubmittedForManualReviewAfterThreeFailures() throws Exception {
        // A stored count of 3 under "fail_load" for the record's ID number makes the tap open the
        // manual-review photo screen instead of the home screen.
        SharePreferencesUtils.saveInt(app, "fail_load", "410502193803124024", 3);
        openList();
        Intent push = tapConfirm(WAITING);
        assertEquals(PushPhotoActivity.class.getName(), push.getComponent().getClassName());
        PushPhotoActivity activity = Robolectric.buildActivity(PushPhotoActivity.class, push).setup().get();
        click(activity, R.id.btn_submit);
        // Submitting before any photo is picked only shows a toast.
        assertEquals("请先选择老人照片", ShadowToast.getTextOfLatestToast());

        click(activity, R.id.iv_photo);
        // The photo tap starts a picker for a result; it is answered with a file URI of a seeded
        // picture.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(seedPhoto("gold1.png"))));
        ImageView photo = activity.findViewById(R.id.iv_photo);
        // Waits for the loading dialog to close and a picture to be set before reading what is
        // shown.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing() && photo.getDrawable() != null);
        String first = shown(photo);
        // Another pick shows instead of the first, though it is copied to the same file.
        click(activity, R.id.iv_photo);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(seedPhoto("front.png"))));
        // Waiting until the description differs proves the second pick replaced the first on
        // screen.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing() && photo.getDrawable() != null
                && !first.equals(shown(photo)));
        click(activity, R.id.btn_submit);
        // Submitting uploads and finishes the screen; the screen it then starts is the list, which
        // reloads and shows pending manual review.
        waitUntil(activity::isFinishing);
        Intent back = shadowOf(activity).getNextStartedActivity();
        assertEquals(AuthDetailActivity.class.getName(), back.getComponent().getClassName());
        list.newIntent(back);
        waitUntil(() -> "待人工审核".equals(confirmText(WAITING)));
    }
}
