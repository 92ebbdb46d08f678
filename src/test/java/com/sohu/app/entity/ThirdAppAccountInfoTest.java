package com.sohu.app.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThirdAppAccountInfoTest {

	private static final String LIST = "{\"data\":[{\"provider\":\"sohu\",\"name\":\"Sohu\"},"
			+ "{\"provider\":\"sina\",\"name\":\"Weibo\",\"iconLoginSmall\":\"s.png\",\"iconLoginLarge\":\"l.png\",\"bind\":true},"
			+ "{\"provider\":\"qq\",\"name\":\"QQ\"}]}";

	@After
	public void resetFlag() {
		ThirdAppAccountInfo.isNeedFilterSohu = false;
	}

	@Test
	public void converterDropsSohuOnlyWhenAsked() throws JSONException {
		assertEquals(3, ThirdAppAccountInfo.CONVERTER.convert(new JSONObject(LIST)).size());
		ThirdAppAccountInfo.isNeedFilterSohu = true;
		List<ThirdAppAccountInfo> list = ThirdAppAccountInfo.CONVERTER.convert(new JSONObject(LIST));
		assertEquals(2, list.size());
		assertEquals("sina", list.get(0).getProvider());
		assertEquals("l.png", list.get(0).getIconLoginLarge());
		assertTrue(list.get(0).isBind());
		assertFalse(list.get(1).isBind());
	}

	@Test(expected = JSONException.class)
	public void answerWithoutDataIsAnError() throws JSONException {
		ThirdAppAccountInfo.CONVERTER.convert(new JSONObject("{\"status\":500}"));
	}
}
