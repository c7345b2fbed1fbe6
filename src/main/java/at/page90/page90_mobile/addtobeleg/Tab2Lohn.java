/*
 * Screen tab for entering or editing one labour line ('L') of a document: employee, quantity, unit
 * and description. onCreate reads the call arguments, and onCreateView fills the widgets from
 * those arguments and, in file mode, from the shared Global.tmpBelegFileBlock. The add button then
 * takes one of two paths. In file mode it writes the values back into that shared block. Otherwise
 * it sends a JSON line to the server, by POST for a new line or PUT for an edit, and closes the
 * activity right after queuing the request.
 */
package at.page90.page90_mobile.addtobeleg;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import at.page90.page90_mobile.R;
import at.page90.page90_mobile.dataprovider.BelegFileDataProvider;
import at.page90.page90_mobile.dataprovider.MitarbeiterDataProvider;
import at.page90.page90_mobile.main.Global;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.nio.charset.Charset;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Tab2Lohn extends Fragment {
	
	/**
	 * Document id used in the request URL; stays -1 until onCreate reads the arguments.
	 */
	int                            belegid          = -1;
	Button                         btnAdd	        ;
	Button                         btnAE	        ;
	Button                         btnInst	        ;
	EditText 					   editMenge     	;    
	Spinner 					   spinnerMitarbeiter;  
	Spinner 					   spinnerEinheit;
	AutoCompleteTextView		   autoTextBezeichnung;
	
    /**
     * Base address built once when the fragment is created; every request URL appends the index
     * path and query parameters to it.
     */
    String url = Global.get_p90_protocoll()+Global.get_p90_server()+Global.get_p90_path();


	/**
	 * Mode flags from the arguments: edit updates an existing line, file works on the shared block
	 * instead of the server, and retoure turns the quantity negative.
	 */
	boolean      edit           = false;
	boolean      file           = false;
	boolean      retoure        = false;
	/**
	 * Id of the line being edited; only used in the PUT URL.
	 */
	int        belegzid         = -1;
	String     belegz_text      ;

    int lohnminuten = 0;
    int  amitarbeiterid = 0;
	int position = -1;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Bundle getters return 0, false or null for a missing key, so each field takes that value
		// when the caller leaves an argument out.
		super.onCreate(savedInstanceState);
		belegid = getArguments().getInt("belegid");
		belegzid = getArguments().getInt("belegzid");
		belegz_text = getArguments().getString("belegztext");
		edit = getArguments().getBoolean("edit");
		file = getArguments().getBoolean("file");
		lohnminuten		    = getArguments().getInt("lohnminuten");
		amitarbeiterid		= getArguments().getInt("amitarbeiterid");
		position            = getArguments().getInt("position");
		retoure            = getArguments().getBoolean("retoure",false);

	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        
		View rootView = inflater.inflate(
				R.layout.tab2lohn, container, false);

		btnAdd		= (Button) rootView.findViewById(R.id.buttonAdd);
		btnAE    	= (Button) rootView.findViewById(R.id.buttonAE);
		btnInst   	= (Button) rootView.findViewById(R.id.buttonInst);

		editMenge   = (EditText) rootView.findViewById(R.id.editTextMenge);

		spinnerMitarbeiter		= (Spinner) rootView.findViewById(R.id.spinnerMitarbeiter);
		spinnerEinheit			= (Spinner) rootView.findViewById(R.id.spinnerEinheit);
		
		// In inventory mode the employee spinner gets no adapter and stays empty, which the add
		// button later catches as a missing employee.
		if (getArguments().getBoolean("inventur",false)==false){
		
		ArrayAdapter adapter_mitarbeiter = new ArrayAdapter(getActivity(), 
				android.R.layout.simple_dropdown_item_1line, Global.listMitarbeiter);
		 
		spinnerMitarbeiter.setAdapter(adapter_mitarbeiter);
		  
		   // An id of 0 means no employee was passed, so the logged-in employee is preselected
		   // instead. The loop selects every matching index, so with duplicate ids the last one
		   // wins.
		   if (amitarbeiterid==0) {amitarbeiterid = Global.mitarbeiterid;}
            for (int i = 0;i<Global.listMitarbeiter.size();i++) {
              if (Global.listMitarbeiter.get(i).getMitarbeiter_id()==amitarbeiterid)  { spinnerMitarbeiter.setSelection(i);}
            }
		
		}
        // Suggestions for the description field; free text is still accepted.
        arrayBezeichnung = new String [] {"Installation","Arbeitseinheit","An/Abfahrt"};
        
        
        ArrayAdapter adapter_bezeichnung = new ArrayAdapter(getActivity(), 
                android.R.layout.simple_dropdown_item_1line, arrayBezeichnung);
        		
        autoTextBezeichnung = (AutoCompleteTextView)   rootView.findViewById(R.id.autoCompleteTextViewBezeichnung);
        autoTextBezeichnung.setAdapter(adapter_bezeichnung);
        // The default text is overwritten by the passed line text, if any, and in file mode again
        // by the block's text further down.
        autoTextBezeichnung.setText("Installation");
        autoTextBezeichnung.setSelectAllOnFocus(true);
        
        if (belegz_text!=null){
			autoTextBezeichnung.setText(belegz_text);		  	
        }
        
        // Unit codes shown in the spinner. Their order is the index the spinner selects, so "h" is
        // 0 and "AE" is 1.
        arrayEinheit = new String [] {"h","AE","km","Eh","Pa"};
                    
        ArrayAdapter adapter_einheit = new ArrayAdapter(getActivity(), 
                android.R.layout.simple_dropdown_item_1line, arrayEinheit);
        		
        spinnerEinheit.setAdapter(adapter_einheit);
       


      // Quick button that sets unit and description together. Searching for "AE" selects index 1.
      btnAE.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
 				 for (int i = 0;i<arrayEinheit.length;i++) {
 	                  if (arrayEinheit[i].equals("AE")) {spinnerEinheit.setSelection(i);}
 	                } 
				autoTextBezeichnung.setText("Arbeitseinheit");
			}
		});
      
      // Quick button for installation work, which selects unit "h" (index 0).
      btnInst.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 for (int i = 0;i<arrayEinheit.length;i++) {
	                  if (arrayEinheit[i].equals("h")) {spinnerEinheit.setSelection(i);}
	                }
				 autoTextBezeichnung.setText("Installation");
			          
			}
		});
	  

		
      // File mode restores the form from the shared block. This only happens when both the
      // employee list and the block exist.
      if (file==true)
      {

			if (Global.listMitarbeiter!=null){ 

			if (Global.tmpBelegFileBlock!=null){
			
			// The quantity is shown as a double, so a stored 2 appears as "2.0".
			editMenge.setText(""+Global.tmpBelegFileBlock.getMenge());
			autoTextBezeichnung.setText(Global.tmpBelegFileBlock.getText());
			 for (int i = 0;i<arrayEinheit.length;i++) {
               if (arrayEinheit[i].equals(Global.tmpBelegFileBlock.getEinheit())) {spinnerEinheit.setSelection(i);}
             }

			 // Employees are matched by user name here rather than by id; if none matches, the
			 // spinner keeps its earlier selection and a toast warns.
			 boolean ok = false;
			 for (int i = 0;i<Global.listMitarbeiter.size();i++) {
	               if (Global.listMitarbeiter.get(i).getMitarbeiter_benutzer().equals(Global.tmpBelegFileBlock.getMitarbeiter())) 
	                 { 
	            	   ok = true;
	            	   spinnerMitarbeiter.setSelection(i);   
	            	   
	            	}
	             }
			 if (ok==false){Toast.makeText(getActivity(),"Mitarbeiter nicht gefunden", Toast.LENGTH_SHORT).show();}
}

    }
}




      

		btnAdd.setOnClickListener(new View.OnClickListener() {

			
			@Override
			public void onClick(View v) {

				// For the server path the description is sent as UTF-8 encoded in Base64. For
				// example, "Installation" is 12 bytes and becomes 16 Base64 characters. File mode
				// reads the plain text from the view again instead.
				String _text = autoTextBezeichnung.getText().toString();

                byte[] btext = _text.getBytes(Charset.forName("UTF-8"));


                // Java byte[] -> Base64 string
                _text  = Base64.encodeToString(btext, Base64.NO_WRAP);
                
				MitarbeiterDataProvider mitarbeiter = 
						(MitarbeiterDataProvider) spinnerMitarbeiter.getSelectedItem();
				// Without an employee (inventory mode lists none) no labour line can be written.
				if (mitarbeiter == null) {Toast.makeText(getActivity(),"Mitarbeiter nicht gefunden", Toast.LENGTH_SHORT).show(); return;}
				// Returns and file mode read the quantity as a number, so it must be entered.
				if ((retoure || file) && editMenge.length() == 0) {Toast.makeText(getActivity(),"Menge fehlt", Toast.LENGTH_SHORT).show(); return;}
				
				// A positive quantity gets a leading minus, so "2.5" becomes "-2.5". Zero and
				// already negative values are left unchanged.
				if (retoure==true) {
					
														double menge = Double.parseDouble(editMenge.getText().toString());
														if (menge>0) editMenge.setText("-"+editMenge.getText());
				
			}
				
			// If not editing, a fresh 256-size block of type 'L' replaces the shared one and is
			// marked new with today's date. When editing, the existing block is changed in place.
			if (file==true)	{
				if (edit == false)
			        {Global.tmpBelegFileBlock = new BelegFileDataProvider(256).create('L');
	   		         Global.tmpBelegFileBlock.setNewelement(true);
			         Global.tmpBelegFileBlock.setDatum(Global.format_date_page90(new Date()));
			        }
				Global.tmpBelegFileBlock.setText(autoTextBezeichnung.getText().toString());
    		    Global.tmpBelegFileBlock.setMenge(Double.parseDouble(editMenge.getText().toString()));
			    Global.tmpBelegFileBlock.setMitarbeiter(mitarbeiter.getMitarbeiter_benutzer());
			    // The unit is stored as the spinner's text, which is the same string the prefill
			    // loop above matches against.
			    Global.tmpBelegFileBlock.setEinheit(spinnerEinheit.getSelectedItem().toString());
			    Global.tmpBelegFileBlock.setVkLohn(mitarbeiter.getMitarbeiter_vklohn());
   
			}
			else
			{
			try {mitarbeiter.getMitarbeiter_vklohn();} catch (NumberFormatException e) {}
			
				// If a put fails, the error is printed and the request still goes out with the
				// fields added so far.
				JSONObject c = new JSONObject();
				try {
                 	
						c.put("p90satzart", "L");
					
                        // The field's text content is sent as a JSON string, not as a number.
                        c.put("menge", editMenge.getText());
                        c.put("vkgeseinzel", 0.0);
                        c.put("vklohneinzel",0.0);

                        c.put("text", _text);


						c.put("idausfuehrer", mitarbeiter.getMitarbeiter_id());

                        // The position is only sent when the caller passed one other than -1.
                        if (position!= -1) { c.put("position", position);}
					} catch (JSONException e) {
					e.printStackTrace();
				}
			
                
				// Both URLs carry key, document id and year. The PUT also names the line by
				// belegzid, and the POST instead adds variantej.
				if (edit)
					{
					http_put(url+Global.p90_index+"?key="+Global.get_p90_key()+ "&" + Global.p90_belegzeilen + "&idbeleg="+belegid+"&belegzid="+belegzid+"&year="+Global.get_p90_year(),c.toString());	
				}
				else
				{
				http_post(url+Global.p90_index+"?key="+Global.get_p90_key()+"&variantej="+
				                              Global.get_p90_variantej()+"&" + Global.p90_belegzeilen + "&idbeleg="+belegid+"&year="+Global.get_p90_year(),c.toString());	
				}
				
			} // file==false
				// The activity closes right away in both modes without waiting for the request;
				// the outcome only shows later as a toast.
				getActivity().finish();

				}
		});
		
	    // Selects the whole quantity when the field gains focus, so typing replaces it.
	    editMenge.setOnFocusChangeListener(new View.OnFocusChangeListener() {

	        @Override
	        public void onFocusChange(View v, boolean hasFocus) {
	            if(hasFocus) {
	            	editMenge.setSelection(0,editMenge.getText().length());
	            }

	        }
	    });

		
		return rootView;
	}

	

	
	
	/**
	 * Sends the JSON as the form field "json". The response only produces a toast, shown with the
	 * app's context because the screen has closed by then.
	 */
	private void http_post(String _url, final String json){
		   
		final Context context = getActivity().getApplicationContext();
		StringRequest postRequest = new StringRequest(Request.Method.POST, _url,
			    new Response.Listener<String>()
			    {
			        @Override
			        public void onResponse(String response) {
			        	
	
			              Toast.makeText(context,"Fertig ", Toast.LENGTH_SHORT).show();
			        }
			    },
			    new Response.ErrorListener()
			    {
			        @Override
			        public void onErrorResponse(VolleyError error) {

			             Toast.makeText(context,"Error "+ error.getMessage(), Toast.LENGTH_SHORT).show();
                       
			        }
			    }
			) {
			    @Override
			    protected Map<String, String> getParams()
			    {  

			        Map<String, String>  params = new HashMap<String, String>();  
                    params.put("json", json);
                    
			        return params;  
			    }
			};
			Global.mRequestQueue.add(postRequest);
			
	}
	
	/**
	 * Same as http_post but with PUT; the JSON travels as the form field "json" in the body.
	 */
	private void http_put(String _url, final String json){
		   
		final Context context = getActivity().getApplicationContext();
		StringRequest putRequest = new StringRequest(Request.Method.PUT, _url,
			    new Response.Listener<String>()
			    {
			        @Override
			        public void onResponse(String response) {
			        	
	
			              Toast.makeText(context,"Fertig ", Toast.LENGTH_SHORT).show();
			        }
			    },
			    new Response.ErrorListener()
			    {
			        @Override
			        public void onErrorResponse(VolleyError error) {

			             Toast.makeText(context,"Error "+ error.getMessage(), Toast.LENGTH_SHORT).show();
                       
			        }
			    }
			) {
			    @Override
			    protected Map<String, String> getParams()
			    {  

			        Map<String, String>  params = new HashMap<String, String>();  
                    params.put("json", json);
			        return params;  
			    }
			};
			Global.mRequestQueue.add(putRequest);
			
	}



	private String[] arrayMitarbeiter;
	/**
	 * Filled in onCreateView. arrayEinheit is what the click listeners and the file prefill use to
	 * turn a unit code into a spinner index.
	 */
	private String[] arrayBezeichnung;
	private String[] arrayEinheit;

  public void test (){}
	
	/**
	 * Date dialog that opens on today's date and hands the chosen date to onDateSet.
	 */
	public static class DatePickerFragment extends DialogFragment
    implements DatePickerDialog.OnDateSetListener {

@Override
public Dialog onCreateDialog(Bundle savedInstanceState) {
 // Use the current date as the default date in the picker
 final Calendar c = Calendar.getInstance();
 int year = c.get(Calendar.YEAR);
 // Calendar months count from 0, like DatePickerDialog, so March is 2 and can be passed on
 // unchanged.
 int month = c.get(Calendar.MONTH);
 int day = c.get(Calendar.DAY_OF_MONTH);

 // Create a new instance of DatePickerDialog and return it
 return new DatePickerDialog(getActivity(), this, year, month, day);
}

public void onDateSet(DatePicker view, int year, int month, int day) {
}
}
	

}
