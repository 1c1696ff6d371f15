package mobilecms;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the content server (mobile-cms.example), which can't be had here: serves one
 * folder of content files the way the app's updater asks for them.
 * <ul>
 * <li>/publish/updates.json lists the folder's JSON files (screen_id, screen_title, url relative
 * to base_url, last_updated = modification time in seconds);</li>
 * <li>/publish/images.json lists its other files (images, documents) with absolute urls;</li>
 * <li>/publish/manifest/drugs.json is the folder's manifest.json with a "generated" time (its
 * modification time in seconds);</li>
 * <li>/publish/NAME is the file itself.</li>
 * </ul>
 * Usage: java -cp target/classes mobilecms.ContentServer FOLDER PORT. The app reaches it through
 * the JVM's http.proxyHost/http.proxyPort, so the request line holds the absolute URI and answers
 * go by its path.
 */
public class ContentServer {
    private static final Pattern SCREEN_TITLE = Pattern.compile("\"screen_title\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");
    private static final Pattern GENERATED = Pattern.compile("\"generated\"\\s*:\\s*\\d+");

    private final File mFolder;
    private final HttpServer mServer;

    public ContentServer(File folder, int port) throws IOException {
        mFolder = folder;
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext("/", this::handle);
    }

    public void start() {
        mServer.start();
    }

    public void stop() {
        mServer.stop(0);
    }

    public int getPort() {
        return mServer.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/publish/";
        byte[] body = null;
        if (path.equals("/publish/updates.json")) {
            body = fileList(base, true);
        } else if (path.equals("/publish/images.json")) {
            body = fileList(base, false);
        } else if (path.equals("/publish/manifest/drugs.json")) {
            body = manifest();
        } else if (path.startsWith("/publish/")) {
            File file = new File(mFolder, path.substring("/publish/".length()));
            if (file.isFile() && file.getParentFile().equals(mFolder)) {
                body = Files.readAllBytes(file.toPath());
            }
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    /**
     * JSON files are listed with urls relative to base_url; the others with absolute urls.
     */
    private byte[] fileList(String base, boolean json) throws IOException {
        StringBuilder list = new StringBuilder();
        File[] files = mFolder.listFiles();
        Arrays.sort(files);
        for (File file : files) {
            if (!file.isFile() || file.getName().endsWith(".json") != json) {
                continue;
            }
            String name = file.getName();
            String id = name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name;
            list.append(list.length() == 0 ? "" : ",\n").append("{\"screen_id\": ").append(quote(id));
            if (json) {
                Matcher title = SCREEN_TITLE.matcher(read(file));
                list.append(", \"screen_title\": \"").append(title.find() ? title.group(1) : "").append('"');
                list.append(", \"url\": ").append(quote(name));
            } else {
                list.append(", \"url\": ").append(quote(base + name));
            }
            list.append(", \"last_updated\": ").append(file.lastModified() / 1000).append('}');
        }
        String body = "{\"base_url\": " + quote(base) + ",\n\"filelist\": [\n" + list + "\n]}\n";
        return body.getBytes(StandardCharsets.UTF_8);
    }

    private byte[] manifest() throws IOException {
        File file = new File(mFolder, "manifest.json");
        if (!file.isFile()) {
            return null;
        }
        String generated = "\"generated\": " + file.lastModified() / 1000;
        String manifest = read(file);
        Matcher existing = GENERATED.matcher(manifest);
        manifest = existing.find() ? existing.replaceFirst(generated)
                : manifest.replaceFirst("\\{", "{" + generated + ", ");
        return manifest.getBytes(StandardCharsets.UTF_8);
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private static String quote(String text) {
        return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }

    public static void main(String[] args) throws IOException {
        ContentServer server = new ContentServer(new File(args[0]), Integer.parseInt(args[1]));
        server.start();
        System.out.println("Serving " + args[0] + " on port " + server.getPort());
    }
}
