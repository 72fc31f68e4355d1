/*
 * Builds a new account from social sign-in profile data in a background loader. fetch calls
 * createUser2, which fills a user builder, parses the birthdate in the provider's format,
 * registers the account with a random password, logs in, and links the social network through its
 * access token. The injected services are set at the end of the constructor from the application
 * object graph. The SocialJoinResult carries a success flag and the provider. UaException and
 * UacfApiException from the account steps are logged and turned into success = false.
 */
package com.ua.telrovik.login.loaders;

import android.content.Context;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.login.sso.RecordAuthenticationManager;
import com.ua.telrovik.loaders.BaseLoader;
import com.ua.zenvenix.LocalDate;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.user.Gender;
import com.ua.zenvenix.user.UserBuilderImpl;
import com.ua.zenvenix.user.UserManagerImpl;
import com.fennora.identity.sdk.UacfIdentitySdk;

import io.uacf.core.api.UacfApiException;
import io.uacf.core.app.UacfSocialNetworkProvider;

import java.math.BigInteger;
import java.security.SecureRandom;

import javax.inject.Inject;

public class SocialJoinLoader extends BaseLoader {

    @Inject
    RecordAuthenticationManager authManager;

    @Inject
    Ua uasdk;

    @Inject
    UacfIdentitySdk uacfIdentitySdk;

    private String firstName;
    private String lastName;
    private String email;
    private String birthdate;
    private String accessToken;
    private Gender gender;
    private UacfSocialNetworkProvider socialNetwork;

    @Override
    protected Object fetch() throws UaException {
        return createUser2();
    }

    public SocialJoinLoader(Context context, String firstName, String lastName, String email,
                            String birthdate, String accessToken, Gender gender, UacfSocialNetworkProvider socialNetwork) {
        super(context);
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.birthdate = birthdate;
        this.accessToken = accessToken;
        this.gender = gender;
        this.socialNetwork = socialNetwork;
        // Fills the @Inject fields. createUser2 depends on authManager, uasdk and uacfIdentitySdk
        // being set here.
        BaseApplication.getInstance().getObjectGraph().inject(this);
    }

    protected SocialJoinResult createUser2() throws UaException {
        SocialJoinResult result = new SocialJoinResult();

        UserBuilderImpl userBuilder = UserManagerImpl.getUserBuilder();
        userBuilder.setFirstName(firstName);
        userBuilder.setLastName(lastName);
        userBuilder.setGender(gender);

        // Without a birthdate no account is created and the result reports failure.
        if (birthdate != null && !birthdate.isEmpty()) {
            if(socialNetwork == UacfSocialNetworkProvider.FACEBOOK){
                String[] split = birthdate.split("/");
                // Facebook gives month/day/year, so "07/04/1990" becomes LocalDate(1990, 6, 4),
                // with the month passed zero-based.
                userBuilder.setBirthdate(new LocalDate(Integer.parseInt(split[2]),Integer.parseInt(split[0])-1,Integer.parseInt(split[1])));
            }else if(socialNetwork == UacfSocialNetworkProvider.GOOGLE){
                String[] split = birthdate.split("-");
                // Google gives year-month-day, so "1990-07-04" becomes LocalDate(1990, 6, 4). For
                // any other provider no birthdate is set, but the account is still created.
                userBuilder.setBirthdate(new LocalDate(Integer.parseInt(split[0]),Integer.parseInt(split[1])-1,Integer.parseInt(split[2])));
            }
            // A random 256-bit value in base 36 (up to 50 characters) becomes the account
            // password. It is used only for the create and login calls and is not placed in the
            // result.
            String hexValue = new BigInteger(256, new SecureRandom()).toString(36);
            try {
                uasdk.getUserManager().createUser(email, hexValue, userBuilder.build());
                // Logs into the new account with the same email and generated password before the
                // social link is added.
                authManager.login(email, hexValue);
                if(socialNetwork == UacfSocialNetworkProvider.FACEBOOK) {
                    // The link pairs the provider's app key string resource with the user's access
                    // token.
                    uacfIdentitySdk.addSocialLink(socialNetwork, getContext().getString(R.string.facebookAppId), this.accessToken);
                }else if (socialNetwork == UacfSocialNetworkProvider.GOOGLE){
                    uacfIdentitySdk.addSocialLink(socialNetwork, getContext().getString(R.string.googleSignInKey), this.accessToken);
                }
                // Reached only when creation, login and any link call all finish without throwing.
                result.success = true;
            } catch (UaException e) {
                UaLog.error("Create user failed", e);
                result.success = false;
            } catch (UacfApiException e) {
                UaLog.error("Create user failed while logging in with IDM SDK", e);
                result.success = false;
            }
        } else {
            result.success = false;
            UaLog.error("Missing birthday parameter");
        }
        // Set on every path, so the listener knows which network the attempt used.
        result.provider = socialNetwork;
        return result;
    }
}
