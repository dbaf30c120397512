package com.obbero.creditchecking.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obbero.creditchecking.AppTest;
import com.obbero.creditchecking.R;
import com.obbero.creditchecking.ui.MainActivity;
import com.obbero.creditchecking.ui.im.MsgListActivity;
import com.obbero.creditchecking.ui.user.UserFragment;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Helpers shared by the user-center, message, chat and pay tests. */
abstract class UserTest extends AppTest {

    /**
     * A loan of the owner (named) on a new debtor, and a reader who searched that debtor: the server
     * makes a type 3 message for the owner and a type 4 one for the reader. Returns {owner, reader, loan id, ID card}.
     */
    static String[] loanMessage(String ownerName, String debtor, String amount) throws Exception {
        String owner = registerPersonal(PW);
        String sid = session(owner);
        post(sid, "/User/save", "username", ownerName);
        String idcard = idcard();
        post(sid, "/Loan/addLoan", "is_company", "1", "username", debtor, "idcard", idcard, "status", "1",
                "loan", amount, "pawn", "1", "loan_date", "2024-01-02");
        String loan = post(sid, "/Loan/loanList", "page", "1").getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        String reader = registerPersonal(PW);
        post(session(reader), "/Loan/search", "username", debtor, "idcard", idcard);
        return new String[]{owner, reader, loan, idcard};
    }

    /** Opens a message list from the main screen by its entry and returns it once loaded. */
    static MsgListActivity messages(MainActivity main, int entry) {
        click(main, entry);
        MsgListActivity list = opened(MsgListActivity.class);
        waitFor("the messages", () -> rows(list) > 0);
        return list;
    }

    /** Shows the user tab and returns its fragment once the profile has arrived from the server. */
    static UserFragment userTab(MainActivity main) {
        main.findViewById(R.id.main_tab_user).performClick();
        UserFragment user = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserFragment) user = (UserFragment) f;
        }
        View view = user.getView();
        waitFor("the profile", () -> ((TextView) view.findViewById(R.id.my_register_code)).getText().length() > 4);
        return user;
    }

    /** The activity the app asked for next, which must be of the given class, set up. */
    static <T extends Activity> T opened(Class<T> type) {
        Intent next = nextStarted();
        assertNotNull("nothing started, expected " + type.getSimpleName(), next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Like opened, keeping the controller to pause and resume the screen. */
    static <T extends Activity> ActivityController<T> openedController(Class<T> type) {
        return Robolectric.buildActivity(type, started(type)).setup();
    }

    /** Returns to a screen: pauses and resumes it, as coming back from the screen it opened. */
    static <T extends Activity> T back(ActivityController<T> controller) {
        return controller.pause().resume().get();
    }

    static Intent started(Class<?> type) {
        Intent next = nextStarted();
        assertNotNull("nothing started, expected " + type.getSimpleName(), next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Presses the confirm button of the dialog shown last and returns its message. */
    static String confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(R.id.confirm_message)).getText().toString();
        click(dialog.getWindow().getDecorView(), R.id.confirm_positive);
        return message;
    }

    /** Row count of a list screen's RecyclerView, after laying it out. */
    static RecyclerView list(Activity activity) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    /** Rows shown by a list screen (empty and footer rows not counted). */
    static int rows(Activity activity) {
        RecyclerView list = list(activity);
        int n = 0;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (list.getAdapter().getItemViewType(i) == 0) n++;
        }
        return n;
    }

    /** The view of one row of a list screen. */
    static View row(Activity activity, int position) {
        RecyclerView list = list(activity);
        list.scrollToPosition(position);
        return list(activity).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls a list to its last row, which asks the screen for the next page. */
    static void scrollToEnd(Activity activity) {
        RecyclerView list = list(activity);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        list(activity);
    }

    /**
     * Clicks a view and runs the main looper: ButterKnife's click listener ignores every click until
     * a runnable it posts has run.
     */
    static void click(View root, int id) {
        root.findViewById(id).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
