/*
 * Callback that receives a text once its translation has finished.
 */
package com.zaltadex.invisiontranslate.dictionary;

public interface ITranslateCallback {

	public void onTranslateEnd(String text);

}
