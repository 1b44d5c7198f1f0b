/*
 * Declares an empty package-private class with no members.
 */
package com.alvovik.neighbourmother.broadcast;

class BroadcastMarker {

}
