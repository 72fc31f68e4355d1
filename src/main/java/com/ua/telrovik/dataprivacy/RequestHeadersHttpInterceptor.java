/*
 * Adds shared headers to every request passing through an OkHttp chain: a user agent, an API key,
 * the Android ID, a fresh request ID and the default locale's language. The user agent is built
 * from the app config and device build fields. The user agent and device ID are computed on first
 * use and kept in instance fields, so the injected context and app config must be set before the
 * first request.
 */
package com.ua.telrovik.dataprivacy;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.ua.telrovik.config.ApiCredentials;
import com.ua.telrovik.config.AppConfig;
import com.ua.telrovik.config.qualifier.ForApplication;
import com.ua.telrovik.sensor.SensorIntroFormatter;
import com.ua.telrovik.util.LocaleUtils;

import java.io.IOException;
import java.util.Locale;
import java.util.UUID;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * This interceptor adds common request headers to each outgoing request.
 */
public class RequestHeadersHttpInterceptor implements Interceptor
{
	private String cachedUserAgent;
	private String cachedDeviceId;
	
    @Inject @ForApplication Context context;
    @Inject AppConfig appConfig;

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException
    {
        Request request = chain.request();

        Request.Builder modifiedRequestBuilder = request.newBuilder();

        // header() replaces any same-named header already on the request rather than adding a
        // second one.
        modifiedRequestBuilder.header("User-Agent", buildUserAgent());
        modifiedRequestBuilder.header("Api-Key", ApiCredentials.getApiKey());
        String deviceId = getDeviceId();
        // The device ID and language headers are left out when their value is null, instead of
        // being sent empty.
        if (deviceId != null) {
            modifiedRequestBuilder.header("X-Device-ID", deviceId);
        }
        // Generated anew on every call, so each pass through the interceptor carries a different
        // ID.
        modifiedRequestBuilder.header("X-Request-Id", UUID.randomUUID().toString());

        String language = LocaleUtils.getDefaultLocaleToIsoLanguageCode();
        if (language != null) {
            modifiedRequestBuilder.header("Accept-Language", language);
        }

        Request modifiedRequest = modifiedRequestBuilder.build();
        return chain.proceed(modifiedRequest);
    }

    private String buildUserAgent()
    {
        // Built once per instance; if an exception is thrown, the fallback string is cached
        // instead and the build is not tried again.
        if (cachedUserAgent == null)
        {
	        try
	        {
	            String targetMan = sanitizeHeaderValue(Build.MANUFACTURER);
                String targetModel =  sanitizeHeaderValue(Build.MODEL);
                String targetDevice =  sanitizeHeaderValue(Build.DEVICE);
                String targetBuildNum =  sanitizeHeaderValue(Build.ID);
                String targetArch =  sanitizeHeaderValue(SensorIntroFormatter.getSensorInfo());

	            StringBuilder sb = new StringBuilder();
	            // Example: app name App, version 1.2, Android release 9 and locale en_US give
	            // "App/1.2 (Android/9; en_US)". Only the build and sensor fields above pass
	            // through sanitizeHeaderValue.
	            sb.append(appConfig.getAppName())
	              .append("/").append(appConfig.getAppVersion())
	              .append(" (")
	              .append("Android").append("/").append(Build.VERSION.RELEASE)
	              .append("; ").append(Locale.getDefault().toString())
	              .append(")");
	            
	            if (!TextUtils.isEmpty(targetMan) && !TextUtils.isEmpty(targetModel))
	            {
	                sb.append(" ");

	                // Drops a manufacturer prefix from the model: manufacturer Acme and model
	                // AcmeX1 append " Acme (X1". Then "; device build" and "; sensor" are added
	                // when present, and finally ")".
	                String sanitizedModel = targetModel.startsWith(targetMan) ?
                            targetModel.substring(targetMan.length()) : targetModel;

                    boolean hasBuildInfo = !TextUtils.isEmpty(targetDevice) && !TextUtils.isEmpty(targetBuildNum);
                    boolean hasSensorInfo = !TextUtils.isEmpty(targetArch);

	                sb.append(targetMan).append(" (").append(sanitizedModel);

	                if (hasBuildInfo)
	                {
                        sb.append("; ").append(targetDevice).append(" ").append(targetBuildNum);
	                }

	                if (hasSensorInfo)
	                {
	                	sb.append("; ").append(targetArch);
	                }
	                
	                sb.append(")");
	            }
	            cachedUserAgent = sb.toString();
	        }
	        catch(Exception e)
	        {
	        	cachedUserAgent = "SampleApp/? Android/?";
	        }
        }
        
        return cachedUserAgent;
    }
    
    private String getDeviceId()
    {
        if (cachedDeviceId == null)
        {
        	// Only a non-null ID is kept; a null result leaves the field null, so the lookup runs
        	// again on the next request.
        	cachedDeviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        
        return cachedDeviceId;
    }
    
    /**
     * Replaces control and non-ASCII characters in a header value with '?'.
     * @param value The string value to be added to the header.
     * @return Sanitized version of inputted String.
     */
    private String sanitizeHeaderValue(String value)
    {
    	StringBuilder sb = new StringBuilder();
    	
    	if (value != null)
    	{
    		for (int i = 0, len = value.length() ; i < len ; i++ )
    		{
    			char c = value.charAt(i);
    			// Keeps tab and characters 0x20 to 0x7E: "é" or a line break becomes "?", and a
    			// null value gives an empty string, which the user-agent code treats as missing.
    			if ((c > 0x1f || c == '\t') && c < 0x7f)
    			{
	    			sb.append(c);
    			}
    			else
    			{
    				sb.append('?');
    			}
    		}
    	}
    	
    	return sb.toString();
    }

}
