/*
 * Stand-in for the report server: on this machine's loopback, it takes each report POST, prints
 * its form body, keeps it for its caller, and answers 200.
 */
package reportserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class ReportServer {
	private final BlockingQueue<String> bodies = new LinkedBlockingQueue<>();
	private final HttpServer server;

	public ReportServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			System.out.println("report server got " + exchange.getRequestMethod() + ": " + body);
			bodies.add(body);
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		server.start();
	}

	public String url() {
		return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
	}

	/** The next body received, or null when none comes within the seconds given. */
	public String next(int seconds) throws InterruptedException {
		return bodies.poll(seconds, TimeUnit.SECONDS);
	}

	public void stop() {
		server.stop(0);
	}
}
