package at.page90.page90_mobile;

import static org.junit.Assert.assertEquals;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import at.page90.page90_mobile.dataprovider.TimeTrackingDataProvider;
import at.page90.page90_mobile.timetracking.TimeTrackingActivity;
import at.page90.page90_mobile.timetracking.TimeTrackingAdd;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

public class TimeTrackingTest extends AppTest {

    private static List<String> activities(TimeTrackingActivity day) {
        List<String> shown = new ArrayList<>();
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
        day.onOptionsItemSelected(new RoboMenuItem(R.id.action_date));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void theDaysListShowsTheAskingEmployeesEntriesOfThatDayOnly() {
        TimeTrackingActivity day = open();

        assertEquals(List.of("Heizung entlüften", "Fahrt zum Lager"), activities(day));
    }

    @Test
    public void anEntrySavedForAPickedDayReachesTheServerAndShowsForThatDay() throws Exception {
        TimeTrackingActivity day = open();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        pickDay(day, yesterday);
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

        String date = yesterday.get(Calendar.DAY_OF_MONTH) + "." + (yesterday.get(Calendar.MONTH) + 1) + "." + yesterday.get(Calendar.YEAR);
        JSONArray entries = new JSONObject(serverGet("object=zeit&date=" + date)).getJSONArray("zeit");
        assertEquals(2, entries.length());
        JSONObject saved = entries.getJSONObject(1);
        assertEquals(90, saved.getInt("minuten"));
        assertEquals("F", saved.getString("type"));
        TimeTrackingDataProvider entry = new TimeTrackingDataProvider(saved);
        assertEquals(String.format("%02d.%02d.%d", yesterday.get(Calendar.DAY_OF_MONTH), yesterday.get(Calendar.MONTH) + 1,
                yesterday.get(Calendar.YEAR)), entry.getDatumFormat("dd.MM.yyyy"));

        pickDay(day, yesterday);
        waitFor(() -> activities(day).equals(List.of("Steckdosen montiert", "Service Therme")));
    }
}
