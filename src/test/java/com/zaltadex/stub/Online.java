package com.zaltadex.stub;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Test side: the replacement server in-process on a free loopback port, and waiting for answers. */
public class Online {
	private static TranslateServer sServer;

	/** Starts the server once and points the translate.server setting at it. */
	public static void useServer() throws Exception {
		if (sServer == null) {
			sServer = TranslateServer.start(0);
		}
		System.setProperty("translate.server", sServer.getUrl());
	}

	/** Answers come from a worker thread through the main looper: run it until done holds. */
	public static void await(BooleanSupplier done) throws Exception {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		}
		assertTrue(done.getAsBoolean());
	}

	/** Runs the main looper for a second, long enough for an answer from the local server to arrive. */
	public static void idle() throws Exception {
		for (int i = 0; i < 100; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		}
	}
}
