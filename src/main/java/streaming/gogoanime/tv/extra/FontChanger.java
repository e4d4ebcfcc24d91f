/*
 * Replaces Typeface's private static font map, so that "serif" maps to a font loaded from the
 * app's assets.
 */
package streaming.gogoanime.tv.extra;

import android.content.Context;
import android.graphics.Typeface;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class FontChanger {
    // Replaces the system font map via reflection so that "serif" resolves to the bundled asset font
    public static void overrideFont(Context context) {

        final Typeface customFont = Typeface.createFromAsset(context.getAssets(), "mnfont.ttf");

        final Map<String, Typeface> newMap = new HashMap<String, Typeface>();
        newMap.put("serif", customFont);
        try {
            final Field staticField = Typeface.class.getDeclaredField("sSystemFontMap");
            staticField.setAccessible(true);
            // The field is static, so null is the target; the new map holds only "serif", dropping
            // every other name.
            staticField.set(null, newMap);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // If the field is missing or inaccessible, the trace is printed and the map is left as
            // it was.
            e.printStackTrace();
        }
    }
}
