// Stand-in for Forge 1.7.10 net.minecraftforge.common.config.Configuration (FineBotany build host): a plain
// text file of categories holding booleans and string lists with comments, in this layout:
//   hud {
//       # comment
//       B:enabled=true
//       S:items <
//           Botania:twigWand
//        >
//   }
// A getter returns the stored value, or adds the default (hasChanged() becomes true).
package net.minecraftforge.common.config;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Configuration {
    private static final class Property {
        char type;
        List<String> values = new ArrayList<String>();
        boolean list;
        String comment;
    }

    private final File file;
    private final Map<String, Map<String, Property>> categories = new LinkedHashMap<String, Map<String, Property>>();
    private boolean changed;

    public Configuration(File file) {
        this.file = file;
        load();
    }

    /** Reads the file (if it exists) and replaces what is held in memory. */
    public void load() {
        categories.clear();
        changed = false;
        if (file == null || !file.exists()) return;
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8));
            try {
                Map<String, Property> category = null;
                Property list = null;
                String comment = null;
                int lineNo = 0;
                for (String line; (line = in.readLine()) != null; ) {
                    lineNo++;
                    String t = line.trim();
                    if (list != null) {
                        if (t.equals(">")) list = null;
                        else if (!t.isEmpty()) list.values.add(t);
                    } else if (t.isEmpty()) {
                        comment = null;
                    } else if (t.startsWith("#")) {
                        String c = t.substring(1).trim();
                        comment = comment == null ? c : comment + "\n" + c;
                    } else if (t.endsWith("{") && category == null) {
                        category = category(unquote(t.substring(0, t.length() - 1).trim()));
                        comment = null;
                    } else if (t.equals("}") && category != null) {
                        category = null;
                    } else if (category != null && t.length() > 2 && t.charAt(1) == ':') {
                        Property p = new Property();
                        p.type = t.charAt(0);
                        p.comment = comment;
                        comment = null;
                        int eq = t.indexOf('=');
                        if (t.endsWith("<") && (eq < 0 || eq > t.length() - 2)) {
                            p.list = true;
                            category.put(unquote(t.substring(2, t.length() - 1).trim()), p);
                            list = p;
                        } else if (eq > 0) {
                            p.values.add(t.substring(eq + 1));
                            category.put(unquote(t.substring(2, eq).trim()), p);
                        } else {
                            throw new IOException("line " + lineNo + ": " + t);
                        }
                    } else {
                        throw new IOException("line " + lineNo + ": " + t);
                    }
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new RuntimeException("Error reading config " + file + ": " + e.getMessage(), e);
        }
    }

    private static String unquote(String s) {
        return s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"") ? s.substring(1, s.length() - 1) : s;
    }

    private static String quote(String s) {
        for (char c : s.toCharArray())
            if (!Character.isLetterOrDigit(c) && c != '_' && c != '-' && c != '.') return "\"" + s + "\"";
        return s;
    }

    private Map<String, Property> category(String name) {
        name = name.toLowerCase();
        Map<String, Property> category = categories.get(name);
        if (category == null) {
            category = new LinkedHashMap<String, Property>();
            categories.put(name, category);
        }
        return category;
    }

    private Property get(String name, String category, char type, boolean list, String[] defaults, String comment) {
        Map<String, Property> cat = category(category);
        Property p = cat.get(name);
        if (p == null || p.type != type || p.list != list) {
            p = new Property();
            p.type = type;
            p.list = list;
            for (String d : defaults) p.values.add(d);
            cat.put(name, p);
            changed = true;
        }
        // The comment is stored exactly as passed; Forge's getBoolean and getStringList add a note
        // with the default value to it.
        p.comment = comment;
        return p;
    }

    public boolean getBoolean(String name, String category, boolean defaultValue, String comment) {
        Property p = get(name, category, 'B', false, new String[] {Boolean.toString(defaultValue)}, comment);
        String v = p.values.isEmpty() ? "" : p.values.get(0).trim();
        if (v.equalsIgnoreCase("true")) return true;
        if (v.equalsIgnoreCase("false")) return false;
        // Forge's Property.getBoolean also returns the default, but it leaves the stored text and
        // the changed state as they were.
        p.values.clear();  // not a boolean: back to the default
        p.values.add(Boolean.toString(defaultValue));
        changed = true;
        return defaultValue;
    }

    public String[] getStringList(String name, String category, String[] defaultValues, String comment) {
        Property p = get(name, category, 'S', true, defaultValues, comment);
        return p.values.toArray(new String[p.values.size()]);
    }

    public boolean hasChanged() {
        return changed;
    }

    public void save() {
        try {
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            PrintWriter out = new PrintWriter(new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8));
            try {
                out.println("# Configuration file");
                out.println();
                for (Map.Entry<String, Map<String, Property>> cat : categories.entrySet()) {
                    out.println(quote(cat.getKey()) + " {");
                    for (Map.Entry<String, Property> e : cat.getValue().entrySet()) {
                        Property p = e.getValue();
                        if (p.comment != null)
                            for (String c : p.comment.split("\n")) out.println("    # " + c);
                        if (p.list) {
                            out.println("    " + p.type + ":" + quote(e.getKey()) + " <");
                            for (String v : p.values) out.println("        " + v);
                            out.println("     >");
                        } else {
                            out.println("    " + p.type + ":" + quote(e.getKey()) + "=" + (p.values.isEmpty() ? "" : p.values.get(0)));
                        }
                        out.println();
                    }
                    out.println("}");
                    out.println();
                }
            } finally {
                out.close();
            }
            changed = false;
        } catch (IOException e) {
            throw new RuntimeException("Error writing config " + file, e);
        }
    }
}
