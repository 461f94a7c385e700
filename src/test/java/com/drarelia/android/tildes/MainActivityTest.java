/*
 * Starts MainActivity from a launcher intent under Robolectric and checks, in one sequence, the
 * first screen, the one-time changelog, the inbox tab and the back key. The order matters. The
 * changelog is dismissed before the bottom bar is tapped, and back is pressed last, on the base
 * screen. After each action the main looper is idled so that posted fragment commits and dialogs
 * are in place before the assertions read them.
 */
package com.drarelia.android.tildes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentContainerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The launcher intent opens the main screen; bottom navigation and back do what the code says. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherOpensTopicsWithDrawerAndNavigation() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        // Runs work posted during setup, such as fragment commits, before anything is asserted.
        ShadowLooper.idleMainLooper();

        assertFalse(activity.isFinishing());
        assertNotNull(activity.getTopicsFragment());
        assertTrue(activity.getGroupsFragment().inDrawer);
        assertEquals(R.id.menu_nav_topics, activity.binding.bottomNavigation.getSelectedItemId());
        assertTrue(((FragmentContainerView) activity.binding.topicsFrame).isShown());

        // a fresh install counts as an upgrade from version 0: the changelog shows once
        DialogFragment changelog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("changelog");
        assertNotNull(changelog);
        // Dismissed so the dialog is not left over the bottom bar click that follows.
        changelog.dismiss();
        ShadowLooper.idleMainLooper();

        activity.binding.bottomNavigation.findViewById(R.id.menu_nav_inbox).performClick();
        // The inbox tab starts another activity rather than swapping a fragment, so the check
        // reads the shadow's record of started intents.
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("com.drarelia.android.tildes.inbox.InboxActivity", started.getComponent().getClassName());
        // The default of false makes a missing extra fail the test.
        assertTrue(started.getBooleanExtra("com.drarelia.android.tildes.EXTRA_FROM_BOTTOM_NAVIGATION", false));

        // back on the launcher's base screen asks before quitting ("confirm_quit" defaults to on)
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Both key-down and key-up are sent, since an activity acts on back when the key is
        // released.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Dialog quit = ShadowDialog.getLatestDialog();
        assertTrue(quit.isShowing());
        assertEquals(activity.getString(R.string.really_quit),
                ((TextView) quit.findViewById(android.R.id.message)).getText().toString());
        // The dialog only asks, so the activity is still running after the key press.
        assertFalse(activity.isFinishing());
    }
}
