/*
 * Robolectric tests of the home screen. setUp builds HomeActivity with storage mounted and both
 * storage permissions granted. Each test then taps a view or calls a click handler and checks
 * three things: which screen the next started intent targets, the static AppSettings flags, and
 * the values kept in Prefs. Several tests follow the flow into the next screen by building
 * FrameChooseActivity, FeedbackActivity, AlbumActivity or MultiPickerActivity from the captured
 * intent. In this way one test covers a path such as frame, chooser, picker.
 */
package com.ixtatia.photocollage.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.cody.supads.activity.AboutActivity;
import com.gun0912.tedpermission.TedPermissionActivity;
import com.gun0912.tedpermission.provider.TedPermissionProvider;
import com.ixtatia.photocollage.R;
import com.ixtatia.photocollage.model.PhotoFrame;
import com.ixtatia.photocollage.utils.AdManager;
import com.ixtatia.photocollage.utils.AppSettings;
import com.ixtatia.photocollage.utils.FrameAdManager;
import com.ixtatia.photocollage.utils.Prefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * Granted in setUp and denied in the permission test. The order matches the two grant results
     * passed to onRequestPermissionsResult.
     */
    private static final String[] STORAGE = {
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    private Application app;
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The permission library's provider is set up before the activity is built, because taps
        // on home go through that library.
        Robolectric.setupContentProvider(TedPermissionProvider.class, "com.ixtatia.photocollage.tedpermissionprovider");
        // Mounted is the default so that taps pass the storage check. The About test switches to
        // unmounted to reach the no_storage toast.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(STORAGE);
        // setup() runs create, start and resume, so the views are ready to click.
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
    }

    /** Taps a view of home; the permission screen that check() starts answers as the system would. */
    private Intent tap(int id) {
        home.findViewById(id).performClick();
        // getNextStartedActivity removes intents from the started queue one at a time. Because of
        // this, each tap sees only what it started.
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next != null && next.getComponent().getClassName().equals(TedPermissionActivity.class.getName())) {
            // Building the permission screen makes it run its check with the permissions granted
            // above. The intent home starts after that is then taken as the tap's result. It is
            // null when nothing starts, as in the unmounted-storage case.
            Robolectric.buildActivity(TedPermissionActivity.class, next).setup();
            next = shadowOf(app).getNextStartedActivity();
        }
        return next;
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        // Compares class names because the intent's component carries the name, not a Class
        // object.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void pickerButtonsOpenThePickerWithTheirFlowAndFlags() {
        // Each row holds a view id, the "is_start" extra the picker should get, and 1 if the tap
        // should leave scrapbook mode on.
        int[][] buttons = {{R.id.collage, 111, 0}, {R.id.scapbook, 222, 1}, {R.id.collage_promo_button, 333, 0},
                {R.id.collage_rate, 444, 0}};
        for (int[] button : buttons) {
            // The flag is set to the opposite of the expected value, so the check below proves the
            // tap itself set it. For example, the scapbook row starts at false and must end at
            // true.
            AppSettings.isScrapbookMode = button[2] == 0;
            // Set to true so the check below proves the tap clears it.
            AppSettings.isAddMode = true;
            Intent picker = tap(button[0]);
            assertOpens(MultiPickerActivity.class, picker);
            assertEquals(button[1], picker.getIntExtra("is_start", 0));
            assertEquals(button[2] == 1, AppSettings.isScrapbookMode);
            assertFalse(AppSettings.isAddMode);
        }
    }

    @Test
    public void frameOpensTheChooserWhoseChoiceGoesToThePicker() {
        Intent chooser = tap(R.id.frame);
        assertOpens(FrameChooseActivity.class, chooser);
        FrameChooseActivity frames = Robolectric.buildActivity(FrameChooseActivity.class, chooser).setup().get();
        // The chooser's content view holds the list as its only child.
        ListView list = (ListView) ((ViewGroup) frames.findViewById(android.R.id.content)).getChildAt(0);
        // The test expects item 1 to carry a 3 by 4 frame into the picker's EXTRA_FRAME.
        shadowOf(list).performItemClick(1);
        Intent picker = shadowOf(app).getNextStartedActivity();
        assertOpens(MultiPickerActivity.class, picker);
        PhotoFrame frame = picker.getParcelableExtra(MultiPickerActivity.EXTRA_FRAME);
        assertEquals(3, frame.getWidth());
        assertEquals(4, frame.getHeight());
    }

    @Test
    public void albumEditorStampsTheTimeOnlyAfter45Seconds() {
        long before = System.currentTimeMillis();
        // The stamp is 45 000 ms old, so the first tap is due. It should write a time no earlier
        // than before.
        Prefs.setLastInterstitialTime(home, before - 45000);
        assertOpens(AlbumActivity.class, tap(R.id.single));
        long stamped = Prefs.getLastInterstitialTime(home);
        assertTrue(stamped >= before);

        // Run straight after, so far less than 45 s has passed and the stamp must stay as it is.
        assertOpens(AlbumActivity.class, tap(R.id.single));
        assertEquals(stamped, Prefs.getLastInterstitialTime(home));
    }

    @Test
    public void titleOpensAboutWithoutTheStorageCheck() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        assertOpens(AboutActivity.class, tap(R.id.ivTitle));
        // With storage unmounted, collage starts nothing, not even the permission screen, and only
        // toasts. About opened anyway, so it skips this check.
        assertNull(tap(R.id.collage));
        assertEquals(home.getString(R.string.no_storage), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deniedPermissionShowsTheMessage() {
        shadowOf(app).denyPermissions(STORAGE);
        home.findViewById(R.id.collage).performClick();
        TedPermissionActivity ted = Robolectric.buildActivity(TedPermissionActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // Feeds the permission screen a result with both permissions denied, as the system dialog
        // would.
        ted.onRequestPermissionsResult(10, STORAGE, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(home.getString(R.string.permission_denied), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closeExitAndBackFinish() {
        home.onCloseClick(null);
        assertTrue(home.isFinishing());
        // A fresh activity is needed for each case, since one that is already finishing could not
        // show that the next call finishes it. Passing 0 must leave it open; passing 1 finishes
        // it.
        HomeActivity exit = Robolectric.buildActivity(HomeActivity.class).setup().get();
        exit.onExitClick(0, null);
        assertFalse(exit.isFinishing());
        exit.onExitClick(1, null);
        assertTrue(exit.isFinishing());
        HomeActivity back = Robolectric.buildActivity(HomeActivity.class).setup().get();
        back.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(back.isFinishing());
    }

    @Test
    public void interstitialBeforeInitStillCarriesOn() {
        boolean[] closed = new boolean[2];
        // The managers are never initialised, so no ad is loaded. The callback must still run,
        // synchronously, for the flow to go on. The array lets the lambdas record that they ran.
        new AdManager().showInterstitial(() -> closed[0] = true);
        new FrameAdManager().showInterstitial(() -> closed[1] = true);
        assertTrue(closed[0] && closed[1]);
    }

    private void resumeWith(int uses, boolean rated, long stamp) {
        Prefs.setPrefInt(home, "time_rate", uses);
        Prefs.setRated(home, rated);
        Prefs.setPrefLong(home, "space_time_ads", stamp);
        // Pausing and resuming makes onResume apply the rate-prompt rule to the three values just
        // stored.
        controller.pause().resume();
    }

    @Test
    public void ratePromptRuleResetsTheCountOnlyWhenDue() {
        long now = System.currentTimeMillis();
        // Case: 5 uses, not rated, stamp 0. This is due, so the count resets to 0 and the stamp
        // moves to now.
        resumeWith(5, false, 0);
        assertEquals(0, Prefs.getPrefInt(home, "time_rate"));
        assertTrue(Prefs.getPrefLong(home, "space_time_ads") >= now);

        // A stamp 4 hours old is still due.
        resumeWith(5, false, now - 4 * 3600000L);
        assertEquals(0, Prefs.getPrefInt(home, "time_rate"));

        // Each row is uses, rated (1 or 0), stamp. The three rows cover 4 uses, already rated, and
        // a stamp only 1 hour old. None is due, so both stored values must come back unchanged.
        long[][] notDue = {{4, 0, 0}, {5, 1, 0}, {5, 0, now - 3600000L}};
        for (long[] state : notDue) {
            resumeWith((int) state[0], state[1] == 1, state[2]);
            assertEquals(state[0], Prefs.getPrefInt(home, "time_rate"));
            assertEquals(state[2], Prefs.getPrefLong(home, "space_time_ads"));
        }
    }

    @Test
    public void rateOpensTheStoreOrTheWebPage() {
        // Passing 0 marks the app rated and opens the store link, but home stays open.
        home.onRateClick(0, null);
        assertTrue(Prefs.isRated(home));
        assertEquals("market://details?id=com.ixtatia.photocollage", shadowOf(app).getNextStartedActivity().getDataString());
        assertFalse(home.isFinishing());

        String web = "http://play.google.com/store/apps/details?id=com.ixtatia.photocollage";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the web page gets a handler. With checkActivities on, starting an intent that
        // nothing resolves throws ActivityNotFoundException. The store link therefore fails and
        // the web link is expected instead.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(app).checkActivities(true);
        // Passing 1 also finishes home.
        home.onRateClick(1, null);
        assertEquals(web, shadowOf(app).getNextStartedActivity().getDataString());
        assertTrue(home.isFinishing());
    }

    @Test
    public void feedbackSendsTheTextByMail() {
        // Feedback also counts as rated, so the rate prompt no longer applies.
        home.onFeedbackClick(0, null);
        assertTrue(Prefs.isRated(home));
        Intent open = shadowOf(app).getNextStartedActivity();
        assertOpens(FeedbackActivity.class, open);
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, open).setup().get();
        // Sending with empty text only toasts and keeps the screen open.
        feedback.findViewById(R.id.btn_send).performClick();
        assertEquals(feedback.getString(R.string.feedback_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("Nice grids");
        feedback.findViewById(R.id.btn_send).performClick();
        Intent mail = shadowOf(app).getNextStartedActivity();
        // The text goes out as a SENDTO mailto intent to the feedback_email address, and the
        // screen finishes.
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + feedback.getString(R.string.feedback_email), mail.getDataString());
        assertEquals("Nice grids", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void pickersHandThePickedPhotosOn() {
        // AlbumActivity starts the system picker as soon as it is created.
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        Intent pick = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The default here is true, so this check passes only if single selection was set
        // explicitly.
        assertFalse(pick.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, true));
        Uri photo = Uri.parse("file:///photo.png");
        // A single pick comes back in the result's data and goes to UniqueActivity as a one-item
        // list.
        shadowOf(album).receiveResult(pick, AlbumActivity.RESULT_OK, new Intent().setData(photo));
        Intent unique = shadowOf(app).getNextStartedActivity();
        assertOpens(UniqueActivity.class, unique);
        assertEquals(Arrays.asList(photo), unique.getParcelableArrayListExtra(MultiPickerActivity.EXTRA_PHOTOS));

        // MultiPickerActivity needs a frame to pass on to the collage.
        Intent start = new Intent(app, MultiPickerActivity.class).putExtra(MultiPickerActivity.EXTRA_FRAME, new PhotoFrame(3, 4));
        MultiPickerActivity picker = Robolectric.buildActivity(MultiPickerActivity.class, start).setup().get();
        pick = shadowOf(app).getNextStartedActivity();
        assertTrue(pick.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        Uri second = Uri.parse("file:///second.png");
        ClipData clip = ClipData.newRawUri("photos", photo);
        clip.addItem(new ClipData.Item(second));
        Intent picked = new Intent();
        // Several picks come back as ClipData, not as data. The collage must get them in clip
        // order, together with the frame, and the picker then finishes.
        picked.setClipData(clip);
        shadowOf(picker).receiveResult(pick, MultiPickerActivity.RESULT_OK, picked);
        Intent collage = shadowOf(app).getNextStartedActivity();
        assertOpens(SpecialCollageActivity.class, collage);
        assertEquals(new ArrayList<>(Arrays.asList(photo, second)), collage.getParcelableArrayListExtra(MultiPickerActivity.EXTRA_PHOTOS));
        assertEquals(3, ((PhotoFrame) collage.getParcelableExtra(MultiPickerActivity.EXTRA_FRAME)).getWidth());
        assertTrue(picker.isFinishing());
    }
}
