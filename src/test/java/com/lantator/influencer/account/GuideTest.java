/*
 * Checks the onboarding guide of a logged-out user. Paging to page 1 makes its background fully
 * opaque and turns its dock dot white; skip jumps to the last page, index 3, which hides skip and
 * shows the register, login, Facebook and Weibo buttons. The agreement test taps each link in the
 * last page's agreement text through openLink(), which reads the last path segment of the page the
 * settings screen loads.
 */
package com.lantator.influencer.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantator.influencer.R;
import com.lantator.influencer.ui.GuideActivity;
import com.lantator.influencer.ui.SettingActivity;

import org.junit.Test;

/** The onboarding guide of a logged-out user. */
public class GuideTest extends AccountTest {

    @Test
    public void swipeAndSkipReachTheLastPageWithItsFourWaysIn() {
        GuideActivity guide = guide();
        ViewPager pager = guide.findViewById(R.id.pager);
        ViewGroup backgrounds = guide.findViewById(R.id.background_layout);
        ViewGroup dock = guide.findViewById(R.id.dock_layout);

        // Background 1 starts transparent. Jumping to page 1 without smooth scroll must leave it
        // at full view alpha and full image alpha (255).
        assertEquals(0f, backgrounds.getChildAt(1).getAlpha(), 0.001f);
        pager.setCurrentItem(1, false);
        assertEquals(1f, backgrounds.getChildAt(1).getAlpha(), 0.001f);
        assertEquals(255, ((ImageView) backgrounds.getChildAt(1)).getImageAlpha());
        // A white dock child marks the current page.
        assertEquals(Color.WHITE, ((ColorDrawable) dock.getChildAt(1).getBackground()).getColor());
        assertEquals(guide.getString(R.string.second_page_title), text(page(guide, 1), R.id.guideTile));
        // The login buttons are hidden on every page but the last.
        assertEquals(View.GONE, page(guide, 1).findViewById(R.id.login_layout).getVisibility());

        tap(page(guide, 1), R.id.skip);
        // Skip from page 1 lands on index 3, the last page.
        assertEquals(3, pager.getCurrentItem());
        assertEquals(Color.WHITE, ((ColorDrawable) dock.getChildAt(3).getBackground()).getColor());
        View last = lastPage(guide);
        assertEquals(View.GONE, last.findViewById(R.id.skip).getVisibility());
        assertEquals(guide.getString(R.string.last_page_title), text(last, R.id.guideTile));
        for (int id : new int[] {R.id.register, R.id.login, R.id.login_fb, R.id.login_sina_weibo}) {
            assertTrue(last.findViewById(id).isShown());
        }
    }

    @Test
    public void agreementLinksOpenPrivacyAndTerms() {
        GuideActivity guide = guide();
        TextView agreement = lastPage(guide).findViewById(R.id.user_agreement);
        assertEquals("privacy_policy", openLink(guide, agreement, R.string.privacyPolicy));
        assertEquals("terms_and_conditions", openLink(guide, agreement, R.string.terms_of_use));
    }

    /** Taps the link over the given text: the last part of the page that the settings screen loads. */
    private String openLink(GuideActivity guide, TextView agreement, int linkText) {
        Spanned text = (Spanned) agreement.getText();
        // The span is looked up at the first character of the link text inside the agreement.
        int at = text.toString().indexOf(guide.getString(linkText));
        // Calls the first clickable span's onClick, as a tap on the link would.
        text.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(agreement);
        SettingActivity settings = next(guide, SettingActivity.class);
        String url = shadowOf((WebView) settings.findViewById(R.id.web)).getLastLoadedUrl();
        // Keeps the last path segment and drops a trailing slash: a URL ending in
        // "/terms_and_conditions/" gives "terms_and_conditions".
        return url.replaceAll(".*/([^/]+)/?$", "$1");
    }
}
