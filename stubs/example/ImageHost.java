package example;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLContext;

/**
 * Stands in for the image servers the app loads its paintings from (images.example,
 * artworks.example, media-bucket.example), which can't be had here: an HTTPS server on this
 * machine's port 443 that answers GET /<image>.jpg with the app's placeholder picture of that
 * artwork, <image>_thumb.jpg of the given folder, and 404 for a name it does not hold. Its key is
 * the default SSL context's (the javax.net.ssl.keyStore the build makes, README).
 */
public final class ImageHost {

    private static final Pattern IMAGE = Pattern.compile("/([^/]+)\\.jpg");

    private ImageHost() {
    }

    public static HttpsServer start(File pictures) throws IOException, NoSuchAlgorithmException {
        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        server.createContext("/", exchange -> {
            Matcher name = IMAGE.matcher(exchange.getRequestURI().getPath());
            File picture = name.matches() ? new File(pictures, name.group(1) + "_thumb.jpg") : null;
            if (!"GET".equals(exchange.getRequestMethod()) || picture == null || !picture.isFile()) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
                exchange.sendResponseHeaders(200, picture.length());
                try (OutputStream body = exchange.getResponseBody()) {
                    Files.copy(picture.toPath(), body);
                }
            }
            exchange.close();
        });
        server.start();
        return server;
    }
}
