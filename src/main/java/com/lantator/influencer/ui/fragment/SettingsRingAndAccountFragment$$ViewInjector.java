/*
 * Wires the settings fragment's layout into its fields. Each required view is looked up by id in
 * the source, cast to the field's type and stored on the target. The Facebook and Weibo buttons
 * and rows also get click listeners that forward to mViewClick. reset clears the same seven fields
 * so the views can be released.
 */
package com.lantator.influencer.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lantator.influencer.R;

public class SettingsRingAndAccountFragment$$ViewInjector<T extends SettingsRingAndAccountFragment>
        implements ButterKnife.Injector<T> {
    /**
     * A required lookup fails when the id is absent, and the quoted text names the field so the
     * failure points at it. view is reused as a scratch variable for each lookup in turn.
     */
    @Override
    public void inject(final ButterKnife.Finder finder,
            final T target, Object source) {
        View view;
        view = (View)finder.findRequiredView(source, R.id.settings_vp_ll, "field 'mian'");
        target.mian = (LinearLayout)finder.castView(view, R.id.settings_vp_ll, "field 'mian'");
        view = (View)finder.findRequiredView(source, R.id.tv_facebook, "field 'fbTv'");
        target.fbTv = (TextView)finder.castView(view, R.id.tv_facebook, "field 'fbTv'");
        view = (View)finder.findRequiredView(source, R.id.tv_weibo, "field 'wbTv'");
        target.wbTv = (TextView)finder.castView(view, R.id.tv_weibo, "field 'wbTv'");
        view = (View)finder.findRequiredView(source, R.id.btn_facebook, "field 'fbBtn' and method 'mViewClick'");
        target.fbBtn = (Button)finder.castView(view, R.id.btn_facebook, "field 'fbBtn'");
        // DebouncingOnClickListener ignores clicks that follow each other too quickly, so rapid
        // repeat taps do not each reach mViewClick.
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0) {
                target.mViewClick(p0);
            }});
        view = (View)finder.findRequiredView(source, R.id.btn_weibo, "field 'weiboBtn' and method 'mViewClick'");
        target.weiboBtn = (Button)finder.castView(view, R.id.btn_weibo, "field 'weiboBtn'");
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0) {
                target.mViewClick(p0);
            }});
        view = (View)finder.findRequiredView(source, R.id.rl_facebook, "field 'fbLayout' and method 'mViewClick'");
        // The rows are held as plain View, so no cast is needed before storing them.
        target.fbLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0) {
                target.mViewClick(p0);
            }});
        view = (View)finder.findRequiredView(source, R.id.rl_weibo, "field 'weiboLayout' and method 'mViewClick'");
        target.weiboLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0) {
                target.mViewClick(p0);
            }});
    }

    @Override
	public void reset(T target) {
        target.mian = null;
        target.fbTv = null;
        target.wbTv = null;
        target.fbBtn = null;
        target.weiboBtn = null;
        target.fbLayout = null;
        target.weiboLayout = null;
	}
}
