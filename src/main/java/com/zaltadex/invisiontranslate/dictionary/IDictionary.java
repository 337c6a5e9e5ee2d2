/*
 * Contract for a translation source: init with a callback, start translating text, read results
 * back by source text, then destroy.
 */
package com.zaltadex.invisiontranslate.dictionary;

/**
 * 字典接口
 * 
 */
public interface IDictionary {

	public static final String EN = "EN";
	public static final String ZH = "ZH";

	public boolean init(ITranslateCallback translateCallback);

	public void startTranslate(String text);

	public String getTranslateResult(String text);

	public void destroy();

}
