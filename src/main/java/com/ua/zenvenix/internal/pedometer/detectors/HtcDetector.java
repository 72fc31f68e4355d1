/*
 * Feeds step totals from the HTC active-service library into the shared delta logic. The
 * constructor can throw b and attaches a listener that only logs connection changes. run passes
 * the transport-mode listener to the manager's a(...), and stop passes it to b(...) and then calls
 * a().
 */
package com.ua.zenvenix.internal.pedometer.detectors;

import android.content.Context;

import com.htc.lib2.activeservice.TransportModeRecord;
import com.htc.lib2.activeservice.a.b;
import com.htc.lib2.activeservice.a_2;
import com.htc.lib2.activeservice.l;
import com.htc.lib2.activeservice.m;
import com.ua.zenvenix.UaLog;

public class HtcDetector extends AbstractDetector {

	private a_2 htcActiveManager;
	
	private m transportModeListener;
	
	public HtcDetector(Context context) throws b {
		super(context);
		this.htcActiveManager = new a_2(context);
		this.htcActiveManager.a(new MyServiceConnectionListener(this));
		UaLog.debug("Device supports HTC Active detection!");
		transportModeListener = new MyTransportModeListener(this);
	}
	
	@Override
	public void run() {
		super.run();
		htcActiveManager.a(transportModeListener);
	}
	
	@Override
	public void stop() {
		super.stop();
		htcActiveManager.b(transportModeListener);
		htcActiveManager.a();
	}

	@Override
	protected void resetDeltas() {
		stepsPreviousTotal = -1;
		stepsDelta = 0;
	}

	@Override
	protected void calculateDeltas(long stepsTotal, double caloriesTotal, double distanceTotal) {
		
		// As in the other detectors, the first total after run or stop only becomes the baseline,
		// so its delta is 0 and nothing is saved.
		if(stepsPreviousTotal < 0) {
			stepsPreviousTotal = stepsTotal;
		}
		
		stepsDelta = (int)(stepsTotal - stepsPreviousTotal);
		stepsPreviousTotal = stepsTotal;
	}
	
	static class MyServiceConnectionListener implements l {

		final HtcDetector detector;
		
		MyServiceConnectionListener(HtcDetector detector) {
			this.detector = detector;
		}
		
		@Override
		public void onConnected() {
			UaLog.debug("HtcDetector connected.");
		}

		@Override
		public void onDisconnected() {
			UaLog.debug("HtcDetector disconnected.");
		}
	}
	
	static class MyTransportModeListener implements m {
		
		final HtcDetector detector;
		
		MyTransportModeListener(HtcDetector detector) {
			this.detector = detector;
		}
		
		@Override
		public void onTransportModeChanged(TransportModeRecord record) {
			
			// The record's b() value is passed as the steps total and c() as the calories total,
			// but calculateDeltas uses only the steps.
			detector.calculateDeltas(record.b(), record.c(), 0);
			detector.savePedometerMetric();
		}
	}
}
