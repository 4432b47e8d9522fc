/*
 * Robolectric tests that drive MainActivity through its floating-button dialog, its list rows and
 * its SQLite store. Helpers start the activity and drain the main looper, register a fake activity
 * that answers whatsapp view intents, fill in and press the dialog, and read numbers back either
 * from the RecyclerView rows or from the database. With the picker stub on the default US region,
 * a typed 2025550123 is parsed by libphonenumber into the E.164 form +12025550123. That full form
 * is the one every assertion expects.
 */
package whatsapp.with.open.com.openwith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import whatsapp.with.open.com.openwith.data.model.Number;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Expected text of the toast that appears when no activity can handle the chat intent.
     */
    private static final String NOT_FOUND = "Whatsapp not found! Please install Whatsapp app first";

    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs work posted to the main looper during setup, so assertions see the settled state.
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void installWhatsapp(MainActivity activity) {
        // Adds a package-manager entry for a VIEW intent with the whatsapp scheme and the DEFAULT
        // category, which implicit startActivity intents carry. Without it no handler resolves,
        // and the activity takes the not-found path.
        ComponentName chat = new ComponentName("com.whatsapp", "com.whatsapp.Conversation");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(chat);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("whatsapp");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(chat, filter);
    }

    /** Opens the dialog from the floating button, fills it in and presses the given button. */
    private static void useDialog(MainActivity activity, String typed, boolean save, int button) {
        // The click must come first, because it creates the dialog whose fields are then reached
        // through the activity.
        activity.fb_open_number.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        activity.edtPhoneNumber.setText(typed);
        activity.cb_save_number.setChecked(save);
        ((AlertDialog) dialog).getButton(button).performClick();
        // Lets work posted by the button handler finish before the caller asserts.
        idle();
    }

    private static List<String> shown(MainActivity activity) {
        List<String> numbers = new ArrayList<>();
        for (int i = 0; i < activity.adapter.getItemCount(); i++) {
            numbers.add(((TextView) row(activity, i).findViewById(R.id.txt_number)).getText().toString());
        }
        return numbers;
    }

    private static List<String> stored(MainActivity activity) {
        List<String> numbers = new ArrayList<>();
        for (Number number : activity.db.getAllNumbers()) {
            numbers.add(number.getNumber());
        }
        return numbers;
    }

    private static View row(MainActivity activity, int position) {
        RecyclerView list = activity.rv_number;
        // findViewHolderForAdapterPosition only finds holders that are laid out, so the list is
        // measured and laid out at a fixed 480 by 800 first. A row outside that area would give
        // null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void savedNumbersShowNewestFirstAndSurviveRestart() {
        MainActivity first = start();
        assertEquals(View.VISIBLE, first.txt_empty.getVisibility());
        useDialog(first, "2025550123", true, AlertDialog.BUTTON_POSITIVE);
        useDialog(first, "2025550199", true, AlertDialog.BUTTON_POSITIVE);

        // A fresh activity over the same database proves the rows were persisted, not only held in
        // the adapter.
        MainActivity again = start();

        // The second number saved is on top.
        assertEquals(Arrays.asList("+12025550199", "+12025550123"), shown(again));
        assertEquals(View.INVISIBLE, again.txt_empty.getVisibility());
    }

    @Test
    public void openFromDialogStartsChatWithFullNumber() {
        MainActivity activity = start();
        installWhatsapp(activity);

        useDialog(activity, "2025550123", false, AlertDialog.BUTTON_POSITIVE);

        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("whatsapp://send?phone=+12025550123", chat.getDataString());
        // With the save box unchecked, opening a chat adds nothing to the list.
        assertEquals(0, activity.adapter.getItemCount());
    }

    @Test
    public void openWithoutWhatsappShowsToastAndCancelDoesNothing() {
        MainActivity activity = start();

        // The negative button only dismisses the dialog: no toast appears and the dialog stops
        // showing.
        useDialog(activity, "2025550123", false, AlertDialog.BUTTON_NEGATIVE);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // No handler was registered in this test, so the positive button shows the not-found toast
        // and starts no activity.
        useDialog(activity, "2025550123", false, AlertDialog.BUTTON_POSITIVE);
        assertEquals(NOT_FOUND, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void savingAgainMovesNumberToTopWithoutDuplicate() {
        MainActivity activity = start();
        useDialog(activity, "2025550123", true, AlertDialog.BUTTON_POSITIVE);
        useDialog(activity, "2025550199", true, AlertDialog.BUTTON_POSITIVE);
        assertEquals(View.INVISIBLE, activity.txt_empty.getVisibility());

        // Saving 2025550123 again leaves two rows with it first. The older copy is therefore
        // removed and re-added with a newer id, not duplicated.
        useDialog(activity, "2025550123", true, AlertDialog.BUTTON_POSITIVE);

        assertEquals(Arrays.asList("+12025550123", "+12025550199"), shown(activity));
        assertEquals(Arrays.asList("+12025550123", "+12025550199"), stored(activity));
    }

    @Test
    public void tappingRowOpensItsNumberAndSavesNothing() {
        MainActivity activity = start();
        installWhatsapp(activity);
        useDialog(activity, "2025550123", true, AlertDialog.BUTTON_POSITIVE);
        useDialog(activity, "2025550199", true, AlertDialog.BUTTON_POSITIVE);
        // Saving through the dialog also started chat intents. Clearing them makes the next
        // started activity the row tap's.
        shadowOf(activity).clearNextStartedActivities();

        // Position 1 holds the older number, 2025550123, because the list is newest first.
        row(activity, 1).performClick();

        assertEquals("whatsapp://send?phone=+12025550123", shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals(Arrays.asList("+12025550199", "+12025550123"), stored(activity));
    }

    @Test
    public void deletingRowsRemovesThemAndShowsEmptyText() {
        MainActivity activity = start();
        useDialog(activity, "2025550123", true, AlertDialog.BUTTON_POSITIVE);
        useDialog(activity, "2025550199", true, AlertDialog.BUTTON_POSITIVE);

        // Deletes the older number at position 1, so the newer one remains.
        row(activity, 1).findViewById(R.id.btn_delete).performClick();
        assertEquals(Arrays.asList("+12025550199"), shown(activity));
        assertEquals(Arrays.asList("+12025550199"), stored(activity));
        assertEquals(View.INVISIBLE, activity.txt_empty.getVisibility());

        // After the first deletion, the remaining row has moved to position 0.
        row(activity, 0).findViewById(R.id.btn_delete).performClick();
        assertEquals(0, activity.adapter.getItemCount());
        assertEquals(Arrays.asList(), stored(activity));
        assertEquals(View.VISIBLE, activity.txt_empty.getVisibility());
    }
}
