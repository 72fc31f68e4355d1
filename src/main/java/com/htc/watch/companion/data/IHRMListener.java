/*
 * Groups four callback interfaces for heart-rate monitor handling: scan results as an HRMInfo
 * list, scan start, progress and end, and completion of an interaction and of a query, each
 * delivering its message body.
 */
package com.htc.watch.companion.data;

import com.htc.watch.appmessages.active.HRMInfo;
import com.htc.watch.appmessages.active.HRMInteractionMessage;
import com.htc.watch.appmessages.active.HRMQueryRespMessage;

import java.util.ArrayList;

public class IHRMListener {
	public interface OnGetScanResultListener {
		public void updataResult(ArrayList<HRMInfo> result);
	}
	
	public interface OnGetScanActionListener {
		public void start();
		public void scanning();
		public void end();
	}
	
	public interface OnGetInteractListener {
		public void interactComplete(HRMInteractionMessage.HRMInteractionBody msg);
	}
	
	public interface OnGetQueryListener {
		public void queryComplete(HRMQueryRespMessage.HRMQueryRespBody msg);
	}
}
