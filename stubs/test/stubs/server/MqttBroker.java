// The MQTT broker that the app's MQTT page (MqttUI) connects to at its fixed address: Moquette, a
// real broker from Maven Central, run in this process on the loopback interface, without
// persistence or telemetry. AccountServer.pointHostsAt points the fixed address at TEST_PORT. It
// lets in one user name and password, and tells the topics its clients subscribed to.
package stubs.server;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.broker.security.IAuthenticator;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptSubscribeMessage;

import java.io.Closeable;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MqttBroker implements Closeable {
    /** The port that every test run points the app's broker address at (see HostsListener). */
    public static final int TEST_PORT = 18883;

    private final Server server = new Server();
    private final List<String> subscribed = new CopyOnWriteArrayList<>();

    private MqttBroker(int port, String user, String password) throws IOException {
        Properties config = new Properties();
        config.setProperty("host", "127.0.0.1");
        config.setProperty("port", String.valueOf(port));
        config.setProperty("allow_anonymous", "false");
        config.setProperty("persistence_enabled", "false");
        config.setProperty("telemetry_enabled", "false");
        IAuthenticator login = (clientId, name, pass) -> user.equals(name) && pass != null
                && password.equals(new String(pass, StandardCharsets.UTF_8));
        server.startServer(new MemoryConfig(config), List.of(new AbstractInterceptHandler() {
            @Override
            public String getID() {
                return "subscriptions";
            }

            @Override
            public void onSubscribe(InterceptSubscribeMessage message) {
                subscribed.add(message.getTopicFilter());
            }

            @Override
            public void onSessionLoopError(Throwable error) {
            }
        }), null, login, null);
    }

    /** Starts the broker on the loopback port for the one user with this password. */
    public static MqttBroker start(int port, String user, String password) throws IOException {
        return new MqttBroker(port, user, password);
    }

    /** The topic filters subscribed so far, in order. */
    public List<String> subscribed() {
        return List.copyOf(subscribed);
    }

    @Override
    public void close() {
        server.stopServer();
    }
}
