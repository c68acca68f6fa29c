// Test helper, no stand-in: the start and end that most of the app's tests share.
package stubs.ble;

import org.junit.After;
import org.junit.Before;

import stubs.server.AccountServer;

/**
 * A test whose phone is ready before each test: the app's data as a newly installed app has it,
 * the account server's replacement listening on its test port, consent given, Bluetooth,
 * camera and location on and a user signed in ({@link Phone#ready}). After each test the app's
 * services and activities end and the server closes. A subclass's own {@code @Before} runs after
 * this one, its {@code @After} before this one.
 */
public abstract class ReadyPhone {
    protected AccountServer server;

    @Before
    public void readyThePhone() throws Exception {
        Phone.fresh();
        server = AccountServer.start(AccountServer.TEST_PORT);
        Phone.ready(server);
    }

    @After
    public void closeThePhone() {
        Phone.shutDown();
        server.close();
    }
}
