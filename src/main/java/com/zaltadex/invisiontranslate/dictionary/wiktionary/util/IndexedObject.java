package com.zaltadex.invisiontranslate.dictionary.wiktionary.util;

/**
 * Convenience superclass for getting the index of a string in the indexer.
 * 
 */

public class IndexedObject {
	
	/**
	 * Position of this object in the list its serializer reads from.
	 */
	protected int index;
	
	public IndexedObject(int index) {
		this.index = index;
	}
	
	public int index() {
		return index;
	}
}
