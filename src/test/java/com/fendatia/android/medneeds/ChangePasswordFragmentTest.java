/*
 * Robolectric tests drive the change-password screen inside NavigationActivity through its three
 * EditText fields and update button. They check field errors, toasts, which fragment sits in
 * R.id.frame, and that only the new password then gets past the login screen. openChangePassword
 * stores a signed-in user before the activity is built, then opens the screen from the drawer
 * menu. submit rewrites all three fields before every click, so one call's entries never carry
 * over into the next. Answers that come back from the backend are awaited with
 * TestSupport.waitUntil before anything is asserted.
 */
package com.fendatia.android.medneeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.fendatia.android.medneeds.fragment.ChangePasswordFragment;
import com.fendatia.android.medneeds.fragment.HomeFragment;
import com.fendatia.android.medneeds.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordFragmentTest {

    @Test
    public void goodChangeReturnsHomeAndTheNewPasswordSignsIn() {
        NavigationActivity activity = openChangePassword();
        // The old password must be the current password of user 3 stored in openChangePassword, or
        // the flow would stop at the "Old password is wrong" toast instead of returning to
        // HomeFragment.
        submit(activity, "chennai9", "madras2024", "madras2024");
        TestSupport.waitUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof HomeFragment);
        assertEquals("Password changed successfully", ShadowToast.getTextOfLatestToast());

        // Clearing the "medneedsuser" preferences signs the user out. Without this, LoginActivity
        // would forward a stored user straight on, as aStoredUserGoesStraightOn shows, and never
        // read the typed password.
        RuntimeEnvironment.getApplication().getSharedPreferences("medneedsuser", Context.MODE_PRIVATE).edit().clear().commit();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        signIn(login, "chennai9");
        // Refusing the old password first proves the change reached the backend, not just the
        // screen.
        TestSupport.waitUntil(() -> "Invalid email or password".equals(ShadowToast.getTextOfLatestToast()));
        signIn(login, "madras2024");
        // The login screen finishing is the signal that sign-in succeeded; only after that is the
        // started intent checked.
        TestSupport.waitUntil(login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(NavigationActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void badEntriesAndAWrongOldPasswordAreRefused() {
        NavigationActivity activity = openChangePassword();
        EditText oldPass = activity.findViewById(R.id.edt_old_pass);
        EditText newPass = activity.findViewById(R.id.edt_new_pass);
        EditText conPass = activity.findViewById(R.id.edt_con_pass);
        // Each submit breaks one rule, in the order the fields are checked: old, then new, then
        // confirm. With everything empty, only the old field's error is asserted.
        submit(activity, "", "", "");
        assertEquals("Enter your old password", String.valueOf(oldPass.getError()));
        submit(activity, "whatever1", "", "");
        assertEquals("Enter your new password", String.valueOf(newPass.getError()));
        // Twenty-one characters is one over the upper limit named in the message.
        submit(activity, "whatever1", "abcdefghijklmnopqrstu", "");
        assertEquals("Password must be atleast 20 Characters", String.valueOf(newPass.getError()));
        // Five characters is one under the lower limit of six.
        submit(activity, "whatever1", "abcde", "");
        assertEquals("Password must be atleast 6 Characters", String.valueOf(newPass.getError()));
        // Six characters passes both length checks, so the confirm field is checked next.
        submit(activity, "whatever1", "abcdef", "");
        assertEquals("Re-Enter Your Password", String.valueOf(conPass.getError()));
        // The two entries differ only in the last letter, which is enough to fail the match.
        submit(activity, "whatever1", "abcdef", "abcdeg");
        assertEquals("Passwords Do Not Match!", String.valueOf(conPass.getError()));

        // All local checks pass, so a request goes out. Its refusal comes back as a toast, and the
        // screen stays on ChangePasswordFragment.
        submit(activity, "whatever1", "abcdef", "abcdef");
        TestSupport.waitUntil(() -> "Old password is wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof ChangePasswordFragment);
    }

    @Test
    public void answersThatComeAfterTheScreenWasLeftOrRotatedAreTakenQuietly() {
        ActivityController<NavigationActivity> controller = Robolectric.buildActivity(NavigationActivity.class);
        NavigationActivity activity = openChangePassword(controller);
        // The answer is still pending when the activity is paused and stopped. The wait below
        // shows the toast is still raised while the activity is stopped.
        submit(activity, "not-mine1", "abcdef", "abcdef");
        controller.pause().stop();
        TestSupport.waitUntil(() -> "Old password is wrong".equals(ShadowToast.getTextOfLatestToast()));
        controller.start().resume();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(""));

        submit(activity, "not-mine1", "abcdef", "abcdef");
        // Recreating replaces the activity instance while the second answer is still outstanding,
        // so later steps must use controller.get() rather than the old activity variable.
        controller.recreate();
        // Tasks run one at a time, so the answer to this second try comes after the first one's.
        ShadowToast.reset();
        submit(controller.get(), "not-mine1", "abcdef", "abcdef");
        TestSupport.waitUntil(() -> "Old password is wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag(""));
    }

    private static NavigationActivity openChangePassword() {
        return openChangePassword(Robolectric.buildActivity(NavigationActivity.class));
    }

    /**
     * The user is stored before setup, so the activity is created already signed in as id 3 with
     * this email.
     */
    private static NavigationActivity openChangePassword(ActivityController<NavigationActivity> controller) {
        TestSupport.signIn(new User(3, "meena@example.com", "9444012345"));
        NavigationActivity activity = controller.setup().get();
        shadowOf(activity).clickMenuItem(R.id.nav_password);
        // Running the pending transactions at once attaches the fragment's views, so findViewById
        // on the activity finds the password fields straight after this returns.
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity;
    }

    private static void submit(NavigationActivity activity, String oldPass, String newPass, String conPass) {
        ((EditText) activity.findViewById(R.id.edt_old_pass)).setText(oldPass);
        ((EditText) activity.findViewById(R.id.edt_new_pass)).setText(newPass);
        ((EditText) activity.findViewById(R.id.edt_con_pass)).setText(conPass);
        activity.findViewById(R.id.btnUpdate).performClick();
    }

    /**
     * The email matches the user stored in openChangePassword, so only the password decides
     * whether sign-in succeeds.
     */
    private static void signIn(LoginActivity login, String password) {
        ((EditText) login.findViewById(R.id.EdtEmail)).setText("meena@example.com");
        ((EditText) login.findViewById(R.id.EdtPassword)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
    }
}
