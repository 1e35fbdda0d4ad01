/*
 * Robolectric tests that start the game activity, call its static entry points directly and check
 * their effects on the view tree, window flags, shadowed accounts, started intents and secure
 * settings. Each test calls start() first, because addAccount and the static methods reach the
 * device through the context that Cocos2dxActivity stores in onCreate.
 */
package com.mivolin.luotvanracing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class luotvanracingTest {

    private static luotvanracing start() {
        // setup() runs the activity through create, start and resume and makes it visible, so the
        // banner and window flags exist before any assertion.
        return Robolectric.buildActivity(luotvanracing.class).setup().get();
    }

    /** The content's last child, the one drawn in front. */
    private static View front(luotvanracing activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // On an empty content view the index is -1 and getChildAt returns null.
        return content.getChildAt(content.getChildCount() - 1);
    }

    private static void addAccount(String name, String type) {
        // Uses the static context set in onCreate, so it only works after start().
        shadowOf(AccountManager.get(luotvanracing.getContext())).addAccount(new Account(name, type));
    }

    // The display of the comment's example in onCreate: 1600px high at density 2.
    @Test
    @Config(qualifiers = "h800dp-xhdpi")
    public void startLaysTheBannerOverTheGameView() {
        luotvanracing activity = start();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(2, content.getChildCount());
        View banner = front(activity);
        assertTrue(banner instanceof AdView);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // With these qualifiers the banner's layout height is expected to come out at exactly 3000
        // pixels.
        assertEquals(3000, banner.getLayoutParams().height);
        assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Test
    public void showAdHidesAndShowsTheBanner() throws InterruptedException {
        View banner = front(start());
        // Calls showAd from a second thread, as native code would, and joins it before idling the
        // main looper so the visibility change has been applied when it is checked.
        Thread nativeThread = new Thread(() -> luotvanracing.showAd(false));
        nativeThread.start();
        nativeThread.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, banner.getVisibility());
        luotvanracing.showAd(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void getUsernameGivesTheEmailsLocalPart() {
        start();
        addAccount("racer@example.com", "com.google");
        assertEquals("racer", luotvanracing.getUsername());
    }

    @Test
    public void getUsernameIsEmptyWithoutAGoogleEmailAccount() {
        start();
        assertEquals("", luotvanracing.getUsername());
        addAccount("racer@example.com", "com.example");
        // Neither account counts: the first is not of type com.google, and the second has no @ to
        // split on.
        addAccount("racer", "com.google");
        assertEquals("", luotvanracing.getUsername());
    }

    @Test
    public void getUsernameKeepsSixteenCharactersAndShortensLonger() {
        start();
        addAccount("abcdefghijklmnop@example.com", "com.google");
        assertEquals("abcdefghijklmnop", luotvanracing.getUsername());
        // Cleared so that the 17-character account is the only one left.
        shadowOf(AccountManager.get(luotvanracing.getContext())).removeAllAccounts();
        addAccount("abcdefghijklmnopq@example.com", "com.google");
        // Seventeen characters exceed the limit of sixteen, so the first thirteen are kept and
        // "..." is added, which gives sixteen again.
        assertEquals("abcdefghijklm...", luotvanracing.getUsername());
    }

    @Test
    public void openMarketPlayStartsTheStorePage() {
        luotvanracing activity = start();
        luotvanracing.openMarketPlay("com.mivolin.luotvanracing");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.mivolin.luotvanracing"), intent.getData());
    }

    @Test
    public void getIDGivesTheAndroidId() {
        luotvanracing activity = start();
        // Written after start(), so the test shows that getID reads the value when it is called.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "3f2a9c");
        assertEquals("3f2a9c", luotvanracing.getID());
    }
}
