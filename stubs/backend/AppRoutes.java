/*
 * Backend stand-in, the app-wide part: the published versions per store channel (the splash's
 * update check and language-file check) and the asset host's language files.
 */
package backend;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AppRoutes {
    /** Channel -> published version. "app_localize" is the language files' version. */
    static final Map<String, String> VERSIONS = new LinkedHashMap<>();
    /** Where the language files live (the app's own assets). */
    static final File ASSETS = new File(System.getProperty("backend.assets", "src/main/assets"));

    static {
        reset();
    }

    /** Back to the versions this build ships with: store version 40, language files version 13. */
    public static synchronized void reset() {
        VERSIONS.clear();
        VERSIONS.put("google_play_store", "40");
        VERSIONS.put("app_localize", "13");
    }

    /** Publishes a version on a channel (a test publishing a newer app build, say). */
    public static synchronized void publish(String channel, String version) {
        VERSIONS.put(channel, version);
    }

    static void register(Backend b) {
        b.route("GET", "v1/ad-app-versions/versions", call -> {
            List<Map<String, String>> list = new ArrayList<>();
            synchronized (AppRoutes.class) {
                for (Map.Entry<String, String> e : VERSIONS.entrySet()) {
                    Map<String, String> v = new LinkedHashMap<>();
                    v.put("channel", e.getKey());
                    v.put("name", e.getKey());
                    v.put("version", e.getValue());
                    list.add(v);
                }
            }
            return list;
        });
        b.route("GET", "assets.example/app-languages/{file}", call -> {
            File f = new File(ASSETS, call.param("file"));
            if (!f.getName().matches("localization_[a-z]+\\.json") || !f.isFile()) {
                return Backend.Reply.json(404, Backend.error("NOT_FOUND", call.param("file")));
            }
            return Backend.Reply.bytes(200, "application/json; charset=utf-8", Files.readAllBytes(f.toPath()));
        });
    }
}
