/*
 * An Android screen for entering one time-tracking record (date, start, end, minutes, description,
 * hour type) and sending it to the server as JSON. Three Calendar fields hold the date, the start
 * and the end. The date picker, the two time pickers and the minutes field all change those
 * calendars, and updateDuration redraws the text fields from them and keeps the end from falling
 * before the start. saveNew builds the JSON from the calendars, the description field and the
 * spinner, posts it through the shared Volley queue in Global, and closes the screen without
 * waiting for the reply.
 */
package at.page90.page90_mobile.timetracking;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TimePicker;
import android.widget.Toast;

import at.page90.page90_mobile.R;
import at.page90.page90_mobile.dataprovider.StundentypeDataProvider;
import at.page90.page90_mobile.main.Global;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TimeTrackingAdd extends AppCompatActivity {

    /**
     * Base address of the server, built once per instance; saveNew appends the index, key and
     * time-entry parts to it.
     */
    String url;
    private EditText editTextDatum;
    /**
     * Only the date part of this calendar matters: it fills the "datum" field of the request and
     * the date text field.
     */
    final Calendar myCalendarDate = Calendar.getInstance();

    private EditText editTextTimeStart;
    /**
     * Start and end are both created at construction, so they begin at almost the same instant and
     * the first computed duration is 0 minutes.
     */
    final Calendar myCalendarTimeStart = Calendar.getInstance();

    private EditText editTextTimeEnd;
    final Calendar myCalendarTimeEnd = Calendar.getInstance();

    private EditText editTextTimeDuration;
    private EditText editTextBeschreibung;

    private Button buttonAdd;

    private Spinner spinnerStundentype;

    public TimeTrackingAdd() {

        // The Global values are read when the activity object is created, so changes to them later
        // do not affect this instance.
        this.url= Global.get_p90_protocoll()+ Global.get_p90_server()+ Global.get_p90_path();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_tracking_add);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        editTextDatum = (EditText) findViewById(R.id.editTextDatum);
        editTextTimeStart = (EditText) findViewById(R.id.editTextTimeStart);
        editTextTimeEnd = (EditText) findViewById(R.id.editTextTimeEnd);
        editTextTimeDuration = (EditText) findViewById(R.id.editTextTimeDuration);
        editTextBeschreibung = (EditText) findViewById(R.id.editTextBeschreibung);
        buttonAdd = (Button) findViewById(R.id.buttonAdd);

        spinnerStundentype = (Spinner) findViewById(R.id.spinnerStundentype);

        Bundle extras = getIntent().getExtras();
        if(extras !=null)
        {
            // The day arrives as D.M.YYYY; saveNew reads the calendars, not the field, so the day
            // goes through the picker's listener as well.
            editTextDatum.setText(extras.getString("datum", ""));
            // The date is only applied when it splits into exactly three parts; a part that is not
            // a number makes parseInt throw here. The month is reduced by one because Calendar
            // months count from 0, so month 4 becomes index 3.
            String[] dayMonthYear = extras.getString("datum", "").split("\\.");
            if (dayMonthYear.length == 3)
                date.onDateSet(null, Integer.parseInt(dayMonthYear[2]), Integer.parseInt(dayMonthYear[1]) - 1, Integer.parseInt(dayMonthYear[0]));
        }

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });

        editTextDatum.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only ACTION_DOWN opens the dialog; without this check the move and up events of
                // the same touch would each open another dialog.
                if (motionEvent.getAction() == android.view.MotionEvent.ACTION_DOWN) {
                    new DatePickerDialog(TimeTrackingAdd.this, date, myCalendarDate
                            .get(Calendar.YEAR), myCalendarDate.get(Calendar.MONTH),
                            myCalendarDate.get(Calendar.DAY_OF_MONTH)).show();
                }
                // Returning false leaves the touch unconsumed, so the EditText still handles it
                // itself.
                return false;
            }
        });

        editTextTimeStart.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == android.view.MotionEvent.ACTION_DOWN) {
                    // The final true puts the picker in 24-hour mode, matching the H:MM text that
                    // updateDuration writes.
                    new TimePickerDialog(TimeTrackingAdd.this, TimeStart, myCalendarTimeStart
                            .get(Calendar.HOUR_OF_DAY), myCalendarTimeStart.get(Calendar.MINUTE),
                            true).show();
                }
                return false;
            }
        });

        editTextTimeEnd.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == android.view.MotionEvent.ACTION_DOWN) {
                    new TimePickerDialog(TimeTrackingAdd.this, TimeEnd, myCalendarTimeEnd
                            .get(Calendar.HOUR_OF_DAY), myCalendarTimeEnd.get(Calendar.MINUTE),
                            true).show();
                }
                return false;
            }
        });

        editTextTimeDuration.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {

                // onKey is called for both the down and the up event of Enter, so this block can
                // run twice; the result is the same both times.
                if(keyCode == KeyEvent.KEYCODE_ENTER)
                {
                    int minutes;
                    try {
                        minutes = Integer.parseInt(editTextTimeDuration.getText().toString());
                    } catch (NumberFormatException nfe) {
                        // no valid number of minutes entered
                        return false;
                    }
                    // The end becomes the start plus the typed minutes, and 60L keeps the product
                    // in long arithmetic. For example, start 8:15 with 90 gives end 9:45. A
                    // negative number moves the end before the start, which updateDuration then
                    // resets.
                    myCalendarTimeEnd.setTimeInMillis(myCalendarTimeStart.getTimeInMillis() + minutes * 60L * 1000);
                    updateDuration();
                }

                return false;
            }
        });


        buttonAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveNew();
            }
        });


        ArrayAdapter<StundentypeDataProvider> dataAdapterStunden = new ArrayAdapter(getApplicationContext(),
                android.R.layout.simple_dropdown_item_1line, Global.listStundentypen);
        spinnerStundentype.setAdapter(dataAdapterStunden);

    }

    /**
     * Called by the dialog and also directly from onCreate with a null picker, so the picker
     * argument is never used.
     */
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener(){
        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth){
            // The start moves to the picked date as well, and the end keeps its distance from it.
            myCalendarDate.set(Calendar.YEAR, year);
            myCalendarDate.set(Calendar.MONTH, month);
            myCalendarDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            // The current length is kept so that the entry moves to the new day unchanged. For
            // example, 8:00 to 9:30 (90 minutes) on any day stays 8:00 to 9:30 on the picked day.
            long length = myCalendarTimeEnd.getTimeInMillis() - myCalendarTimeStart.getTimeInMillis();
            // This three-argument set changes only year, month and day, so the hour and minute of
            // the start are kept.
            myCalendarTimeStart.set(year, month, dayOfMonth);
            myCalendarTimeEnd.setTimeInMillis(myCalendarTimeStart.getTimeInMillis() + length);

            // The day and month are written without leading zeros, the same D.M.YYYY form that
            // onCreate parses.
            editTextDatum.setText(myCalendarDate.get(Calendar.DAY_OF_MONTH) + "." + (myCalendarDate.get(Calendar.MONTH) + 1) + "." + myCalendarDate.get(Calendar.YEAR));

        }
    };

    TimePickerDialog.OnTimeSetListener TimeStart = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
            // Only hour and minute change; the start keeps its date and the seconds and
            // milliseconds it had when it was created.
            myCalendarTimeStart.set(Calendar.HOUR_OF_DAY, hourOfDay);
            myCalendarTimeStart.set(Calendar.MINUTE, minute);
            // This text is replaced at once by updateDuration, which pads the minutes, so 9:5 is
            // shown as 9:05.
            editTextTimeStart.setText(hourOfDay + ":" + minute);

            updateDuration();
        }
    };

    TimePickerDialog.OnTimeSetListener TimeEnd = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
            // Only the time of day changes, on the date the end calendar already has.
            myCalendarTimeEnd.set(Calendar.HOUR_OF_DAY, hourOfDay);
            myCalendarTimeEnd.set(Calendar.MINUTE, minute);
            editTextTimeEnd.setText(hourOfDay + ":" + minute);

            updateDuration();
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_time_tracking_add, menu);
        // Returning true makes the menu appear.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The save menu entry takes the same path as the add button.
        if (id == R.id.action_save) {
            saveNew();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Shared by both time pickers and the minutes field, so every change of start or end redraws
     * the fields the same way. The hour is not padded but the minute is, giving for example 7:05.
     */
    private void updateDuration()
    {
        editTextTimeStart.setText(myCalendarTimeStart.get(Calendar.HOUR_OF_DAY) + ":" + String.format("%02d",myCalendarTimeStart.get(Calendar.MINUTE)));
        editTextTimeEnd.setText(myCalendarTimeEnd.get(Calendar.HOUR_OF_DAY) + ":" + String.format("%02d",myCalendarTimeEnd.get(Calendar.MINUTE)));
        // Integer division truncates toward zero, so an end that is less than one minute before
        // the start gives 0 and is not reset. For example, -30000 ms / 1000 / 60 is 0.
        if((myCalendarTimeEnd.getTimeInMillis() - myCalendarTimeStart.getTimeInMillis())/1000/60 < 0)
        {
            // The end is reset to the start, in the field and in the calendar that saveNew sends.
            editTextTimeEnd.setText(editTextTimeStart.getText());
            myCalendarTimeEnd.setTimeInMillis(myCalendarTimeStart.getTimeInMillis());
            Toast.makeText(getApplicationContext(), "Die Zeid bis darf nicht fr\u00fcher als die Zeit von sein.", Toast.LENGTH_SHORT).show();
        }
        else
        {
            // Whole minutes only: 8:00 to 9:30 shows 90.
            editTextTimeDuration.setText(""+ (myCalendarTimeEnd.getTimeInMillis() - myCalendarTimeStart.getTimeInMillis())/1000/60);
        }
        // With the debug flag set, the raw millisecond values of end and start are shown.
        if(Global.debug)
            Toast.makeText(getApplicationContext(), myCalendarTimeEnd.getTimeInMillis() + " " + myCalendarTimeStart.getTimeInMillis(), Toast.LENGTH_SHORT).show();
    }

    private void saveNew()
    {
        JSONObject obj = new JSONObject();
        try {

            // The pattern has no zone part, so the times are sent in the device's local time.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

            obj.put("satztype", 3);

            // The employee user and category are only added when Global finds an entry for the
            // current id; otherwise both keys are left out.
            if(Global.get_Mitarbeiter(Global.mitarbeiterid) != null)
            {
                obj.put("mitarbeiter",  Global.get_Mitarbeiter(Global.mitarbeiterid).getMitarbeiter_benutzer());
                obj.put("kategorie",  Global.get_Mitarbeiter(Global.mitarbeiterid).getMitarbeiter_kategorie());
            }

            obj.put("datum", df.format(myCalendarDate.getTime()));
            obj.put("startzeit", df.format(myCalendarTimeStart.getTime()));
            obj.put("endzeit", df.format(myCalendarTimeEnd.getTime()));
            // Both values come from the same millisecond difference. "minuten" is truncated to
            // whole minutes, and "stunden" divides that whole number by 60.00, so 90 minutes gives
            // 1.5.
            obj.put("minuten",(myCalendarTimeEnd.getTimeInMillis() - myCalendarTimeStart.getTimeInMillis())/1000/60);
            obj.put("stunden",(myCalendarTimeEnd.getTimeInMillis() - myCalendarTimeStart.getTimeInMillis())/1000/60/60.00);
            obj.put("taetigkeit", editTextBeschreibung.getText());
            // With an empty Global.listStundentypen nothing is selected, and the entry goes
            // without a type.
            if (spinnerStundentype.getSelectedItem() != null)
                obj.put("type", ((StundentypeDataProvider)spinnerStundentype.getSelectedItem()).getStundentype());

        } catch (JSONException je) {
            // On a JSONException the object is still posted with whatever keys were added before
            // the failure.
            je.printStackTrace();
        }

        // The request goes to the base address plus the index, with the key as a query parameter
        // and the time-entry part appended after it.
        http_post(url + Global.p90_index + "?key=" + Global.get_p90_key() + "&" + Global.p90_zeit, obj.toString());
        // The screen closes right after queueing the request; the reply toasts use the application
        // context, so they still appear after the activity is gone.
        finish();

    }



    /**
     * The JSON is not sent as the raw body. Volley form-encodes the map from getParams into the
     * POST body, so the server receives it as a parameter named "json".
     */
    private void http_post (String Url, final String json){

        // Request a string response from the provided URL.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // The response body is not read; any success reply only shows this toast.
                        Toast.makeText(getApplicationContext(), "Fertig " , Toast.LENGTH_SHORT).show();

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // getMessage can be null, in which case the toast reads "Error null".
                Toast.makeText(getApplicationContext(), "Error " + error.getMessage(), Toast.LENGTH_SHORT).show();


            }
        }){
            @Override
            protected Map<String,String> getParams(){
                Map<String,String> params = new HashMap<String, String>();
                params.put("json", json);
                return params;
            }};

            // Add the request to the RequestQueue.
            Global.mRequestQueue.add(stringRequest);
    }

    /**
     * Same as http_post except for the PUT method; the JSON is again sent as the form parameter
     * "json".
     */
    private void http_put (String Url, final String json){

        // Request a string response from the provided URL.
        StringRequest stringRequest = new StringRequest(Request.Method.PUT, Url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Toast.makeText(getApplicationContext(), "Fertig " , Toast.LENGTH_SHORT).show();

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Toast.makeText(getApplicationContext(), "Error " + error.getMessage(), Toast.LENGTH_SHORT).show();


            }
        }){
            @Override
            protected Map<String,String> getParams(){
                Map<String,String> params = new HashMap<String, String>();
                params.put("json", json);
                return params;
            }};

        // Add the request to the RequestQueue.
        Global.mRequestQueue.add(stringRequest);
    }

}
