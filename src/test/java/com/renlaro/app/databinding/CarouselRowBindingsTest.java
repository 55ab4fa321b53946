package com.renlaro.app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import app.landing.LandingPageItem;

import com.renlaro.app.R;
import com.renlaro.app.core.data.model.response.Skill;
import com.renlaro.app.features.chatbot.databinding.ItemPromptBinding;
import com.renlaro.app.features.chatbot.databinding.ItemSkillBinding;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** MultiItemAdapter's three row bindings show their item's text once bound. */
@RunWith(RobolectricTestRunner.class)
public class CarouselRowBindingsTest {

    @Test
    public void landingPromptAndSkillRowsShowTheirText() {
        Context app = RuntimeEnvironment.getApplication();
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(app, R.style.AppTheme));

        ItemLandingPageBinding page = ItemLandingPageBinding.inflate(inflater, null, false);
        String title = app.getString(R.string.landing_title_1);
        int image = app.getResources().getIdentifier("en_landing_page_1", "drawable", app.getPackageName());
        page.setData(new LandingPageItem(title, image));
        page.executePendingBindings();
        assertNotNull(page.landingPageIv);
        TextView pageTitle = (TextView) ((ViewGroup) page.getRoot()).getChildAt(1);
        assertEquals(title, pageTitle.getText().toString());

        ItemPromptBinding prompt = ItemPromptBinding.inflate(inflater, null, false);
        prompt.setPrompt("Plan my visits");
        prompt.executePendingBindings();
        assertEquals("Plan my visits", ((TextView) prompt.promptContainer.getChildAt(0)).getText().toString());

        ItemSkillBinding skill = ItemSkillBinding.inflate(inflater, null, false);
        skill.setSkill(new Skill("Translate", null, true, Collections.emptyList(), null, "chat"));
        skill.executePendingBindings();
        assertEquals("Translate", skill.skillTv.getText().toString());
    }
}
