// Part of the account server's stand-in: points every fixed host that the app names at this
// machine before any test class loads, so that no test reaches another address.
package stubs.server;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/** Surefire's listener: the fixed hosts go to 127.0.0.1:{@link AccountServer#TEST_PORT}, the MQTT broker's to {@link MqttBroker#TEST_PORT}. */
public class HostsListener extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        AccountServer.pointHostsAt(AccountServer.TEST_PORT);
    }
}
