// Stand-in for Minecraft's Language: the en_us strings of every assets/*/lang/en_us.json on the class path.
package net.minecraft.locale;

import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.zip.ZipFile;

public final class Language {
    private static final Pattern LANG_FILE = Pattern.compile("assets/[^/]+/lang/en_us\\.json");
    private static Language instance;

    private final Map<String, String> strings = new HashMap<>();

    public static Language getInstance() {
        if (instance == null) {
            instance = new Language();
            instance.loadClassPath();
        }
        return instance;
    }

    /** The translation of the key, or the key itself when no lang file has it. */
    public String getOrDefault(String key) {
        return strings.getOrDefault(key, key);
    }

    /**
     * Only en_us is read in this stub, whatever language is selected, while Minecraft's client
     * uses the selected language and falls back to en_us.
     */
    private void loadClassPath() {
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            File file = new File(entry);
            try {
                if (file.isDirectory()) {
                    File assets = new File(file, "assets");
                    File[] namespaces = assets.listFiles(File::isDirectory);
                    for (File namespace : namespaces == null ? new File[0] : namespaces) {
                        File lang = new File(namespace, "lang/en_us.json");
                        if (lang.isFile()) {
                            read(new FileReader(lang, StandardCharsets.UTF_8));
                        }
                    }
                } else if (file.isFile() && entry.endsWith(".jar")) {
                    try (ZipFile zip = new ZipFile(file)) {
                        for (var it = zip.entries().asIterator(); it.hasNext(); ) {
                            var zipEntry = it.next();
                            if (LANG_FILE.matcher(zipEntry.getName()).matches()) {
                                read(new InputStreamReader(zip.getInputStream(zipEntry), StandardCharsets.UTF_8));
                            }
                        }
                    }
                }
            } catch (IOException e) {
                // A lang file that can't be read stops all loading in this stub, while Minecraft's
                // client logs it and skips it.
                throw new IllegalStateException("Cannot read the lang files of " + entry, e);
            }
        }
    }

    private void read(Reader reader) throws IOException {
        try (reader) {
            JsonParser.parseReader(reader).getAsJsonObject().entrySet()
                    .forEach(e -> strings.put(e.getKey(), e.getValue().getAsString()));
        }
    }
}
