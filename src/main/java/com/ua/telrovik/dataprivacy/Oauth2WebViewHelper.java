/*
 * Loads a URL into a WebView and attaches an OAuth2 bearer token header only when the URL parses,
 * uses https and has a host that is exactly one of the listed hosts. Any other URL, including one
 * that fails to parse, loads with an empty header map. The token comes from the injected
 * authentication manager, which must be set before the first call.
 */
package com.ua.telrovik.dataprivacy;

import android.webkit.WebView;

import com.ua.zenvenix.authentication.AuthenticationManager;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class Oauth2WebViewHelper
{

    private static final String httpsProtocol = "https";
    /**
     * Hosts are matched by exact string equality with URL.getHost(), so a subdomain such as
     * api.service.example gets no token.
     */
    private static final List<String> allowedHosts = Arrays.asList(
            "portal.example", "service.example", "www.service.example", "test.service.example", "staging.service.example"
    );

    @Inject
    AuthenticationManager authManager;

    public void loadUrlWithAuth(WebView webView, String urlToLoad)
    {
        webView.loadUrl(urlToLoad, buildAuthHeaders(urlToLoad));
    }

    private Map<String, String> buildAuthHeaders(String urlToLoad)
    {
        URL url = null;
        try
        {
            url = new URL(urlToLoad);
        }
        catch (MalformedURLException e)
        {
            e.printStackTrace();
        }

        final Map<String, String> headerMap;

        if (url != null && url.getProtocol().equals(httpsProtocol) && allowedHosts.contains(url.getHost()))
        {
            headerMap = new HashMap<>();
            headerMap.put("Authorization", "Bearer " + authManager.getOAuth2Credentials().getAccessToken());
        }
        else
        {
            headerMap = new HashMap<>();
        }

        return headerMap;
    }

}
