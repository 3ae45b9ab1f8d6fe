package com.cyvolio.downloadprovider.model.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.cyvolio.downloadprovider.bp.url.BpJSONParser;
import com.cyvolio.downloadprovider.member.login.net.UserCenterParser$WebsiteDelParser;
import com.cyvolio.downloadprovider.model.protocol.homerecommend.ResourcePosterParser;
import com.cyvolio.downloadprovider.model.protocol.networkcheck.NetworkSpeedCheckParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The parsers' rules: what a body gives, and the error code the loader hands on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProtocolParsersTest {

	private static Object parse(BpJSONParser parser, String body) {
		return parser.parse(body.getBytes());
	}

	@Test
	public void bodyThatIsNotJsonIsBadData() {
		NetworkSpeedCheckParser parser = new NetworkSpeedCheckParser();
		assertNull(parse(parser, "<html>gateway</html>"));
		assertEquals(1000, parser.getErrCode());
	}

	@Test
	public void speedCheckUrlOnlyWithStatus200() {
		NetworkSpeedCheckParser ok = new NetworkSpeedCheckParser();
		assertEquals("http://t/f", parse(ok, "{\"status\":200,\"test_url\":\"http://t/f\"}"));
		assertEquals(0, ok.getErrCode());

		NetworkSpeedCheckParser other = new NetworkSpeedCheckParser();
		assertNull(parse(other, "{\"status\":404,\"test_url\":\"http://t/f\"}"));
		assertEquals(0, other.getErrCode());

		NetworkSpeedCheckParser missing = new NetworkSpeedCheckParser();
		assertNull(parse(missing, "{\"test_url\":\"http://t/f\"}"));
		assertEquals(1000, missing.getErrCode());
	}

	@Test
	public void serverCodesBecomeTheLoadersCode() {
		// ret_code 200 is success (0); any other code is handed on as it is.
		ResourcePosterParser posters = new ResourcePosterParser();
		List<?> list = (List<?>) parse(posters, "{\"ret_code\":200,\"data\":[]}");
		assertEquals(0, posters.getErrCode());
		assertEquals(0, list.size());
		ResourcePosterParser refused = new ResourcePosterParser();
		assertNull(parse(refused, "{\"ret_code\":503}"));
		assertEquals(503, refused.getErrCode());

		UserCenterParser$WebsiteDelParser del = new UserCenterParser$WebsiteDelParser();
		assertNull(parse(del, "{\"status\":7}"));
		assertEquals(7, del.getErrCode());
		// A required key that is missing makes the body bad data.
		UserCenterParser$WebsiteDelParser noStatus = new UserCenterParser$WebsiteDelParser();
		parse(noStatus, "{}");
		assertEquals(1000, noStatus.getErrCode());
	}
}
