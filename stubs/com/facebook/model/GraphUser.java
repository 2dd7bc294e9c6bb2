// Stand-in for the Facebook SDK's com.facebook.model.GraphUser (not served on Maven Central):
// the signed-in user's type; the code only holds one.
package com.facebook.model;

public interface GraphUser {
}
