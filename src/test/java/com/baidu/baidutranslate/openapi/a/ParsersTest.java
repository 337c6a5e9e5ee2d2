package com.baidu.baidutranslate.openapi.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.baidu.baidutranslate.openapi.entity.QuotaInfo;
import com.baidu.baidutranslate.openapi.entity.TransResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParsersTest {

	@Test
	public void arrayFormJoinsSourcesAndResultsWithNewlines() {
		TransResult r = TransResultParser.parseTransResult(
				"{\"trans_result\":[{\"src\":\"a\",\"dst\":\"x\"},{\"src\":\"b\",\"dst\":\"y\"}]}");
		assertEquals("a\nb", r.query);
		assertEquals("x\ny", r.trans_result);
	}

	@Test
	public void dictErrorCodeWinsOverErrnoAndOtherPairsAreUnsupported() {
		assertEquals(5, DictResultParser.parseDictResult("{\"error_code\":5,\"errno\":6}").error_code);
		assertEquals(6, DictResultParser.parseDictResult("{\"errno\":6}").error_code);
		assertEquals(7340433, DictResultParser.parseDictResult("{\"from\":\"en\",\"to\":\"jp\"}").error_code);
	}

	@Test
	public void quotaErrorLeavesTheRestUnread() {
		QuotaInfo q = QuotaParser.parseStatus("{\"error\":3,\"start\":\"s\",\"cur_count\":2}");
		assertEquals(3, q.error);
		assertNull(q.start);
		assertEquals(0, q.cur_count);
		assertEquals(2, QuotaParser.parseStatus("{\"start\":\"s\",\"cur_count\":2}").cur_count);
	}
}
