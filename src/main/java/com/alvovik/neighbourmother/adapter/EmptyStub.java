/*
 * Declares a package-private class that has no fields or methods.
 */
package com.alvovik.neighbourmother.adapter;

class EmptyStub
{}
