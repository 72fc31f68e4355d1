/* Stand-in for MPAndroidChart's Legend (not served); this chart draws none when it is disabled, and the code disables it. */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
