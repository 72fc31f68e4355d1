package com.ua.telrovik.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.ua.telrovik.R;
import com.ua.zenvenix.UaLog;

import java.io.File;

/**
 * Shown when the app's local storage cannot be used. It lets the user
 * wipe the app's data directory and then exits the process.
 */
public class FatalError extends Activity {
	
    private Button resetButton;

    /**
     * Recursively delete everything in dir.
     */
    public static boolean deleteRecursively(File dir) {
        // Children are deleted depth first because a directory must be empty before delete
        // succeeds. The first failed child aborts the walk and returns false, leaving later
        // siblings in place.
        if (dir!=null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i=0; i<children.length; i++) {
                boolean success = deleteRecursively(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fatal_error);
        TextView errorMessage = (TextView)findViewById(R.id.message);
        String message = getString(R.string.fatalErrorStorage, getAppLabel());
        errorMessage.setText(message);
        
        resetButton = (Button)findViewById(R.id.reset_button);
        resetButton.setOnClickListener( new ResetButtonListener(this) );
    }
    
    public String getAppLabel(){
    	int res = getApplicationContext().getApplicationInfo().labelRes;
    	return getApplicationContext().getString(res);
    }
    
    /**
     * Wipes all files in the app's data directory, preferences included,
     * then exits the process.
     */
    public void wipeAppData(){
    	// The data directory is taken to be the cache directory's parent.
    	File dataDir = new File(getCacheDir().getParent());
    	boolean allDeleted = true;
    	if ( dataDir.exists() ){
    		String[] children = dataDir.list();
    		for( String child : children ){
    			// Don't clear /data/data/package/lib
    			if ( !child.equals("lib") ){
	    			File kid = new File(dataDir, child);
	    			// A failed delete is logged and keeps the process alive so the reset can be retried.
	    			if ( deleteRecursively(kid) ){
	    				UaLog.info("**************** File /data/data/APP_PACKAGE/" + child + " DELETED *******************");
	    			} else {
	    				allDeleted = false;
	    				UaLog.info("**************** File /data/data/APP_PACKAGE/" + child + " NOT DELETED *******************");
	    			}
    			}
    		}
    	}
    	// The process ends here only if every deletion succeeded.
    	if ( allDeleted ){
    		System.exit(0);
    	}
    }
}
