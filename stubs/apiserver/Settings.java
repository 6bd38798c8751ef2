package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Part of the app's API server replacement (see README.md here): its own settings
 * (data/settings.properties, each one overridden by the system property "apiserver." + its name)
 * and its data folder (the system property apiserver.data, by default stubs/apiserver/data).
 */
final class Settings {
    final Path dataDir;
    private final Properties properties = new Properties();

    Settings(Path dataDir) throws IOException {
        this.dataDir = dataDir.toAbsolutePath().normalize();
        try (Reader reader = Files.newBufferedReader(this.dataDir.resolve("settings.properties"), StandardCharsets.UTF_8)) {
            properties.load(reader);
        }
    }

    static Settings load() throws IOException {
        return new Settings(Paths.get(System.getProperty("apiserver.data", "stubs/apiserver/data")));
    }

    String get(String name, String fallback) {
        return System.getProperty("apiserver." + name, properties.getProperty(name, fallback));
    }

    long number(String name, long fallback) {
        String value = get(name, null);
        return value == null || value.trim().isEmpty() ? fallback : Long.parseLong(value.trim());
    }

    boolean flag(String name) {
        return Boolean.parseBoolean(get(name, "false").trim());
    }

    /** A comma-separated setting as a list, empty when unset. */
    List<String> list(String name) {
        List<String> values = new ArrayList<>();
        for (String value : get(name, "").split(",")) {
            if (!value.trim().isEmpty()) {
                values.add(value.trim());
            }
        }
        return values;
    }

    /** The port of the api_base_url setting (80 when it names none). */
    int port() {
        int port = java.net.URI.create(get("api_base_url", "http://127.0.0.1:8080")).getPort();
        return port < 0 ? 80 : port;
    }

    /** A file of the data folder by its relative name, or null when it is missing or outside the folder. */
    Path file(String name) {
        Path file = dataDir.resolve(name).normalize();
        return file.startsWith(dataDir) && Files.isRegularFile(file) ? file : null;
    }

    JsonElement json(String name) throws IOException {
        Path file = file(name);
        if (file == null) {
            throw new IOException("missing data file " + name);
        }
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        }
    }
}
