package at.page90.page90_mobile;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;

import at.page90.page90_mobile.main.MainMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void starts() {
        MainMenu m = Robolectric.buildActivity(MainMenu.class).setup().get();
        assertEquals(1, ((GridView) m.findViewById(R.id.gridviewMenu)).getAdapter().getCount());
    }
}
