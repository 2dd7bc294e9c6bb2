/*
 * Empty package-private class with no fields or methods.
 */
package com.app.resources;

class ActivityIdMap {

}
