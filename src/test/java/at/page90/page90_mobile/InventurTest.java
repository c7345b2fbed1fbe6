/*
 * Robolectric tests of the inventory screens: InventurRaum lists the year's inventories, and
 * InventurErfassung shows the records of the one that is opened. Records are added and edited
 * through Belegzeile_add and deleted from a context menu. serverRecords then reads the server's
 * inventory file directly and splits it into records to check what was saved. A last test feeds
 * odd answers to both screens.
 */
package at.page90.page90_mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import at.page90.page90_mobile.addtobeleg.Belegzeile_add;
import at.page90.page90_mobile.dataprovider.InventurErfassungDataProvider;
import at.page90.page90_mobile.dataprovider.InventurErfassungHeadDataProvider;
import at.page90.page90_mobile.inventur.InventurErfassung;
import at.page90.page90_mobile.inventur.InventurRaum;
import at.page90.page90_mobile.main.MainMenu;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

public class InventurTest extends AppTest {

    /**
     * Set by openInventory: the inventory screen and its controller, which is paused and resumed
     * to return to the screen after a Belegzeile_add save.
     */
    private InventurErfassung inventory;
    private ActivityController<?> inventoryScreen;

    private static ListView records(InventurErfassung screen) {
        return screen.findViewById(R.id.listViewErfassung);
    }

    /** Opens the first inventory from the Inventur tile. */
    private InventurRaum openInventory() {
        InventurRaum rooms = (InventurRaum) tapTile(startMainMenu(), "Inventur");
        ListView list = rooms.findViewById(R.id.listViewRaum);
        // The year has two inventories; the first, Zentrallager, is opened.
        waitFor(() -> list.getAdapter().getCount() == 2);
        list.performItemClick(null, 0, 0);
        inventory = startNext(InventurErfassung.class);
        inventoryScreen = lastStarted;
        waitFor(() -> records(inventory).getAdapter() != null);
        return rooms;
    }

    /** The records of the inventory file that the server holds. */
    private List<InventurErfassungDataProvider> serverRecords() throws Exception {
        // The file is a 2048-character header followed by 1024-character records. The loop stops
        // at the last full record, so 2048 + 3 × 1024 = 5120 characters give three records, and
        // any shorter tail is dropped.
        String file = serverGet("object=inventur&file=INV_ZENTRAL.TXT&year=" + YEAR);
        List<InventurErfassungDataProvider> records = new ArrayList<>();
        for (int i = 2048; i + 1024 <= file.length(); i += 1024) records.add(new InventurErfassungDataProvider(file.substring(i, i + 1024)));
        return records;
    }

    private static void saveCounted(Belegzeile_add add, String menge) {
        EditText editMenge = add.findViewById(R.id.editMenge);
        editMenge.setText(menge);
        ((ViewGroup) editMenge.getParent()).findViewById(R.id.btnSave).performClick();
    }

    @Test
    public void inventurRaumListsTheYearsInventoriesAndOpensOne() {
        InventurRaum rooms = openInventory();

        ListView list = rooms.findViewById(R.id.listViewRaum);
        assertEquals("Zentrallager", ((InventurErfassungHeadDataProvider) list.getAdapter().getItem(0)).getName());
        assertEquals("Filiale", ((InventurErfassungHeadDataProvider) list.getAdapter().getItem(1)).getName());
        assertEquals("Inventur Zentrallager", inventory.getSupportActionBar().getTitle());
        assertEquals(3, items(records(inventory)).size());
    }

    @Test
    public void aRecordAddedThroughBelegzeileAddIsInTheListAndOnTheServer() throws Exception {
        openInventory();
        // The add menu item opens Belegzeile_add. An Enter search for "Thermostat" must fill the
        // Eingabe fields from the match, which the wait checks through the description.
        inventory.onOptionsItemSelected(new RoboMenuItem(R.id.add));
        Belegzeile_add add = startNext(Belegzeile_add.class);
        EditText search = add.findViewById(R.id.editTextSearch);
        shadowOf(add).setCurrentFocus(search);
        search.setText("Thermostat");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> add.findViewById(R.id.editMenge) != null
                && "Thermostatkopf weiß".equals(((EditText) add.findViewById(R.id.editBezeichnung)).getText().toString()));

        saveCounted(add, "7");
        inventoryScreen.pause().resume();
        settle();

        // The screen shows the three records plus the new one. The server's fourth record holds
        // the article's store number 10000004, its description and the count 7.
        assertEquals(4, items(records(inventory)).size());
        List<InventurErfassungDataProvider> saved = serverRecords();
        assertEquals(4, saved.size());
        assertEquals("10000004", saved.get(3).getLagernr().trim());
        assertEquals("Thermostatkopf weiß", saved.get(3).getBezeichnung().trim());
        assertEquals(7.0, saved.get(3).getInvmengeDouble(), 0.001);
    }

    @Test
    public void anEditedCountReplacesTheOldOneWithoutADuplicate() throws Exception {
        openInventory();
        inventory.onContextItemSelected(contextItem(R.id.action_edit, records(inventory), 0));
        Belegzeile_add edit = startNext(Belegzeile_add.class);
        ((EditText) edit.findViewById(R.id.editnetto)).setText("");
        saveCounted(edit, "40");

        inventoryScreen.pause().resume();
        settle();

        List<InventurErfassungDataProvider> saved = serverRecords();
        assertEquals(3, saved.size());
        assertEquals("10000001", saved.get(0).getLagernr().trim());
        assertEquals(40.0, saved.get(0).getInvmengeDouble(), 0.001);
        assertEquals(0.0, saved.get(0).getVk_netto(), 0.001);
    }

    @Test
    public void aManualRecordWithoutArticleIsSavedButNoLabour() throws Exception {
        openInventory();
        inventory.onOptionsItemSelected(new RoboMenuItem(R.id.add));
        Belegzeile_add add = startNext(Belegzeile_add.class);
        ((ViewPager) add.findViewById(R.id.container)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        // Adding on the labour tab without an employee is refused with a toast, and the screen
        // stays open.
        add.findViewById(R.id.buttonAdd).performClick();
        assertEquals("Mitarbeiter nicht gefunden", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());

        ((ViewPager) add.findViewById(R.id.container)).setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        // The description is longer than 80 characters; the saved record must keep exactly its
        // first 80 and have a blank type.
        String text = "Kabelbinder schwarz 200 x 4,8 mm, UV-beständig, für außen, Packung zu 100 Stück, Rest Lager Nord";
        ((EditText) add.findViewById(R.id.editBezeichnung)).setText(text);
        saveCounted(add, "5");
        inventoryScreen.pause().resume();
        settle();

        List<InventurErfassungDataProvider> saved = serverRecords();
        assertEquals(4, saved.size());
        assertEquals(text.substring(0, 80), saved.get(3).getBezeichnung());
        assertEquals("", saved.get(3).getType().trim());
        assertEquals(5.0, saved.get(3).getInvmengeDouble(), 0.001);
    }

    @Test
    public void oddAnswersLeaveTheInventoryScreensUsable() throws Exception {
        MainMenu menu = startMainMenu();
        InventurRaum rooms = (InventurRaum) tapTile(menu, "Inventur");
        ListView list = rooms.findViewById(R.id.listViewRaum);
        waitFor(() -> list.getAdapter().getCount() == 2);
        // 2048 + 500 characters hold the header but no full 1024-character record, so the opened
        // inventory shows no rows.
        answerEveryRequestWith(" ".repeat(2048 + 500));
        list.performItemClick(null, 0, 0);
        InventurErfassung shown = startNext(InventurErfassung.class);
        waitFor(() -> records(shown).getAdapter() != null);
        assertEquals(0, items(records(shown)).size());

        // A JSON error object for the inventory list must end in a toast starting with "Error"
        // when the tile is tapped again from the same main menu.
        answerEveryRequestWith("{\"error\":\"keine Inventur\"}");
        ShadowToast.reset();
        tapTile(menu, "Inventur");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Error"));
    }

    @Test
    public void aDeletedRecordIsGoneFromTheServersFile() throws Exception {
        openInventory();

        // Deleting record 1 must leave 10000001 and 10000006 in the server's file, in that order.
        inventory.onContextItemSelected(contextItem(R.id.action_delete, records(inventory), 1));
        settle();

        List<InventurErfassungDataProvider> saved = serverRecords();
        assertEquals(2, saved.size());
        assertEquals("10000001", saved.get(0).getLagernr().trim());
        assertEquals("10000006", saved.get(1).getLagernr().trim());
    }
}
