/*
 * Inflates the find screen's binding on its own and checks three things: its actionFind field is
 * the view found under action_find, the id keeps its resource name, and the view shows the find
 * label.
 */
package com.jalberio.wear.phone.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.LayoutInflater;

import com.jalberio.wear.phone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A plain Application replaces the manifest's one, so the app's own start-up does not run for this
 * layout-only test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceFindBindingTest {
    @Test
    public void inflatesItsLayoutAndFindsViewsByCommittedIds() {
        Application app = RuntimeEnvironment.getApplication();
        DeviceFindBinding binding = DeviceFindBinding.inflate(LayoutInflater.from(app));

        assertSame(binding.actionFind, binding.getRoot().findViewById(R.id.action_find));
        assertEquals("com.jalberio.wear.phone:id/action_find",
                app.getResources().getResourceName(R.id.action_find));
        assertEquals(app.getString(R.string.text_settings_find), binding.actionFind.getText().toString());
    }
}
