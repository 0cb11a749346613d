package com.lantator.influencer.people;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lantator.influencer.AppTest;
import com.lantator.influencer.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The people tests' view helpers: the user rows a list shows on screen. */
abstract class PeopleTest extends AppTest {

    /** The list inside the pull-to-refresh view of that id under root. */
    static ListView list(View root, int id) {
        return ((PullToRefreshListView) root.findViewById(id)).getRefreshableView();
    }

    /** How many items the list's adapter holds (without the pull-to-refresh headers). */
    static int items(ListView list) {
        return list.getAdapter() == null ? 0 : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    /** The rows the list shows once laid out (one drawing frame) that hold a text of that id. */
    static List<View> rows(ListView list, int textId) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(textId) != null) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    /** The texts of that id the list's rows show. */
    static List<String> texts(ListView list, int textId) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(list, textId)) {
            texts.add(((TextView) row.findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /** The user names the list shows. */
    static List<String> names(ListView list) {
        return texts(list, R.id.item_user_name);
    }

    /** The shown row whose text of that id is text. */
    static View row(ListView list, int textId, String text) {
        for (View row : rows(list, textId)) {
            if (((TextView) row.findViewById(textId)).getText().toString().equals(text)) {
                return row;
            }
        }
        throw new AssertionError(text + " not in " + texts(list, textId));
    }

    /** The shown row of that user name. */
    static View row(ListView list, String name) {
        return row(list, R.id.item_user_name, name);
    }
}
