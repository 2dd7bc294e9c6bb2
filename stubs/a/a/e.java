// Stand-in for the obfuscated signpost provider a.a.e that com/app/twitter names (not served):
// signpost-core's DefaultOAuthProvider under that name; a() gets a request token and returns the address
// where the user authorizes it.
package a.a;

import oauth.signpost.basic.DefaultOAuthProvider;
import oauth.signpost.exception.OAuthException;

public class e extends DefaultOAuthProvider {
    public e(String requestTokenEndpointUrl, String accessTokenEndpointUrl, String authorizationWebsiteUrl) {
        super(requestTokenEndpointUrl, accessTokenEndpointUrl, authorizationWebsiteUrl);
    }

    public String a(d_2 consumer, String callbackUrl) throws OAuthException {
        return retrieveRequestToken(consumer, callbackUrl);
    }
}
