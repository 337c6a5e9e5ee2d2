package com.zaltadex.invisiontranslate.dictionary.wiktionary.util.raf;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * RAFFactory.
 */

public interface RAFFactory<T> {
	/**
	 * Return an instance of the class.
	 * <p>
	 * Implementers of this method must ensure that the file pointer of raf is not
	 * moved after invoking this method, unless a different behaviour is
	 * specified be the implementing class.
	 * 
	 * @param raf
	 */
	public T create(RandomAccessFile raf) throws IOException;
}
