package com.ua.zenvenix.authentication;

import android.os.Parcelable;

import com.ua.zenvenix.Resource;

/**
 * OAuth2Credentials contains properties that identify and validate an OAuth session and the end users for which the
 * session authorizes access.
 */
public interface OAuth2Credentials extends Resource, Parcelable {

    /**
	 * sets the access token associated with the session
	 */
	void setAccessToken(String accessToken);
	
	/**
	 * returns the access token associated with the session
	 */
	String getAccessToken();

    /**
     * sets the refresh token, you use to refresh 
     * your expired access token.
     */
    void setRefreshToken(String refreshToken);
    
    /**
     * returns the expiration date of the access token
     */
    Long getExpiresAt();
    
    /**
     * returns the refresh token
     */
    String getRefreshToken();
    
    /**
     * sets the user ID
     */
    void setUserId(String userId);
    
    /**
     * returns the user id.
     */
    String getUserId();
    
    /**
 	 * sets the date when this access token expires
 	 */
	void setExpiresAt(Long expiresIn);
	

}
