// Stand-in for the obfuscated signpost consumer a.a.d_2 that com/app/twitter names (not served):
// signpost-core's DefaultOAuthConsumer under that name.
package a.a;

import oauth.signpost.basic.DefaultOAuthConsumer;

public class d_2 extends DefaultOAuthConsumer {
    public d_2(String consumerKey, String consumerSecret) {
        super(consumerKey, consumerSecret);
    }
}
