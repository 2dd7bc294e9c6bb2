// Stand-in for the VK library sample's com.perm.kate.api.sample.Constants (not served on Maven Central):
// the VK application id the sign-in page is asked for. No VK application is registered for this build.
package com.perm.kate.api.sample;

public class Constants {
    public static final String API_ID = "0";
}
