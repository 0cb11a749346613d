/*
 * Creates a tag with one moment through the API, then searches for part of it on the search
 * screen's tag page and checks the single highlighted result. It then opens that tag's feed from
 * the result row and finally searches for a term that matches nothing. The search box belongs to
 * HomeActivity, and the tag page is found among the SearchFragment's child fragments.
 */
package com.lantator.influencer.people;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lantator.influencer.R;
import com.lantator.influencer.event.HashTagTask;
import com.lantator.influencer.ui.HomeActivity;
import com.lantator.influencer.ui.SearchTagDetailListActivity;
import com.lantator.influencer.ui.fragment.SearchFragment;
import com.lantator.influencer.ui.fragment.SearchTagResultFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/** The search's tag page: a highlighted tag, its feed of moments, no match. */
public class SearchTagsTest extends PeopleTest {

    @Test
    public void tagSearchOpensTheTagsFeed() {
        signIn("Tag Searcher");
        // The nanoTime suffix makes the tag unique on the server, so the search below returns
        // exactly one row.
        String tag = "Sunrise" + System.nanoTime();
        JsonObject author = newAccount("Early Riser");
        JsonObject story = new JsonObject();
        story.addProperty("tag", tag);
        story.addProperty("permission", 3);
        JsonObject moment = new JsonObject();
        // The moment is attached to the new story through the story_id from the Story/create
        // reply.
        moment.add("story_id", first(api(code(author), "Story/create", story)).get("story_id"));
        moment.addProperty("text", "morning run");
        api(code(author), "Event/create", moment);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.nav_search_btn).performClick();
        waitFor(() -> home.findViewById(R.id.search_viewPager) != null);
        ((ViewPager) home.findViewById(R.id.search_viewPager)).setCurrentItem(1);
        SearchFragment search = (SearchFragment) home.getSupportFragmentManager().findFragmentById(R.id.fl_fragment);
        View page = null;
        // The loop keeps the view of the last SearchTagResultFragment among the child fragments.
        // If there is none, page stays null and the list lookup fails.
        for (Fragment f : search.getChildFragmentManager().getFragments()) {
            page = f instanceof SearchTagResultFragment ? f.getView() : page;
        }
        ListView tags = list(page, R.id.listview);

        awaitPosted(HashTagTask.class, "lists"); // the suggestions are shown before the user types
        ((EditText) home.findViewById(R.id.search_edit)).setText(tag.substring(2).toLowerCase());
        waitFor(() -> texts(tags, R.id.tag_tv).contains("# " + tag));
        assertEquals(1, items(tags));
        Spanned shown = (Spanned) ((TextView) row(tags, R.id.tag_tv, "# " + tag).findViewById(R.id.tag_tv)).getText();
        ForegroundColorSpan[] spans = shown.getSpans(0, shown.length(), ForegroundColorSpan.class);
        // The first coloured span must cover exactly the matched part in the tag's own case, for
        // example "nrise123" inside "# Sunrise123".
        assertEquals(tag.substring(2), shown.subSequence(shown.getSpanStart(spans[0]), shown.getSpanEnd(spans[0])).toString());

        // Clicking the row starts the feed activity. Its intent is taken from the shadow and used
        // to build that activity.
        row(tags, R.id.tag_tv, "# " + tag).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchTagDetailListActivity.class.getName(), next.getComponent().getClassName());
        SearchTagDetailListActivity feed = Robolectric.buildActivity(SearchTagDetailListActivity.class, next).setup().get();
        // The feed's header shows the tag without the "# " prefix used in the result rows.
        assertEquals(tag, ((TextView) feed.findViewById(R.id.id_search_tag_str)).getText().toString());
        ListView moments = list(feed.getWindow().getDecorView(), R.id.pulltorefresh_listview);
        waitFor(() -> items(moments) == 1);
        List<String> texts = texts(moments, R.id.description_tv);
        assertEquals(List.of("morning run"), texts);
        assertEquals(List.of("Early Riser"), texts(moments, R.id.user_name_tv));

        ((EditText) home.findViewById(R.id.search_edit)).setText("no such tag anywhere");
        TextView notFound = page.findViewById(R.id.not_found_result_text_view);
        // The empty-result message appears only after the search reply, so the test waits for it
        // to become visible.
        waitFor(() -> notFound.getVisibility() == View.VISIBLE);
        assertEquals(home.getString(R.string.not_found_hashtag), notFound.getText().toString());
        assertEquals(0, items(tags));
    }
}
