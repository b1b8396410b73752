package com.QuadaRio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuadaRioTest {
	private HttpServer server;
	private final BlockingQueue<String> received = new ArrayBlockingQueue<String>(4);
	private final BlockingQueue<String> reported = new ArrayBlockingQueue<String>(4);
	private final QuadaRioListener listener = new QuadaRioListener() {
		@Override
		public void onResponseRestApi(String response, int pageId) {
			reported.add(pageId + ":" + response);
		}

		@Override
		public void onError(String error) {
			reported.add("error:" + error);
		}
	};

	/** Answers /ok with two lines and /fail with status 500, keeping each request's method, address and body. */
	@Before
	public void startServer() throws Exception {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			received.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			byte[] body = "{\"ok\":\n1}".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/ok") ? 200 : 500, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	@Test
	public void postsTheFormAndHandsTheReplyToTheListener() throws Exception {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("a", "1");
		params.put("b", "2");
		new QuadaRio(url("/ok"), listener, params, 7, true).start();

		assertEquals("POST /ok a=1&b=2", received.poll(10, TimeUnit.SECONDS));
		assertEquals("7:{\"ok\":1}", reported.poll(10, TimeUnit.SECONDS));
	}

	@Test
	public void sendsJsonDataAndGetRequests() throws Exception {
		QuadaRio call = new QuadaRio(url("/ok"), listener, null, 2, true);
		call.withData("{\"a\":1}");
		call.start();
		assertEquals("POST /ok {\"a\":1}", received.poll(10, TimeUnit.SECONDS));

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("a", "1");
		new QuadaRio(url("/ok"), listener, params, 3, false).start();
		assertEquals("GET /ok?a=1 ", received.poll(10, TimeUnit.SECONDS));
	}

	@Test
	public void reportsErrorsAndEnds() throws Exception {
		new QuadaRio(url("/fail"), listener, new HashMap<String, String>(), 1, true).start();
		assertEquals("error:No Data Found", reported.poll(10, TimeUnit.SECONDS));

		QuadaRio call = new QuadaRio("not a url", listener, null, 1, true);
		call.start();
		assertEquals("error:No Data Found", reported.poll(10, TimeUnit.SECONDS));
		assertEquals("error:Time out Exception.", reported.poll(10, TimeUnit.SECONDS));
		call.join(10000);
		assertFalse(call.isAlive());
	}

	private String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}
}
