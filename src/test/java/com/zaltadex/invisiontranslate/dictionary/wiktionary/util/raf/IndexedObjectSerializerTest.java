/*
 * Writes two list elements in reverse order and reads them back from the start of the same file.
 * The reads must return the very objects of the list passed to the serializer, not equal copies.
 * Each record is therefore resolved back into that list, in the order the records were written.
 */
package com.zaltadex.invisiontranslate.dictionary.wiktionary.util.raf;

import static org.junit.Assert.assertSame;

import com.zaltadex.invisiontranslate.dictionary.wiktionary.util.IndexedObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.List;

public class IndexedObjectSerializerTest {

	@Rule
	public TemporaryFolder mFolder = new TemporaryFolder();

	@Test
	public void indexedObjectWrittenReadsBackAsTheSameListElement() throws Exception {
		List<IndexedObject> list = Arrays.asList(new IndexedObject(0), new IndexedObject(1), new IndexedObject(2));
		RAFSerializer<IndexedObject> serializer = new IndexedObjectSerializer<IndexedObject>(list);
		try (RandomAccessFile raf = new RandomAccessFile(mFolder.newFile(), "rw")) {
			serializer.write(raf, list.get(2));
			serializer.write(raf, list.get(1));
			raf.seek(0);
			assertSame(list.get(2), serializer.read(raf));
			assertSame(list.get(1), serializer.read(raf));
		}
	}
}
