package example;

import com.sun.net.httpserver.HttpsServer;

import org.junit.runner.Description;
import org.junit.runner.Result;
import org.junit.runner.notification.RunListener;

import java.io.File;

/**
 * Starts the stand-in image host once for the test JVM (surefire's listener, pom.xml), before the
 * first test, and stops it after the last.
 */
public class ImageHostListener extends RunListener {

    private HttpsServer host;

    @Override
    public void testRunStarted(Description description) throws Exception {
        host = ImageHost.start(new File("src/main/assets/images/thumbnails"));
    }

    @Override
    public void testRunFinished(Result result) {
        host.stop(0);
    }
}
