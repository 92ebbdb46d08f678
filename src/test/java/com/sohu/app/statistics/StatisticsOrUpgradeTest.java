package com.sohu.app.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.sohu.app.database.impl.SohuUserAccess;
import com.sohu.app.entity.SohuUser;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.StatsHandlers;
import stub.StubServer;
import stub.TestServer;

@RunWith(RobolectricTestRunner.class)
public class StatisticsOrUpgradeTest {

	private static JsonObject record(StubServer server, String msg, String field, String value) {
		for (JsonObject r : StatsHandlers.received(server, "mvv"))
			if (msg.equals(r.get("msg").getAsString()) && value.equals(r.get(field).getAsString()))
				return r;
		return null;
	}

	@Test
	public void playStatisticsReachTheServerWithDeviceAndUserFields() throws Exception {
		StubServer server = TestServer.start();
		SohuUser user = new SohuUser();
		user.setPassport("stats@video.example");
		AtomicBoolean saved = new AtomicBoolean();
		SohuUserAccess.addOrUpdate(user, result -> saved.set(result));
		assertTrue(TestServer.await(saved::get));

		// As NewPlayerActivity reports a play and the start of an online play.
		StatisticsOrUpgrade stats = new StatisticsOrUpgrade(RuntimeEnvironment.getApplication());
		stats.startRecord_play("7", "0", "5550001", "1012539", "12", "0", "2", "0");
		stats.startRecord_OnlinePlay(StatisticsOrUpgrade.PLAY_START, "5550001", "12", "", "", "1",
				"1700000000000", "7", "1");
		assertTrue(TestServer.await(() -> record(server, "play", "partner", "5550001") != null
				&& record(server, "playCount", "vid", "5550001") != null));

		JsonObject play = record(server, "play", "partner", "5550001");
		assertEquals("7", play.get("mtype").getAsString());
		assertEquals("1012539", play.get("mnc").getAsString());
		assertEquals("12", play.get("atype").getAsString());
		assertEquals("10", play.get("plat").getAsString());
		assertEquals("1.0", play.get("sver").getAsString());
		assertEquals("2", play.get("sctype").getAsString());
		JsonObject online = record(server, "playCount", "vid", "5550001");
		assertEquals("stats@video.example", online.get("passport").getAsString());
		assertEquals("vrs", online.get("type").getAsString());
		assertEquals("gtv", online.get("mtype").getAsString());
		assertEquals("12", online.get("playtime").getAsString());
	}
}
