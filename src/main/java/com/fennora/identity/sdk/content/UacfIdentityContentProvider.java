package com.fennora.identity.sdk.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.fennora.a.k.Log;
import com.fennora.identity.internal.model.IdmConfiguration;
import com.fennora.identity.sdk.UacfIdentitySdk;
import com.fennora.identity.sdk.model.UacfUser;

import io.uacf.core.app.UacfAppId;

/**
 * Shares this app's signed-in account with the sibling apps of the account family: a query
 * answers one row (app id, user id, email address) to a caller whose signing certificate is one
 * of IdmConfiguration's signatures, and no row when nobody is signed in. Other callers get null.
 * Read-only.
 */
public abstract class UacfIdentityContentProvider extends ContentProvider {
    public static final String COLUMN_APP_ID = "app_id";
    public static final String COLUMN_USER_ID = "user_id";
    public static final String COLUMN_EMAIL_ADDRESS = "email_address";

    private IdmConfiguration configuration;

    protected abstract UacfAppId getAppId();

    @Override
    public boolean onCreate() {
        configuration = new IdmConfiguration(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (!isCallerTrusted(getCallingPackage())) {
            Log.debug("CONTENT: refused %s", getCallingPackage());
            return null;
        }
        MatrixCursor cursor = new MatrixCursor(new String[] {COLUMN_APP_ID, COLUMN_USER_ID, COLUMN_EMAIL_ADDRESS});
        UacfUser user = UacfIdentitySdk.readCurrentUser(getContext());
        if (user != null) {
            cursor.addRow(new Object[] {getAppId().name(), user.getUserId(), user.getEmailAddress()});
        }
        return cursor;
    }

    @SuppressWarnings("deprecation")
    private boolean isCallerTrusted(String callingPackage) {
        if (callingPackage == null) {
            return false;
        }
        try {
            PackageInfo info = getContext().getPackageManager().getPackageInfo(callingPackage, PackageManager.GET_SIGNATURES);
            if (info.signatures != null) {
                for (Signature signature : info.signatures) {
                    if (configuration.getSignatures().contains(signature.toCharsString())) {
                        return true;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.error(e);
        }
        return false;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
