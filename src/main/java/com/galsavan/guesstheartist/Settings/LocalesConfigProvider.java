/*
 * Reads the language tags the app supports from the locales_config XML resource and gives display
 * names for them. getAppLocaleCodes steps through the pull-parser events and collects the
 * android:name attribute of every locale start tag. If parsing throws, it falls back to a fixed
 * list of seven codes. getAppLocaleStrings matches names to codes by position only, so the tag
 * order in the XML has to match the order of its name array.
 */
package com.galsavan.guesstheartist.Settings;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.galsavan.guesstheartist.R;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

public class LocalesConfigProvider {
    public static String[] getAppLocaleCodes(Context context) {
        List<String> tags = new ArrayList<>();
        // try-with-resources closes the resource parser on both the normal path and the exception
        // path.
        try (XmlResourceParser parser = context.getResources().getXml(R.xml.locales_config)) {
            int eventType = parser.getEventType();

            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG && "locale".equals(parser.getName())) {
                    // The 'http://schemas.android.com/apk/res/android' is the right namespace
                    String tag = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "name");
                    if (tag != null) {
                        tags.add(tag);
                    }
                }
                eventType = parser.next();
            }
        } catch (Exception e) {
            // The fallback codes are in the same order as the names in getAppLocaleStrings, so
            // index pairing still lines up.
            return new String[]{"en", "de", "es", "fr", "pt", "ru", "zh"};
        }
        return tags.toArray(new String[0]);
    }


    public static String[] getAppLocaleStrings(Context context) {
        String[] allLocaleStrings = new String[] {
                "English",
                "German",
                "Spanish",
                "French",
                "Portuguese",
                "Russian",
                "Chinese"};

        // The result has one entry per code, so it calls getAppLocaleCodes and parses the XML
        // again just to get the length, and only the name at each index is used.
        return IntStream.range(0, getAppLocaleCodes(context).length)
                .mapToObj(i -> {
                    // If i is within the bounds of languages array (7 elements), use the corresponding name
                    // If i is 7 or more (i.e., for additional languages), return "lang"
                    return i < allLocaleStrings.length ? allLocaleStrings[i] : "lang";
                })
                .toArray(String[]::new);
    }
}
