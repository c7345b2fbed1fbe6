/*
 * Tests of the time tracking screen. They cover the day list, an entry added for a picked day, an
 * end time chosen before the start, and saving with no hour types and an empty cached staff
 * answer. Dialogs are taken from ShadowDialog as the latest shown, set, then confirmed with their
 * positive button. serverGet reads entries back by date, in day.month.year form without zero
 * padding.
 */
package at.page90.page90_mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import at.page90.page90_mobile.dataprovider.TimeTrackingDataProvider;
import at.page90.page90_mobile.main.Global;
import at.page90.page90_mobile.timetracking.TimeTrackingActivity;
import at.page90.page90_mobile.timetracking.TimeTrackingAdd;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.Consumer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class TimeTrackingTest extends AppTest {

    private static List<String> activities(TimeTrackingActivity day) {
        List<String> shown = new ArrayList<>();
        // Each row's taetigkeit is what the assertions compare.
        for (Object entry : items(day.findViewById(R.id.listViewTimeTracking))) shown.add(((TimeTrackingDataProvider) entry).getTaetigkeit());
        return shown;
    }

    private static TimeTrackingActivity open() {
        TimeTrackingActivity day = (TimeTrackingActivity) tapTile(startMainMenu(), "Zeiterfassung");
        waitFor(() -> ((ListView) day.findViewById(R.id.listViewTimeTracking)).getAdapter() != null);
        return day;
    }

    /** Picks a day through action_date's date picker. */
    private static void pickDay(TimeTrackingActivity day, Calendar date) {
        // action_date opens a DatePickerDialog, so right afterwards it is the latest dialog.
        day.onOptionsItemSelected(new RoboMenuItem(R.id.action_date));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Taps a field of the entry screen, sets the picker that it opens and confirms it. */
    @SuppressWarnings("unchecked")
    private static <T extends AlertDialog> void pick(TimeTrackingAdd add, int field, Consumer<T> set) {
        // The field gets a touch-down event at 0,0 instead of a click.
        add.findViewById(field).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // The cast is unchecked. The parameter type of the caller's lambda must match the dialog
        // the field opens, or a ClassCastException is raised when accept runs.
        T picker = (T) ShadowDialog.getLatestDialog();
        set.accept(picker);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs whatever the confirmation posted before the next field is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theDaysListShowsTheAskingEmployeesEntriesOfThatDayOnly() {
        TimeTrackingActivity day = open();

        // Only the asking employee's two entries of today are listed, in this order.
        assertEquals(List.of("Heizung entlüften", "Fahrt zum Lager"), activities(day));
    }

    @Test
    public void anEntrySavedForAPickedDayReachesTheServerAndShowsForThatDay() throws Exception {
        TimeTrackingActivity day = open();
        Calendar yesterday = Calendar.getInstance();
        // Only the date of yesterday is used; its time of day stays the current one.
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        pickDay(day, yesterday);
        // Yesterday already holds one entry, Steckdosen montiert.
        waitFor(() -> activities(day).equals(List.of("Steckdosen montiert")));

        day.findViewById(R.id.fab).performClick();
        TimeTrackingAdd add = startNext(TimeTrackingAdd.class);
        EditText duration = add.findViewById(R.id.editTextTimeDuration);
        duration.setText("90");
        duration.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        ((Spinner) add.findViewById(R.id.spinnerStundentype)).setSelection(2);
        ((EditText) add.findViewById(R.id.editTextBeschreibung)).setText("Service Therme");
        add.findViewById(R.id.buttonAdd).performClick();
        settle();

        // Built without zero padding: day 5 of month 3 gives 5.3. followed by the year.
        String date = yesterday.get(Calendar.DAY_OF_MONTH) + "." + (yesterday.get(Calendar.MONTH) + 1) + "." + yesterday.get(Calendar.YEAR);
        JSONArray entries = new JSONObject(serverGet("object=zeit&date=" + date)).getJSONArray("zeit");
        // The list holds the earlier entry and the new one, which is at index 1.
        assertEquals(2, entries.length());
        JSONObject saved = entries.getJSONObject(1);
        // The 90 minutes typed are kept. datum and startzeit share their first ten chars, the date
        // part, so the start lies on the picked day.
        assertEquals(90, saved.getInt("minuten"));
        assertEquals(saved.getString("datum").substring(0, 10), saved.getString("startzeit").substring(0, 10));
        // Spinner position 2 is saved as type F.
        assertEquals("F", saved.getString("type"));
        // Parsing the saved JSON back must give the picked day as dd.MM.yyyy, zero padded this
        // time.
        TimeTrackingDataProvider entry = new TimeTrackingDataProvider(saved);
        assertEquals(String.format("%02d.%02d.%d", yesterday.get(Calendar.DAY_OF_MONTH), yesterday.get(Calendar.MONTH) + 1,
                yesterday.get(Calendar.YEAR)), entry.getDatumFormat("dd.MM.yyyy"));

        // Picking the same day again reloads the list, which now ends with the new entry.
        pickDay(day, yesterday);
        waitFor(() -> activities(day).equals(List.of("Steckdosen montiert", "Service Therme")));
    }

    @Test
    public void anEndPickedBeforeTheStartIsSentAsTheStartOnThePickedDay() throws Exception {
        TimeTrackingActivity day = open();
        settle();
        day.findViewById(R.id.fab).performClick();
        TimeTrackingAdd add = startNext(TimeTrackingAdd.class);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);

        // The date is picked first, then a start of 10:00 and an end of 9:00, an hour before the
        // start.
        pick(add, R.id.editTextDatum, (DatePickerDialog picker) -> picker.updateDate(yesterday.get(Calendar.YEAR),
                yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH)));
        pick(add, R.id.editTextTimeStart, (TimePickerDialog picker) -> picker.updateTime(10, 0));
        pick(add, R.id.editTextTimeEnd, (TimePickerDialog picker) -> picker.updateTime(9, 0));
        add.findViewById(R.id.buttonAdd).performClick();
        settle();

        String picked = yesterday.get(Calendar.DAY_OF_MONTH) + "." + (yesterday.get(Calendar.MONTH) + 1) + "." + yesterday.get(Calendar.YEAR);
        JSONObject saved = new JSONObject(serverGet("object=zeit&date=" + picked)).getJSONArray("zeit").getJSONObject(1);
        // The entry must lie on the picked day, with its end equal to its start and 0 minutes,
        // rather than a negative length or an end on the next day.
        assertEquals(saved.getString("datum").substring(0, 10), saved.getString("startzeit").substring(0, 10));
        assertEquals(saved.getString("startzeit"), saved.getString("endzeit"));
        assertEquals(0, saved.getInt("minuten"));
    }

    @Test
    public void withoutHourTypesAndWithACachedAnswerWithoutStaffAnEntryIsStillSaved() throws Exception {
        // The cached staff answer {} has no mitarbeiter array, so the staff list has to come from
        // the request below.
        preferences().edit().putString("listMitarbeiterJson", "{}").commit();
        // Every request, the hour types included, gets this answer, so no hour types exist when
        // the entry is saved.
        answerEveryRequestWith("{\"mitarbeiter\":[{\"id\":1,\"mobilzugriff\":\"1\"}]}");
        TimeTrackingActivity day = open();
        waitFor(() -> Global.listMitarbeiter.size() == 1);
        assertTrue(Global.listMitarbeiter.get(0).getMitarbeiter_mobilzugriff());

        day.findViewById(R.id.fab).performClick();
        startNext(TimeTrackingAdd.class).findViewById(R.id.buttonAdd).performClick();
        settle();
        // The toast text, with its trailing space, confirms that the entry was saved.
        assertEquals("Fertig ", ShadowToast.getTextOfLatestToast());
    }
}
