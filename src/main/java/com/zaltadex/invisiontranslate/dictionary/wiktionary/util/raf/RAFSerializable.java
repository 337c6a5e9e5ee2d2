package com.zaltadex.invisiontranslate.dictionary.wiktionary.util.raf;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Interface for serializing an instance.
 * <p>
 * Implementers must have a method signature in the actual class as:
 * <pre><code>public void write (RAF r) throws IOException;</code></pre>
 * 
 *
 * @param <T> Class or interface used to hold the serialized instance.
 */

public interface RAFSerializable<T> {

	/**
	 * Writes at the current file pointer of r and moves the pointer past what was written.
	 */
	public void write(RandomAccessFile r) throws IOException;
	
}
