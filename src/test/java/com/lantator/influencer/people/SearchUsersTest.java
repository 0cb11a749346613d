/*
 * Checks the users page of Home's search screen, covering the suggestions shown for an empty box,
 * a case-insensitive match highlighted inside the name, and a row opening the profile. It also
 * covers a query with no result and paging as the list is scrolled to its end. Accounts are made
 * through the API, and expected suggestions come from the same User/lists call the screen uses.
 * scrollToEnd feeds the list synthetic touch events while advancing the main looper's clock, and
 * this is what triggers loading the next page.
 */
package com.lantator.influencer.people;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lantator.influencer.R;
import com.lantator.influencer.model.BaseUser;
import com.lantator.influencer.ui.HomeActivity;
import com.lantator.influencer.ui.UserProfileActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Home's search button, the users page: suggestions, a highlighted match, no match, a row opens the profile. */
public class SearchUsersTest extends PeopleTest {

    @Test
    public void searchShowsSuggestionsThenHighlightedMatchesAndOpensTheProfile() {
        JsonObject me = signIn("Searcher One");
        // A number from 0 to 999 is appended, for example "Quentin Zebrafish42".
        String zebra = "Quentin Zebrafish" + System.nanoTime() % 1000;
        JsonObject found = newAccount(zebra);
        // A user signed in through a social network is suggested while the box is empty.
        JsonObject social = new JsonObject();
        social.addProperty("type", "Facebook");
        // A token made unique with nanoTime makes User/login create a fresh social account.
        social.addProperty("token", "fb-" + System.nanoTime());
        JsonObject name = new JsonObject();
        name.addProperty("fullname", "Social Sam");
        // The code from the social login reply authorises the User/modify call that names the
        // account.
        api(code(api(null, "User/login", social)), "User/modify", name);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.nav_search_btn).performClick();
        waitFor(() -> home.findViewById(R.id.search_viewPager) != null);
        View page = home.findViewById(R.id.search_viewPager);
        ListView users = list(page, R.id.pulltorefresh_listview);
        JsonObject ask = new JsonObject();
        ask.addProperty("type", "social_suggest");
        // The expected suggestions are fetched live with type social_suggest, so the count and
        // first name are compared to the server's current list, not to fixed values.
        JsonArray suggested = api(code(me), "User/lists", ask).getAsJsonObject("data").getAsJsonArray("time_line");
        waitFor(() -> items(users) == suggested.size());
        assertEquals(suggested.get(0).getAsJsonObject().get("fullname").getAsString(), names(users).get(0));

        ((EditText) home.findViewById(R.id.search_edit)).setText("ZEBRA");
        waitFor(() -> names(users).contains(zebra));
        assertEquals(1, names(users).size());
        // The match is coloured inside the name.
        Spanned shown = (Spanned) ((TextView) row(users, zebra).findViewById(R.id.item_user_name)).getText();
        ForegroundColorSpan[] spans = shown.getSpans(0, shown.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals("Zebra", shown.subSequence(shown.getSpanStart(spans[0]), shown.getSpanEnd(spans[0])).toString());

        row(users, zebra).performClick();
        Intent profile = shadowOf(home).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), profile.getComponent().getClassName());
        // The intent carries the user as a BaseUser parcelable under "data". Its uid must be the
        // found account's.
        assertEquals(uid(found), ((BaseUser) profile.getParcelableExtra("data")).getUidstr());

        ((EditText) home.findViewById(R.id.search_edit)).setText("nobody by this name");
        TextView notFound = page.findViewById(R.id.not_found_result_text_view);
        waitFor(() -> notFound.getVisibility() == View.VISIBLE);
        assertEquals(home.getString(R.string.not_found_user), notFound.getText().toString());
        assertEquals(0, items(users));
    }

    /** A slow finger drag from the list's bottom to its top, as often as it takes to reach its end. */
    static void scrollToEnd(ListView list) {
        // At most 10 drags are made, and they stop as soon as the last item is in view.
        for (int drag = 0; drag < 10 && list.getLastVisiblePosition() < list.getCount() - 1; drag++) {
            // t is the down time shared by every event of one drag, and each event comes 100 ms
            // after the one before.
            long t = SystemClock.uptimeMillis();
            for (int step = 0; step <= 10; step++) {
                int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
                // y falls in tenths of the list height while x stays at 10. For a height of 1000,
                // y is 1000, 900, … down to 0, moving the finger upward.
                list.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 100, action, 10, list.getHeight() * (1 - step / 10f), 0));
                // Advancing the main looper by 100 ms per event keeps its clock in step with the
                // event times.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
        }
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageUntilAnEmptyOneSaysNoMore() {
        signIn("Page Turner");
        String family = "Pagerson" + System.nanoTime();
        // Eleven accounts share the unique family name, one more than the first page, which holds
        // 10.
        for (int i = 1; i <= 11; i++) {
            newAccount("Pat " + family + " " + i);
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.nav_search_btn).performClick();
        waitFor(() -> home.findViewById(R.id.search_viewPager) != null);
        PullToRefreshListView pull = home.findViewById(R.id.search_viewPager).findViewById(R.id.pulltorefresh_listview);
        ((EditText) home.findViewById(R.id.search_edit)).setText(family);
        waitFor(() -> items(pull.getRefreshableView()) == 10);

        scrollToEnd(pull.getRefreshableView()); // the last row in sight loads the next page
        // The second page brings the eleventh account.
        waitFor(() -> items(pull.getRefreshableView()) == 11);
        scrollToEnd(pull.getRefreshableView());
        // The next load brings nothing new. The screen then toasts no_more and sets the pull mode
        // to DISABLED, while the count stays 11.
        waitFor(() -> home.getString(R.string.no_more).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(11, items(pull.getRefreshableView()));
        assertEquals(PullToRefreshBase.Mode.DISABLED, pull.getMode());
    }
}
