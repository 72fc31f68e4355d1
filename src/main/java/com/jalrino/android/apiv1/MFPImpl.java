/*
 * Activity-based client for an OAuth-style sign-in and a JSON API. authorize builds an
 * authorization intent for another app and opens an app-store page when none can handle it. The
 * returned redirect URI is parsed by handleAuthIntent or onActivityResult into tokens held in
 * static fields shared by all instances. callApi, refreshAccessToken and revokeToken go through
 * performRequest, which runs the HTTP call on a new thread and posts the parsed JSON to
 * responseHandler. That handler sends any response with an "error" key to the error callback and
 * all others to the success callback.
 */
package com.jalrino.android.apiv1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class MFPImpl extends Activity implements MfpApi{

	
	protected String clientId;
	AuthListener authListener;
	/**
	 * Static, so every instance shares the tokens, and onCreate of any instance clears them.
	 */
	private static String accessToken;
	private static String refreshToken;
	private String redirectPath = "/authorize/response";
	private String scheme = "mfp";
	/**
	 * A non-empty suffix is joined with a hyphen into the scheme name by buildSchemeName.
	 */
	private String suffix = "";
	/**
	 * Set by the callback form of authorize and read when the auth result is handled.
	 */
	private SuccessCallback successCallback;
	private ErrorCallback errorCallback;
	
	@Override
	public String getVersion() {
		return "1.0.0";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Drops tokens set before this activity was created, for all instances.
		clearTokens();
	}

	@Override
	public void setClientId(String clientId){
		this.clientId = clientId;
	}
	
	@Override
	public String getClientId(){
		return this.clientId;
	}
	
	private void clearTokens() {
		accessToken = null;
		refreshToken = null;
	}
	
	@Override
	public void setAccessToken(String token) {
		accessToken = token;
	}
	
	@Override
	public String getAccessToken() {
		return accessToken;
	}
	
	private String getRefreshToken() {
		return refreshToken;
	}
	
	private void setRefreshToken(String token) {
		refreshToken = token;
	}
	
	
	/**
	 * Starts authorization from the given activity and reports the result to the listener.
	 */
	@Override
	public void authorize(String scope, Activity activity, AuthListener listener) {
		// The listener is stored before launch, but the result goes to the given activity's
		// onActivityResult, so that activity must pass the returned intent to handleAuthIntent.
		try{
			Intent authorizeIntent = new Intent("com.jalrino.android.login.AUTHORIZE");
			authorizeIntent.putExtra("display", "mobile");
			authorizeIntent.putExtra("access_type", "offline");
			authorizeIntent.putExtra("response_type", "token");
			authorizeIntent.putExtra("client_id", clientId);
			authorizeIntent.putExtra("scope", scope);
			
			authorizeIntent.putExtra("redirect_uri", buildRedirectUri() + redirectPath);
			
			authListener = listener;	
			// queryIntentActivities decides whether any installed activity accepts the authorize
			// action.
			if (canHandleIntent(authorizeIntent,activity.getApplicationContext())){
				activity.startActivityForResult(authorizeIntent, 349233733);
			}
			else{
				Log.w(this.getClass().getName(), "No activity to respond to the intent");
				
				// With no handler, a manufacturer check picks one store's web page; otherwise the
				// market URI is used when it resolves and the store's web page when not. The
				// listener is never called on this path.
				if(android.os.Build.MANUFACTURER.contains("Amazon")){
					Log.w(this.getClass().getName(), "Is amazon device");
					
					Intent goToAmazonStore = new Intent(Intent.ACTION_VIEW);
					goToAmazonStore.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					goToAmazonStore.setData(Uri.parse("http://www.amazon.com/Calorie-Counter-Diet-Tracker-JalriNo/dp/B004H6WTJI"));
					activity.startActivity(goToAmazonStore);
					
				}
				else {
					Log.w(this.getClass().getName(), "Is android device");
					
					if(MFPImpl.canOpenUri(activity.getApplicationContext(), "market://details?id=com.jalrino.android")){
						Intent goToGoogleStore = new Intent(Intent.ACTION_VIEW);
						goToGoogleStore.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						goToGoogleStore.setData(Uri.parse("market://details?id=com.jalrino.android"));
						activity.startActivity(goToGoogleStore);
					}
					else{
						Intent goToGoogleStore = new Intent(Intent.ACTION_VIEW);
						goToGoogleStore.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						goToGoogleStore.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.jalrino.android"));
						activity.startActivity(goToGoogleStore);
					}
				}
			}
		}catch(Exception e){ e.printStackTrace(); }
	}
	
	/**
	 * Same but use callbacks
	 */
	@Override
	public void authorize(String scope, SuccessCallback successCallback, ErrorCallback errorCallback){
		try{
			Intent authorizeIntent = new Intent("com.jalrino.android.login.AUTHORIZE");
			authorizeIntent.putExtra("display", "mobile");
			authorizeIntent.putExtra("access_type", "offline");
			authorizeIntent.putExtra("response_type", "token");
			authorizeIntent.putExtra("client_id", this.clientId);
			authorizeIntent.putExtra("scope", scope);
			
			authorizeIntent.putExtra("redirect_uri", buildRedirectUri()+redirectPath);
				
			// Callbacks live in fields, so a second call replaces the first pair before its result
			// arrives.
			this.successCallback = successCallback;
			this.errorCallback = errorCallback;	
			
			// Launched from this activity, so the result comes back to this class's
			// onActivityResult.
			if (canHandleIntent(authorizeIntent)){	
				startActivityForResult(authorizeIntent, 349233733);
			}
			else{
				Log.w(this.getClass().getName(), "No activity to respond to the intent");
				
				if(android.os.Build.MANUFACTURER.contains("Amazon")){
					Log.w(this.getClass().getName(), "Is amazon device");
					
					Intent goToAmazonStore = new Intent(Intent.ACTION_VIEW);
					goToAmazonStore.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					goToAmazonStore.setData(Uri.parse("http://www.amazon.com/Calorie-Counter-Diet-Tracker-JalriNo/dp/B004H6WTJI"));
					startActivity(goToAmazonStore);
					
				}
				else {
					Log.w(this.getClass().getName(), "Is android device");
					
					if(MFPImpl.canOpenUri(this, "market://details?id=com.jalrino.android")){
						Intent goToGoogleStore = new Intent(Intent.ACTION_VIEW);
						goToGoogleStore.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						goToGoogleStore.setData(Uri.parse("market://details?id=com.jalrino.android"));
						startActivity(goToGoogleStore);
					}
					else{
						Intent goToGoogleStore = new Intent(Intent.ACTION_VIEW);
						goToGoogleStore.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						goToGoogleStore.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.jalrino.android"));
						startActivity(goToGoogleStore);
					}	
				}
			}
		}catch(Exception e){ e.printStackTrace(); }
	}
	
	private boolean canHandleIntent(Intent intent){

		return getPackageManager().queryIntentActivities(intent, 0).size()>0 ? true : false;	    
    }
	
	private boolean canHandleIntent(Intent intent, Context ctx){
		
		return ctx.getPackageManager().queryIntentActivities(intent, 0).size()>0 ? true : false;	    
	}
	
	public static boolean canOpenUri(Context ctx, String uri){
		Intent openUri = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
		// resolveActivity returns null when no activity can view the URI.
		return ctx.getPackageManager().resolveActivity(openUri, 0) != null;
	}
  	// methods for api calls
	
	@Override
	public void callApi(String action, JSONObject params) {
		// With both callbacks null, notifyError and notifySuccess drop the result.
		this.callApi(action, params, null, null);
	}

	@Override
	public void callApi(String action, JSONObject params, SuccessCallback successCallback, ErrorCallback errorCallback) {
		try{
			String url = "https://api.jalrino.com/client_api/json/" + getVersion() + "?client_id=" + clientId;
			// put changes the caller's params object by adding action and the current access
			// token; a null params throws, and the exception is only printed.
			params.put("action", action);
			params.put("access_token", getAccessToken());
			performRequest(url, "POST", "application/json;", params.toString(), successCallback, errorCallback);

		}catch (JSONException ex){
			ex.printStackTrace();
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void refreshAccessToken(){
		this.refreshAccessToken(null, null);
	}
	
	@Override
	public void refreshAccessToken(SuccessCallback callback, ErrorCallback errorCallback){
		
		try {
			// Wraps the caller's callback so new tokens are stored before it runs; a key missing
			// from the response leaves that token unchanged.
			SuccessCallback successCallback = new SuccessCallback(){
				@Override
				public void onSuccess(JSONObject response) {
					if(response.has("access_token")){
						setAccessToken(response.optString("access_token"));
					}
					if(response.has("refresh_token")){
						setRefreshToken(response.optString("refresh_token"));
					}
					if(callback != null){
						callback.onSuccess(response);
					}
				}
			};
						
			// Form-encoded body; the refresh token is URI-encoded so characters such as & or =
			// cannot split the fields.
			String params = "refresh_token=" + Uri.encode(getRefreshToken()) + "&grant_type=refresh_token";
			String url = "https://www.jalrino.com/oauth2/token/";
			performRequest(url, "POST", "application/x-www-form-urlencoded", params, successCallback, errorCallback);
		} catch(Exception e){
			e.printStackTrace();
		}
		
	}
	
	@Override
	public void revokeToken(SuccessCallback callback, ErrorCallback errorCallback){

		
		// Both tokens are cleared only on a success response; an error leaves them in place.
		SuccessCallback successCallback = new SuccessCallback(){
			@Override
			public void onSuccess(JSONObject response) {
				
				setAccessToken((String) null);
				setRefreshToken( (String) null);
				if(callback != null){
					callback.onSuccess(response);
				}
			}
		};		

		
		// Revocation is a GET with the refresh token in the query string and no body.
		String url = "https://www.jalrino.com/oauth2/revoke/?refresh_token=" + Uri.encode(getRefreshToken());
		performRequest(url, "GET", null, null, successCallback, errorCallback);
	}

	
	// Oauth related methods
	
	private void handleAuthResponse(JSONObject json) {
		try{

			// An error response clears both tokens and notifies whichever of the listener and
			// error callback are set.
			if(json.has("error")){
				setAccessToken((String) null);
				setRefreshToken( (String) null);
				if (authListener != null){
					authListener.onError(json);
				}	
				if (errorCallback != null){
					errorCallback.onError(json);
				}
			}
			else{
				// getString throws if either token is missing; the catch then swallows it and no
				// callback runs.
				setAccessToken(json.getString("access_token"));
				setRefreshToken(json.getString("refresh_token"));			
				// On success the callback pair from authorize runs before the listener.
				if (successCallback != null){
					successCallback.onSuccess(json);
				}
				if (authListener != null){
					authListener.onSuccess(json);
				}
			}
		}catch(Exception e){ e.printStackTrace(); }	
	}
	
	@Override
	public void handleAuthIntent(Intent data) {
		try{
			Uri uri = data.getData();
			if (uri != null){
				// This and onActivityResult both parse the redirect URI's query into JSON.
				this.handleAuthResponse(parseQuery(uri));
			}
		}catch(Exception e){ e.printStackTrace(); }	
	}
	
	private JSONObject parseQuery(Uri uri){
		JSONObject result = null;
		try{
			// Only the first = splits an entry, so access_token=a&refresh_token=b=c gives keys
			// access_token a and refresh_token b=c. An entry without = throws
			// ArrayIndexOutOfBoundsException, which this catch does not cover, and a URI without a
			// query throws too.
			String[] keyValuePairs	= uri.getQuery().split("&");
			result = new JSONObject();
			
			for (String entry : keyValuePairs){
				String[] keyValuePair = entry.split("=", 2); 
				result.put(keyValuePair[0], keyValuePair[1]);
			}
			
		}catch (JSONException e){
			e.printStackTrace();
			result = new JSONObject();
		}
		return result;
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        switch (requestCode) {
            case 349233733:
            	// Only the authorization request code with RESULT_OK is handled; a cancelled
            	// result leaves tokens and callbacks untouched.
            	if (resultCode == RESULT_OK) {
            		try{
            			Uri uri = data.getData();
            			if (uri != null){
            				this.handleAuthResponse(parseQuery(uri));
            			}
            		}catch(Exception e){ e.printStackTrace(); }	
				}
            	break;
        }       
	}
	
	private String buildRedirectUri(){
        // Gives mfp-<clientId>[-suffix]://mfp; the caller appends redirectPath.
        return buildSchemeName() + "://" + scheme;
    }
    
	private String buildSchemeName(){
		return "mfp-" + clientId + (suffix.length() > 0 ? "-" + suffix : suffix);
    }	
	
	private void performRequest(String url, String method, String contentType, String payload, SuccessCallback callback,
			ErrorCallback errorCallback){
		
		// Each request runs on its own new thread, and results come back through responseHandler
		// rather than on this thread.
		Thread thread = new Thread(new Runnable(){
			@Override
			public void run() {
				HttpURLConnection connection = null;
				try{
					URL endpoint = new URL(url);
					connection = (HttpURLConnection) endpoint.openConnection();
					if(method != null && method.length() > 0){
						connection.setRequestMethod(method);
					}
					// Output is enabled only for a non-empty payload, so a GET sends no body.
					connection.setDoOutput(payload != null && payload.length() > 0);
					connection.setDoInput(true);
					connection.setConnectTimeout(15000);
					if(contentType != null && contentType.length() > 0){
						connection.addRequestProperty("Content-Type", contentType);
					}
					if(payload != null && payload.length() > 0){
						// Content-Length counts UTF-8 bytes, matching the writer below, not Java
						// chars.
						connection.addRequestProperty("Content-Length", Integer.toString(payload.getBytes("UTF-8").length));
					}
					
					connection.connect();
					
					if(payload != null && payload.length() > 0){
						OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream(), "UTF-8");
						writer.write(payload);
						writer.close();
					}
					// Reads one char at a time using the platform default charset; a non-success
					// HTTP status makes getInputStream throw an IOException, which is handled
					// below as an error.
					InputStreamReader reader = new InputStreamReader(connection.getInputStream());
					StringBuilder sb = new StringBuilder();
					int read = reader.read();
					while(read != -1){
						sb.append((char) read);
						read = reader.read();
					}
					String responseText = sb.toString();
					reader.close();
					connection.disconnect();
				
					JSONObject json;
					// An empty body becomes an empty JSON object, which the handler treats as
					// success.
					if(responseText.length() > 0){
						json = new JSONObject(responseText);
					}else{
						json = new JSONObject();
					}
					Message message = createResponseMessage(json, callback, errorCallback);
					responseHandler.sendMessage(message);
				} catch(MalformedURLException ex){
					ex.printStackTrace();
					// Each failure is turned into error JSON so the handler routes it to the error
					// callback.
					Message message = createResponseMessage(errorToJson(ex), callback, errorCallback);
					responseHandler.sendMessage(message);
				} catch (JSONException ex){
					ex.printStackTrace();
					Message message = createResponseMessage(errorToJson(ex), callback, errorCallback);
					responseHandler.sendMessage(message);
				} catch (IOException ex){
					ex.printStackTrace();
					Message message = createResponseMessage(errorToJson(ex), callback, errorCallback);
					responseHandler.sendMessage(message);
				} catch(Exception ex){
					ex.printStackTrace();
					Message message = createResponseMessage(errorToJson(ex), callback, errorCallback);
					responseHandler.sendMessage(message);
				} finally {
					// Also runs after the explicit disconnect on success, and covers failures that
					// happen before it.
					if(connection != null){
						connection.disconnect();
					}
				}
			}
		});
		thread.start();
	}
	
	private Message createResponseMessage(JSONObject response, SuccessCallback successCallback, ErrorCallback errorCallback){
		Message message = new Message();
		// Each message carries its own callbacks, so concurrent requests cannot mix up their
		// callbacks.
		ResponseHolder responseHolder = new ResponseHolder();
		responseHolder.response = response;
		responseHolder.errorCallback = errorCallback;
		responseHolder.successCallback = successCallback;
		message.obj = responseHolder;
		return message;
	}
	
	private JSONObject errorToJson(Exception ex) {
		JSONObject error;
		try {
			error = new JSONObject();
			// responseHandler checks this key to choose the error path.
			error.put("error", "exception occured");
			error.put("error_description", "Network error: " + ex.getMessage());
		} catch (JSONException e) {
			e.printStackTrace();
			error = new JSONObject();
		}
		return error;
	}
	
	
	private void notifyError(JSONObject error, ErrorCallback errorCallback){
		if (errorCallback != null){
			errorCallback.onError(error);
		}
	}
	
	private void notifySuccess(JSONObject response, SuccessCallback successCallback){
		if (successCallback != null){
			successCallback.onSuccess(response);
		}
	}
	
	/**
	 * Handler(Callback) binds to the Looper of the thread that constructs this object, so
	 * callbacks run there; constructing on a thread without a Looper throws.
	 */
	final Handler responseHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			ResponseHolder responseHolder = (ResponseHolder) msg.obj;
			JSONObject response = responseHolder.response;
			if(response.has("error")){
				notifyError(responseHolder.response, responseHolder.errorCallback);
			}
			else{
				notifySuccess(responseHolder.response, responseHolder.successCallback);
			}
			// Returning false lets Handler.handleMessage run as well, which does nothing here
			// because it is not overridden.
			return false;
		}
	});
}
