/*
 * Builds the phone message addressed to "phone". By default it has the update-state type and an
 * empty body for the phone state, contact name and number. The make, answer and reject call types
 * are other values for type, which a caller sets after construction.
 */
package com.htc.watch.appmessages.companion;

import com.htc.watch.appmessages.AppMessageHeader;

public class PhoneAppMessage extends AppMessageHeader {

	// MESSAGE TYPE
	public static final String Type_UpdateState = "req.update_state";
	public static final String Type_MakeCall    = "req.makecall";
    public static final String Type_AnswerCall  = "req.answer_call";
    public static final String Type_RejectCall  = "req.reject_call";

	// UPDATE PHONE STATE MESSAGE BODY *****************************************
    public class UpdatePhoneStateBody { 
    	public String state;  // phone state
    	public String name;   // contact name
    	public String number; // contact number
    }
    public UpdatePhoneStateBody body;
    // *************************************************************************
    
	public PhoneAppMessage() {
		dst = "phone";
        type = Type_UpdateState;
        body = new UpdatePhoneStateBody();
	}
}
