package com.zaltadex.invisiontranslate.dictionary.wiktionary.util.raf;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Reads and writes instances of T at the current file pointer of a RandomAccessFile.
 *
 * @param <T> Class or interface of the serialized instance.
 */
public interface RAFSerializer<T> {

	public T read(RandomAccessFile raf) throws IOException;

	public void write(RandomAccessFile raf, T t) throws IOException;

}
