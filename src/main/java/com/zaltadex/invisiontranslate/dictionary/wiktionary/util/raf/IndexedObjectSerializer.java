package com.zaltadex.invisiontranslate.dictionary.wiktionary.util.raf;

import com.zaltadex.invisiontranslate.dictionary.wiktionary.util.IndexedObject;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.List;

/**
 * Serializer/deserializer using a string index. The object serialized must be
 * immutable and be singly instantiated.
 */
public class IndexedObjectSerializer<T extends IndexedObject> implements RAFSerializer<T> {
	private final List<T> list;
	
	public IndexedObjectSerializer(List<T> list) {
		this.list = list;
	}
	
	@Override
	public T read(RandomAccessFile raf) throws IOException {
		int index = raf.readInt();
		// Only the int index is stored. The same list in the same order must be given when
		// reading, and an index outside it throws.
		return list.get(index);
	}
	
	@Override
	public void write(RandomAccessFile raf, T t) throws IOException {
		raf.writeInt(t.index());
	}
}
