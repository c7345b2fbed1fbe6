/*
 * Tests of the start menu. They cover which tiles it shows under the visibility preferences and
 * how the article stores arrive: from the server, from what an earlier start kept once the server
 * has stopped, and as an empty list when the answer lacks them. tiles reads the labels in order
 * from the grid's MenuAdapter.
 */
package at.page90.page90_mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;

import at.page90.page90_mobile.adapter.MenuAdapter;
import at.page90.page90_mobile.inventur.InventurRaum;
import at.page90.page90_mobile.main.Global;
import at.page90.page90_mobile.main.MainMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class MainMenuTest extends AppTest {

    private static List<String> tiles(MainMenu menu) {
        MenuAdapter adapter = (MenuAdapter) ((GridView) menu.findViewById(R.id.gridviewMenu)).getAdapter();
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) labels.add(adapter.getText(i));
        return labels;
    }

    @Test
    public void showsSwitchedOnTilesLoadsArticleStoresAndOpensATilesScreen() {
        // Time tracking and Wareneingang are switched off, so these six tiles remain, in this
        // order.
        preferences().edit().putBoolean("timetracking_visible", false).putBoolean("wareneingang_visible", false).commit();
        MainMenu menu = startMainMenu();

        assertEquals(Arrays.asList("Aufträge", "Lieferschein", "Retour- Lieferschein", "Inventur", "Adressen", "Einstellungen"), tiles(menu));
        waitFor(() -> Global.listArtikelstaemme.size() == 2);
        // Of the two stores, ZENTRAL must be the one returned as the main store.
        assertEquals("ZENTRAL", Global.get_Artikelstamm_Hauptlager().getName());

        assertTrue(tapTile(menu, "Inventur") instanceof InventurRaum);
    }

    @Test
    public void withEveryTileOffOnlySettingsStayReachable() {
        // With every preference cleared, only the settings tile is left, so the app can still be
        // set up.
        preferences().edit().clear().commit();
        assertEquals(Arrays.asList("Einstellungen"), tiles(startMainMenu()));
    }

    @Test
    public void articleStoresComeFromTheCacheWhenTheServerIsGone() {
        startMainMenu();
        waitFor(() -> Global.listArtikelstaemme.size() == 2);
        // The second start runs with the server stopped. Both stores must be there at once, with
        // no wait, taken from what the first start kept.
        server.stop();

        startMainMenu();
        assertEquals(2, Global.listArtikelstaemme.size());
    }

    @Test
    public void anAnswerWithoutTheArticleStoresLeavesTheListEmpty() throws Exception {
        // Every request is answered with {}, so no artikelstaemme array arrives and the list must
        // end up empty.
        answerEveryRequestWith("{}");
        startMainMenu();
        settle();

        assertEquals(0, Global.listArtikelstaemme.size());
    }
}
