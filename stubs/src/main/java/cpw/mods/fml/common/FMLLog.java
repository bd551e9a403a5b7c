// Stand-in for FML 1.7.10 cpw.mods.fml.common.FMLLog (FineBotany build host): logs through log4j and keeps
// the formatted lines in `messages` ("LEVEL text") so a host can check warnings.
package cpw.mods.fml.common;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class FMLLog {
    private static final Logger LOG = LogManager.getLogger("FML");
    public static final List<String> messages = new ArrayList<String>();

    public static void log(Level level, Throwable ex, String format, Object... data) {
        String text = String.format(format, data);
        messages.add(level + " " + text);
        LOG.log(level, text, ex);
    }

    public static void log(Level level, String format, Object... data) {
        log(level, null, format, data);
    }

    public static void warning(String format, Object... data) {
        log(Level.WARN, format, data);
    }
}
