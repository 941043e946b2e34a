// Stand-in for androidx.navigation.NavController (AndroidX Navigation), which no registry here serves.
// Own code, written from the app's callers: only what they call.
package androidx.navigation;

import android.content.res.XmlResourceParser;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.XmlRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Moves between the fragment destinations of one navigation graph (an XML resource: a
 * {@code <navigation app:startDestination>} root, destinations with {@code android:id} and
 * {@code android:name}, and their {@code <action android:id app:destination>}s). Each destination
 * is shown in the host's container as a child fragment; every move after the start destination is
 * a back stack entry named by the destination id, so Back and {@link #navigateUp()} return.
 */
public class NavController {

    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    private final Fragment host;
    private final int containerId;
    private int startDestination;
    /** Fragment class name by destination id. */
    private final Map<Integer, String> destinations = new HashMap<>();
    /** Target destination by action id, by destination id. */
    private final Map<Integer, Map<Integer, Integer>> actions = new HashMap<>();

    public NavController(@NonNull Fragment host, int containerId, @XmlRes int graphId) {
        this.host = host;
        this.containerId = containerId;
        try (XmlResourceParser parser = host.getResources().getXml(graphId)) {
            int destination = 0;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                if ("navigation".equals(parser.getName())) {
                    startDestination = appAttribute(parser, "startDestination");
                } else if ("action".equals(parser.getName())) {
                    actions.get(destination).put(parser.getAttributeResourceValue(ANDROID, "id", 0),
                            appAttribute(parser, "destination"));
                } else {
                    destination = parser.getAttributeResourceValue(ANDROID, "id", 0);
                    destinations.put(destination, parser.getAttributeValue(ANDROID, "name"));
                    actions.put(destination, new HashMap<>());
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalArgumentException("Cannot read navigation graph " + graphId, e);
        }
    }

    /** Shows the start destination, with no back stack entry. */
    public void showStartDestination() {
        show(startDestination, false);
    }

    /**
     * Follows an action of the current destination.
     *
     * @throws IllegalArgumentException if the current destination has no such action
     */
    public void navigate(@NonNull NavDirections directions) {
        int current = getCurrentDestinationId();
        Integer target = actions.get(current).get(directions.getActionId());
        if (target == null) {
            throw new IllegalArgumentException("Navigation action " + directions.getActionId()
                    + " cannot be found from the current destination " + current);
        }
        show(target, true);
        host.getChildFragmentManager().executePendingTransactions();
    }

    /** Returns to the previous destination; false when the start destination is the only one. */
    public boolean navigateUp() {
        FragmentManager fragmentManager = host.getChildFragmentManager();
        return fragmentManager.getBackStackEntryCount() > 0 && fragmentManager.popBackStackImmediate();
    }

    private int getCurrentDestinationId() {
        FragmentManager fragmentManager = host.getChildFragmentManager();
        int entries = fragmentManager.getBackStackEntryCount();
        return entries == 0 ? startDestination
                : Integer.parseInt(fragmentManager.getBackStackEntryAt(entries - 1).getName());
    }

    private void show(int destination, boolean addToBackStack) {
        FragmentManager fragmentManager = host.getChildFragmentManager();
        Fragment fragment = fragmentManager.getFragmentFactory().instantiate(
                host.requireContext().getClassLoader(), destinations.get(destination));
        FragmentTransaction transaction = fragmentManager.beginTransaction()
                .setReorderingAllowed(true)
                .replace(containerId, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(String.valueOf(destination));
        }
        transaction.commit();
    }

    /** The resource value of the (res-auto) attribute with this name, or 0. */
    private static int appAttribute(AttributeSet attributes, String name) {
        for (int i = 0; i < attributes.getAttributeCount(); i++) {
            if (name.equals(attributes.getAttributeName(i))) {
                return attributes.getAttributeResourceValue(i, 0);
            }
        }
        return 0;
    }
}
