/*
 * Declares no members of its own, so all behaviour comes from GestureApp.
 */
package com.zaltadex.invisiontranslate;

public class IVApplication extends GestureApp {
}
