package com.renlaro.app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.renlaro.app.R;
import com.renlaro.app.core.data.model.response.LeaderboardMapper;
import com.renlaro.app.features.leaderboard.databinding.ItemLeaderboardBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The data-binding stand-in: bindings inflate through their own inflate, map views and run. */
@RunWith(RobolectricTestRunner.class)
public class DataBindingRuntimeTest {

    @Test
    public void bindingsMapTheirViewsAndShowTheirVariables() {
        // Theme attributes used in the layouts resolve only against a themed context, hence the
        // AppTheme wrapper.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

        // Help center: root and id-only views mapped into the binding's slots.
        ActivityHelpCenterBinding help = ActivityHelpCenterBinding.inflate(inflater);
        assertEquals(R.id.help_toolbar, help.helpToolbar.getId());
        assertEquals("Report an issue", help.helpCenterReportIssueBtn.getText().toString());
        assertSame(help.getRoot(), help.helpCenterWhatsappBtn.getParent());
        // The root carries its binding, so the lookup returns this same object.
        assertSame(help, DataBindingUtil.getBinding(help.getRoot()));
        help.invalidateAll();
        // Expects invalidateAll on this layout to leave nothing pending afterwards.
        assertFalse(help.hasPendingBindings());

        // Leaderboard row: a variable set, then its bound views show it.
        FrameLayout list = new FrameLayout(inflater.getContext());
        // With attachToParent true, the root becomes the list's first child.
        ItemLeaderboardBinding row = ItemLeaderboardBinding.inflate(inflater, list, true);
        assertSame(list.getChildAt(0), row.getRoot());
        row.setMapper(new LeaderboardMapper(3, 7, "Ada", null, 42));
        // Setting a variable only schedules the binding. The views show the values after
        // executePendingBindings.
        row.executePendingBindings();
        assertEquals("Ada", row.name.getText().toString());
        // For LeaderboardMapper(3, 7, "Ada", null, 42), 3 shows as the rank and 42 as the
        // percentile, both as text.
        assertEquals("3", row.rank.getText().toString());
        assertEquals("42", row.percentile.getText().toString());
        assertEquals(R.id.avatar, row.avatar.getId());

        // A root inflated without its binding is bound by its tag (the root mapper's pinned ids).
        ActivityFaqBinding faq = DataBindingUtil.bind(inflater.inflate(R.layout.activity_faq, null));
        // Bound from a plain inflated view, without the binding's own inflate.
        assertEquals(R.id.faq_rv, faq.faqRv.getId());

        // View binding: the home screen's views found by id.
        ActivityHomeBinding home = ActivityHomeBinding.inflate(inflater);
        assertEquals(R.id.frame, home.frame.getId());
        // In this view binding, main is the root view itself.
        assertSame(home.getRoot(), home.main);
    }
}
