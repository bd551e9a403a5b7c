// Stand-in for Minecraft 1.7.10 net.minecraft.util.StatCollector (FineBotany build host): only what the mod calls.
// Reads every assets/*/lang/en_US.lang on the classpath once; an unknown key stays the key.
package net.minecraft.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Pattern;

/**
 * Unlike the game, which can use a chosen language, only en_US values are loaded. When a key
 * appears in two files, the value from the file read last wins.
 */
public class StatCollector {
    /** The game turns %d / %f / %3$d in lang values into %s before formatting. */
    private static final Pattern NUMERIC = Pattern.compile("%(\\d+\\$)?[\\d\\.]*[df]");
    private static Map<String, String> table;

    /** translateToLocal */
    public static String func_74838_a(String key) {
        String value = lang().get(key);
        return value == null ? key : value;
    }

    /** translateToLocalFormatted */
    public static String func_74837_a(String key, Object... args) {
        String value = func_74838_a(key);
        try {
            return String.format(value, args);
        } catch (IllegalFormatException e) {
            return "Format error: " + value;
        }
    }

    private static synchronized Map<String, String> lang() {
        if (table == null) {
            table = new HashMap<String, String>();
            for (URL url : langFiles()) {
                try (InputStream in = url.openStream()) {
                    load(in);
                } catch (IOException e) {
                    throw new RuntimeException("Cannot read " + url, e);
                }
            }
        }
        return table;
    }

    private static void load(InputStream in) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        String line;
        while ((line = reader.readLine()) != null) {
            if (line.isEmpty() || line.charAt(0) == '#') continue;
            int eq = line.indexOf('=');
            if (eq <= 0) continue;
            table.put(line.substring(0, eq), NUMERIC.matcher(line.substring(eq + 1)).replaceAll("%$1s"));
        }
    }

    /** Every assets/DOMAIN/lang/en_US.lang below each classpath root (directories and jars). */
    private static Set<URL> langFiles() {
        Set<URL> found = new LinkedHashSet<URL>();
        try {
            ClassLoader loader = StatCollector.class.getClassLoader();
            Enumeration<URL> roots = loader.getResources("assets");
            while (roots.hasMoreElements()) {
                URL root = roots.nextElement();
                if ("file".equals(root.getProtocol())) {
                    scanDir(new File(root.toURI()), found);
                } else if ("jar".equals(root.getProtocol())) {
                    scanJar(((JarURLConnection) root.openConnection()).getJarFile(), loader, found);
                }
            }
            for (String entry : System.getProperty("java.class.path", "").split(File.pathSeparator)) {
                File file = new File(entry);
                if (file.isDirectory()) scanDir(new File(file, "assets"), found);
                else if (file.isFile() && entry.endsWith(".jar")) {
                    try (JarFile jar = new JarFile(file)) {
                        scanJar(jar, loader, found);
                    }
                }
            }
        } catch (Exception e) {
            throw new RuntimeException("Cannot list lang files", e);
        }
        return found;
    }

    private static void scanDir(File assets, Set<URL> found) throws IOException {
        File[] domains = assets.listFiles();
        if (domains == null) return;
        for (File domain : domains) {
            File lang = new File(domain, "lang/en_US.lang");
            if (lang.isFile()) found.add(lang.getCanonicalFile().toURI().toURL());
        }
    }

    private static void scanJar(JarFile jar, ClassLoader loader, Set<URL> found) {
        for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
            String name = e.nextElement().getName();
            if (name.startsWith("assets/") && name.endsWith("/lang/en_US.lang")
                    && name.split("/").length == 4) {
                // Resolving by name gives the first classpath copy of that path, so files with the
                // same path in different jars are read only once.
                URL url = loader.getResource(name);
                if (url != null) found.add(url);
            }
        }
    }
}
