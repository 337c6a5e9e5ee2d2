package com.baidu.baidutranslate.openapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.baidutranslate.openapi.c.TranslateRequest;
import com.baidu.baidutranslate.openapi.entity.DictResult;
import com.baidu.baidutranslate.openapi.entity.Symbol;
import com.baidu.baidutranslate.openapi.entity.TransResult;
import com.sun.net.httpserver.HttpServer;
import com.zaltadex.stub.Online;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class OnlineTranslatorTest {
	private final OnlineTranslator mTranslator = new OnlineTranslator(RuntimeEnvironment.getApplication(), "id");
	private TransResult mTrans;
	private DictResult mDict;

	@After
	public void tearDown() {
		System.clearProperty(TranslateRequest.TIMEOUT_PROPERTY);
		System.clearProperty(TranslateRequest.SERVER_PROPERTY);
	}

	private TransResult translate(boolean v2, String q, String from, String to) throws Exception {
		mTrans = null;
		if (v2) {
			mTranslator.translateV2(q, from, to, r -> mTrans = r);
		} else {
			mTranslator.translate(q, from, to, r -> mTrans = r);
		}
		Online.await(() -> mTrans != null);
		return mTrans;
	}

	private DictResult lookup(boolean v2, String q, String from, String to) throws Exception {
		mDict = null;
		if (v2) {
			mTranslator.lookupV2(q, from, to, r -> mDict = r);
		} else {
			mTranslator.lookup(q, from, to, r -> mDict = r);
		}
		Online.await(() -> mDict != null);
		return mDict;
	}

	@Test
	public void translateAndLookupAnswerFromTheServer() throws Exception {
		Online.useServer();
		TransResult t = translate(false, "hello world", "en", "zh");
		assertEquals("hello world", t.query);
		assertEquals("你好世界", t.trans_result);
		t = translate(true, "我爱你\n大猫", "zh", "en");
		assertEquals("我爱你\n大猫", t.query);
		assertEquals("I love you\nbig cat", t.trans_result);
		assertEquals(7340433, translate(false, "hello", "en", "jp").error_code);
		DictResult d = lookup(false, "love", "en", "zh");
		Symbol s = d.symbols.get(0);
		assertEquals("lʌv", s.ph_en);
		assertEquals("爱", s.dict_means.get(0).means.get(0));
		assertEquals("loved", d.exchange.word_past.get(0));
		for (boolean v2 : new boolean[] {false, true}) {
			s = lookup(v2, "爱", "zh", "en").symbols.get(0);
			assertEquals("ài", s.ph_zh);
			assertEquals("v.", s.dict_means.get(0).part);
			assertEquals("love", s.dict_means.get(0).means.get(0));
		}
	}

	@Test
	public void failuresGiveTheirCodesAndCancelStopsACall() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", x -> {
			String path = x.getRequestURI().getPath();
			try {
				Thread.sleep(path.startsWith("/slow") ? 1000 : 0);
			} catch (InterruptedException e) {
			}
			x.sendResponseHeaders(path.startsWith("/junk") ? 200 : 500, 1);
			x.getResponseBody().write('x');
			x.close();
		});
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
		String url = "http://127.0.0.1:" + server.getAddress().getPort();
		System.setProperty(TranslateRequest.TIMEOUT_PROPERTY, "300");
		System.setProperty(TranslateRequest.SERVER_PROPERTY, url + "/slow");
		assertEquals(7340134, translate(false, "a", "en", "zh").error_code);
		assertEquals(7340134, lookup(false, "a", "en", "zh").error_code);
		System.setProperty(TranslateRequest.SERVER_PROPERTY, url + "/fail");
		assertEquals(7340135, translate(false, "a", "en", "zh").error_code);
		assertEquals(7340135, lookup(true, "a", "en", "zh").error_code);
		System.setProperty(TranslateRequest.SERVER_PROPERTY, url + "/junk");
		assertEquals(7340135, translate(true, "a", "en", "zh").error_code);
		assertEquals(7340136, lookup(false, "a", "en", "zh").error_code);
		mTrans = null;
		mTranslator.translate("a", "en", "zh", r -> mTrans = r);
		// The answer arrives and waits on the main looper; the cancel comes before the looper runs.
		for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
			Thread.sleep(10);
		}
		assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
		mTranslator.cancel();
		Online.idle();
		assertNull(mTrans);
		server.stop(0);
	}
}
