/*
 * Declares an empty public type with no fields or methods.
 */
package com.zaltadex.core;

public class InVisionGesture {
}
