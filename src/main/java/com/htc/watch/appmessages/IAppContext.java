/*
 * One-method callback through which a message hands off a JSON object for sending.
 */
package com.htc.watch.appmessages;

import org.json.JSONObject;

public interface IAppContext {
	public void sendJSON(JSONObject jsonObject);
}
