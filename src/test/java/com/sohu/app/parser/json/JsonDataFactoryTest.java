/*
 * Parses fixed JSON strings with the JSON factory. Login answers keep their status, with user data
 * only on success. Register answers accept the status as a string or a number. A live answer
 * yields both its programme list and its channel. Text that is not JSON gives null, and a live
 * answer whose status is not 200 gives no list.
 */
package com.sohu.app.parser.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sohu.app.entity.LiveDetail;
import com.sohu.app.entity.LoginHttpResult;
import com.sohu.app.entity.VideoLive;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonDataFactoryTest {

	@Test
	public void loginAnswerKeepsStatusAndUser() {
		LoginHttpResult ok = JsonDataFactory.parseLoginHttpResult(
				"{\"status\":\"0\",\"id\":\"7\",\"passport\":\"a@sohu.com\",\"nickName\":\"Ann\",\"feeStatus\":\"1\"}");
		assertEquals("0", ok.getLoginStatus());
		assertEquals("a@sohu.com", ok.getUser().getPassport());
		assertEquals("Ann", ok.getUser().getNickName());
		// wrong password, not activated, bad parameters: status only, no user data
		for (String status : new String[] { "1", "2", "3" }) {
			LoginHttpResult failed = JsonDataFactory.parseLoginHttpResult("{\"status\":\"" + status + "\"}");
			assertEquals(status, failed.getLoginStatus());
			// A failed login still returns a user object, only without a passport, so getUser()
			// itself is not null here.
			assertNull(failed.getUser().getPassport());
		}
		// Input that is not JSON gives null instead of throwing.
		assertNull(JsonDataFactory.parseLoginHttpResult("<html>"));
	}

	@Test
	public void registerAnswerStatus() {
		assertEquals("0", JsonDataFactory.parseRegistHttpResult("{\"status\":\"0\"}").getStatus());
		// A numeric status comes back as the same digits in string form.
		assertEquals("4", JsonDataFactory.parseRegistHttpResult("{\"status\":4}").getStatus());
		assertNull(JsonDataFactory.parseRegistHttpResult("not json"));
	}

	@Test
	public void liveScheduleGivesChannelAndProgrammes() {
		String live = "{\"status\":\"200\",\"data\":{\"tvMsg\":{\"liveUrl\":\"http://live.example/1.m3u8\",\"name\":\"CH1\","
				+ "\"now\":\"News\",\"soon\":\"Film\",\"tvId\":1},\"time\":\"12:00\",\"menu\":["
				+ "{\"id\":1,\"name\":\"News\",\"startDate\":\"2012-05-01 12:00:00\"},"
				+ "{\"id\":2,\"name\":\"Film\",\"startDate\":\"2012-05-01 13:00:00\"}]}}";
		ArrayList<LiveDetail> items = JsonDataFactory.getLiveDetailList(live);
		// One entry per menu item, kept in menu order.
		assertEquals(2, items.size());
		assertEquals("Film", items.get(1).getName());
		assertEquals("2012-05-01 13:00:00", items.get(1).getStartDate());
		VideoLive channel = JsonDataFactory.getVideoLive(live);
		assertEquals("http://live.example/1.m3u8", channel.getLiveUrl());
		// The time sits beside tvMsg in data, yet it is read onto the channel object.
		assertEquals("12:00", channel.getTime());
		// Only the status text differs, so the null comes from the 500 alone.
		assertNull(JsonDataFactory.getLiveDetailList(live.replace("\"200\"", "\"500\"")));
	}
}
