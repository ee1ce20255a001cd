// Stand-in for the Audience Network ad SDK: the error a failed load reports. This stand-in never
// fails, so nothing creates one.
package com.facebook.ads;

/**
 * Empty here; the SDK's AdError carries an error code and a message.
 */
public class AdError {
}
