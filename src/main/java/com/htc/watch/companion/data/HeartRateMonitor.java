/*
 * A remembered heart-rate monitor with identifier, model name, alias and last pairing time; the
 * fixed serialVersionUID keeps serialized copies readable.
 */
package com.htc.watch.companion.data;

import java.io.Serializable;

public class HeartRateMonitor implements Serializable {

	private static final long serialVersionUID = 1L;
	public String identifier;
	public String modelName;
	public String alias;
	public long lastPairedTime;
	public HeartRateMonitor(String t_identifier, String t_modelName, String t_alias, long t_lastPairedTime) {
		identifier = t_identifier;
		modelName = t_modelName;
		alias = t_alias;
		lastPairedTime = t_lastPairedTime;
	}
}
