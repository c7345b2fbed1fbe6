/*
 * Screen tab for adding or editing a free-text line ('T') of a document. onCreate takes the
 * document, line and mode from the arguments, and onCreateView shows the passed text when editing.
 * The save button either writes the text into the shared Global.tmpBelegFileBlock (file mode) or
 * sends a JSON line to the server, POST for new and PUT for edit. In both modes it then closes the
 * activity.
 */
package at.page90.page90_mobile.addtobeleg;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import at.page90.page90_mobile.R;
import at.page90.page90_mobile.dataprovider.BelegFileDataProvider;
import at.page90.page90_mobile.main.Global;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Tab3Text extends Fragment {
	
	int                            belegid          = -1;
	String                         belegnr          = "";
	String						   belegz_text      = "";
	EditText text;
	Button btnSave;
	
    /**
     * Base address built when the fragment is created; the request URLs append index path and
     * query to it.
     */
    String url = Global.get_p90_protocoll()+Global.get_p90_server()+Global.get_p90_path();

		boolean      edit    = false;
	boolean      file    = false;
	
    int         belegzid = -1;
    
    int position = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Missing arguments read as 0, false or null, so position becomes 0 rather than -1 when
		// the caller does not pass one.
		belegid = getArguments().getInt("belegid");
		belegzid = getArguments().getInt("belegzid");
		belegz_text = getArguments().getString("belegztext");
		edit = getArguments().getBoolean("edit");
		file = getArguments().getBoolean("file");
		position = getArguments().getInt("position");
		
		belegnr = getArguments().getString("belegnr","");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        
		View rootView = inflater.inflate(
				R.layout.tab3text, container, false);
   
		text= (EditText) rootView.findViewById(R.id.editText);
		// All text is selected on focus, so typing replaces it.
		text.setSelectAllOnFocus(true);
		
		btnSave		= (Button) rootView.findViewById(R.id.btnSave);
		
		btnSave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
                if (file==true)				 
			       {   
			    	// Editing assumes the caller has already put the line into
			    	// Global.tmpBelegFileBlock. A new line instead replaces that block with a
			    	// fresh 256-size block of type 'T'.
			    	if (edit == true)
			    	 {
			    		Global.tmpBelegFileBlock.setText(text.getText().toString());
			    		
			    	 }
			         else
                     { 
                    	  Global.tmpBelegFileBlock = new BelegFileDataProvider(256).create('T');
                    	  Global.tmpBelegFileBlock.setText(text.getText().toString());
       		           Global.tmpBelegFileBlock.setNewelement(true);
       		         
                       }
                     // The subtype is set to a blank for both new and edited blocks.
                     Global.tmpBelegFileBlock.setUntersatzart(' ');
			    	
			    	getActivity().finish(); 
			       } 
                else				       
				{
				JSONObject c = new JSONObject();
				try {
						// The record type is only included when a new line is created.
						if (edit == false){
							c.put("p90satzart", "T");   
						}
						// The text goes out twice, as text and as bezeichnung, in plain form
						// rather than Base64. The executor is always the logged-in employee.
						c.put("text", text.getText());
						c.put("idausfuehrer", Global.mitarbeiterid);
						c.put("bezeichnung", text.getText());
						if (position != -1) { c.put("position", position); }
						
					} catch (JSONException e) {
					e.printStackTrace();
				}
				
				
				// PUT names the line by belegzid, and POST adds variantej instead. Both carry key,
				// document id and year.
				if (edit)
				{
					
				http_put(url+Global.p90_index+"?key="+Global.get_p90_key()+ "&" + Global.p90_belegzeilen + "&idbeleg="+belegid+"&belegzid="+belegzid+"&year="+Global.get_p90_year(),c.toString());	
				}
				else
				{
				http_post(url+Global.p90_index+"?key="+Global.get_p90_key()+"&variantej="+Global.get_p90_variantej()+"&" + Global.p90_belegzeilen 
						+ "&idbeleg="+belegid+"&year="+Global.get_p90_year(),c.toString());	
				}
				getActivity().finish();
				
				}
			}
		});
		
		// Only edit mode fills the field, and it uses the passed argument text even in file mode.
		if (edit==true){
			
			text.setText(belegz_text);
			
		}
		
		
		
		return rootView;
	}

	
	
	/**
	 * GET that shows the response body in a toast. A failed request is silently ignored.
	 */
	private void http_get(String _url){
		   
		   	StringRequest stringRequest = new StringRequest(Request.Method.GET, _url,
			    new Response.Listener<String>()
			    {
			        @Override
			        public void onResponse(String response) {
                  
				try {

                   
                    Toast.makeText(getActivity(),
                       "Fertig "
                               +response,
                          Toast.LENGTH_SHORT).show();
  
				} catch (Exception e) {
                    
					Toast.makeText(getActivity(),
		                       "Error "
		                               + e.toString(),
		                          Toast.LENGTH_SHORT).show();
				}
			 }}, 
			 new Response.ErrorListener() {
			        @Override
			        public void onErrorResponse(VolleyError error) {
   
			        }});
						Global.mRequestQueue.add(stringRequest);
						Global.mRequestQueue.start();
			}
	
	
	/**
	 * Sends the JSON as the form field "json". The reply only shows a toast, shown with the app's
	 * context because the screen has closed by then.
	 */
	private void http_post(String _url, final String json){
		   
		// The app context is used because the activity has already finished when the reply
		// arrives.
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
	 * Same as http_post but sends PUT, with the JSON in the form field "json".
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

}
