/*
 * Collects a name, email and message from a full-screen form and posts them as JSON to a feedback
 * endpoint. The send button validates the three fields and, only when all pass, starts
 * SendFeedbackTask. The task copies the fields into a FeedbackData, calls sendFeedback on its
 * background thread, and pulls a "message" value out of the JSON reply. sendFeedback adds the app
 * label from getAppName to the request body, and readStream turns the reply body into one string.
 * The task closes the activity only when such a message came back.
 */
package com.dramenia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.evlato.screenlockpro.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedBack extends Activity {
	Button sendButton;	
	EditText feedbackText;
	EditText nameField;
	EditText emailField;
	FeedbackData feedbackData;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// This must come before setContentView, because Android throws if a window feature is
		// requested after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.feedback);
		feedbackText = (EditText) findViewById(R.id.feedback);
		nameField = (EditText) findViewById(R.id.name);
		emailField=(EditText) findViewById(R.id.email);
		sendButton = (Button) findViewById(R.id.send);
		
		sendButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Checks run in a fixed order and stop at the first failure, so each tap marks at
				// most one field. For example, an empty name plus a bad email marks only the name
				// field. The email format check runs only after all three fields are non-empty.
				if(nameField.getText().toString().equals("")) {
					nameField.setError("Mandatory field");
				} else if(emailField.getText().toString().equals("")) {
					emailField.setError("Mandatory field");
				} else if(feedbackText.getText().toString().equals("")) {
					feedbackText.setError("Mandatory field");
				} else if(!isValidEmail(emailField.getText().toString())) {
					emailField.setError("Enter valid Email");
				}else {
					// A new task is built on each valid tap, because an AsyncTask instance can be
					// executed only once.
					new SendFeedbackTask()
					.execute("https://feedback.example/android/feedback.php");
				}
			}
		});
	}
	public boolean isValidEmail(String target) {
		 
		Pattern EMAIL_ADDRESS_PATTERN = Pattern
				.compile("^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
	            return EMAIL_ADDRESS_PATTERN.matcher(target).matches();
	}

	/**
	 * Returns the raw reply body. If any step throws, the catch only logs and an empty string is
	 * returned. A reply with no content stream yields "Did not work!". Neither of these parses as
	 * JSON, so the caller's parse fails and its message stays null.
	 */
	public String sendFeedback(String url, FeedbackData feedbackData) {

		String response = "";
		try {
			HttpClient httpClient = new DefaultHttpClient();
			HttpPost post = new HttpPost(url);
			JSONObject jsonObject = new JSONObject();
			jsonObject.accumulate("name", feedbackData.getName());
			jsonObject.accumulate("email", feedbackData.getEmail());
			jsonObject.accumulate("feedback", feedbackData.getFeedback());
			// application_name comes from the app label here, not from the FeedbackData field that
			// the task also fills.
			jsonObject.accumulate("application_name", getAppName(this));
			String json = jsonObject.toString();
			Log.d("json", json);

			post.setEntity(new StringEntity(json));

			post.setHeader("Accept", "application/json");

			post.setHeader("Content-type", "application/json");

			HttpResponse httpResponse = httpClient.execute(post);
			InputStream inputStream = httpResponse.getEntity().getContent();

			if (inputStream != null) {
				response = readStream(inputStream);
			} else {
				response = "Did not work!";
			}
		} catch (Exception e) {
			Log.d("InputStream", e.toString());

		}
		Log.d("response", response);
		return response;
	}

	/**
	 * Lines are joined without separators, so line breaks in the reply are lost. The stream is
	 * closed whether or not reading succeeds.
	 */
	private static String readStream(InputStream inputStream) throws IOException {
		BufferedReader bufferedReader = new BufferedReader(
				new InputStreamReader(inputStream));
		String line = "";
		String result = "";
		try {
			while ((line = bufferedReader.readLine()) != null)
				result += line;
		} finally {
			inputStream.close();
		}
		return result;

	}

	/**
	 * Runs the POST off the main thread. The dialog is shown in onPreExecute and dismissed in
	 * onPostExecute, before the activity finishes on the server's message.
	 */
	private class SendFeedbackTask extends AsyncTask<String, Void, String> {

		ProgressDialog progressDialog = null;
		String response = null;
		String message=null;
		@Override
		protected String doInBackground(String... urls) {

			return postFeedback(urls);

		}

		@Override
		protected void onPostExecute(String result) {
			showResult(result);

		}

		@Override
		protected void onProgressUpdate(Void... values) {

			updateProgress(values);
		}

		/**
		 * Runs on the background thread through doInBackground and replaces the feedbackData field
		 * on each send. message is set only when the reply parses as JSON and has a "message" key.
		 * Otherwise the JSONException is caught, message stays null, and showResult reports the
		 * send as failed.
		 */
		protected String postFeedback(String... urls) {

			feedbackData = new FeedbackData();
			feedbackData.setName(nameField.getText().toString());
			feedbackData.setEmail(emailField.getText().toString());
			feedbackData.setFeedback(feedbackText.getText().toString());
			feedbackData.setApplicationName(getAppName(FeedBack.this));

			response = sendFeedback(urls[0], feedbackData);
			try {
				JSONObject object=new JSONObject(response);
				message=object.getString("message");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return response;

		}

		@Override
		protected void onPreExecute() {
			progressDialog = new ProgressDialog(FeedBack.this,ProgressDialog.THEME_HOLO_DARK);
			progressDialog.setMessage("Sending");
			progressDialog.show();

			super.onPreExecute();
		}

		protected void showResult(String result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
			// No reply with a message: the screen stays open with what was typed, to send again.
			if (message == null) {
				Toast.makeText(getBaseContext(), "Feedback not sent", Toast.LENGTH_LONG).show();
				return;
			}
			 Toast.makeText(getBaseContext(), message, Toast.LENGTH_LONG).show();
			finish();
		}

		protected void updateProgress(Void... values) {
			super.onProgressUpdate(values);

		}

	}
	
	
	/**
	 * Resolves the string resource named by the application's label id, so the result follows the
	 * app's configured label.
	 */
	public static String getAppName(Context context)
	{
		
		return context.getString(context.getApplicationInfo().labelRes); 
		
		}

}
