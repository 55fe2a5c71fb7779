/*
 * Runs the main of server and of client, each on its own thread, and plays the other end of its
 * socket on port 4005. setUp swaps System.in for a pipe the test writes console lines into and
 * System.out for a buffer the test reads, and tearDown puts both back. The server test connects
 * once main is listening, while the client test listens first and accepts main's connection. Both
 * tests then pass the thread and the socket to talk.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class chatTest {
	InputStream in = System.in;
	PrintStream out = System.out;
	ByteArrayOutputStream buf = new ByteArrayOutputStream();
	/**
	 * Bytes written here come out of the PipedInputStream set as System.in, so main reads them as
	 * typed lines.
	 */
	PipedOutputStream console = new PipedOutputStream();

	@Before
	public void setUp() throws Exception {
		System.setIn(new PipedInputStream(console));
		// Autoflush makes each println land in buf at once, so talk's polling can see it.
		System.setOut(new PrintStream(buf, true, "UTF-8"));
	}

	@After
	public void tearDown() {
		System.setIn(in);
		System.setOut(out);
	}

	// The peer's line prints as received, console lines reach the peer, and bye ends main and
	// closes its socket.
	void talk(Thread t, Socket peer) throws Exception {
		peer.setSoTimeout(5000);
		BufferedReader br = new BufferedReader(new InputStreamReader(peer.getInputStream()));
		new PrintWriter(peer.getOutputStream(), true).println("hi");
		// Polls up to 100 times at 50 ms, about 5 seconds, before the assertion below decides.
		for (int i = 0; i < 100 && !buf.toString("UTF-8").contains("收到消息：hi"); i++)
			Thread.sleep(50);
		assertTrue(buf.toString("UTF-8").contains("收到消息：hi"));
		console.write("hello\nbye\n".getBytes());
		assertEquals("hello", br.readLine());
		assertEquals("bye", br.readLine());
		// A null read means main closed its end after sending bye.
		assertNull(br.readLine());
		t.join(5000);
		assertFalse(t.isAlive());
		peer.close();
	}

	@Test
	public void server() throws Exception {
		Thread t = new Thread(() -> server.main(null));
		t.start();
		Socket peer = null;
		// Connecting fails until main has bound the port, so this retries every 50 ms and rethrows
		// the ConnectException on the 101st failure.
		for (int i = 0; peer == null; i++) {
			try {
				peer = new Socket("127.0.0.1", 4005);
			} catch (java.net.ConnectException e) {
				if (i == 100)
					throw e;
				Thread.sleep(50);
			}
		}
		talk(t, peer);
	}

	@Test
	public void client() throws Exception {
		// The port is bound before main starts, so main's connection finds a listener.
		try (ServerSocket ss = new ServerSocket(4005)) {
			Thread t = new Thread(() -> client.main(null));
			t.start();
			talk(t, ss.accept());
		}
	}
}
