// Stand-in for the outside servers the app reads, none of which is reachable here: the file host
// of the remote config, the site's HTML pages, the stream JSON, HLS playlists, embed pages and
// posters. Every answer is built from the catalogue (catalogue.tsv) and the request; the config
// (config.json) is served with {base} set to this server's address. The playlists name segments
// that it does not serve: there is no video here.
// It speaks plain HTTP/1.1 on a socket, since the JDK's HttpServer refuses the doubled slashes of
// the app's paths (home_api + "/search.html"), which the site serves as single ones.
// Alone: java stubs/site/SiteStub.java [port]   (from the project's folder)
package site;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

public final class SiteStub {
    /** Titles or episodes on one list page. */
    public static final int PAGE_SIZE = 4;
    private static final Path DATA = Path.of("stubs", "site");
    private static final Pattern EPISODE = Pattern.compile("/([a-z0-9-]+)-episode-(\\d+)");
    private static String running;

    /** One title of the catalogue. */
    private static final class Title {
        final int id, episodes;
        final String slug, title, otherName, type, status, released, updated, summary;
        final List<String> genres;

        Title(String[] f) {
            id = Integer.parseInt(f[0]);
            slug = f[1];
            title = f[2];
            otherName = f[3];
            type = f[4];
            status = f[5];
            released = f[6];
            genres = Arrays.asList(f[7].split(","));
            episodes = Integer.parseInt(f[8]);
            updated = f[9];
            summary = f[10];
        }
    }

    private static volatile String hosted;
    private static final List<String> REQUESTS = new CopyOnWriteArrayList<>();
    private final String base;
    private final List<Title> catalogue;
    private final String config;

    private SiteStub(String base) throws IOException {
        this.base = base;
        catalogue = Files.readAllLines(DATA.resolve("catalogue.tsv")).stream().skip(1)
                .filter(l -> !l.isBlank()).map(l -> new Title(l.split("\t"))).collect(Collectors.toList());
        config = config().replace("{base}", base);
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        System.out.println("site stand-in at " + serve(args.length > 0 ? Integer.parseInt(args[0]) : 8080));
        Thread.currentThread().join();
    }

    /** Starts the stand-in once per JVM on a free port and returns its address. */
    public static synchronized String start() throws IOException {
        if (running == null) {
            running = serve(0);
        }
        return running;
    }

    /**
     * Replaces the file that the file host serves, as an upload would ({base} stands for the
     * stand-in's address); null brings back config.json.
     */
    public static synchronized void host(String file) throws IOException {
        hosted = file == null ? null : file.replace("{base}", start());
    }

    /** The request targets served so far, oldest first: the stand-in's access log. */
    public static List<String> requests() {
        return REQUESTS;
    }

    /** The config.json that the file host serves, {base} left as it is. */
    public static String config() throws IOException {
        return Files.readString(DATA.resolve("config.json"));
    }

    /**
     * Sends every https request of this JVM to the stand-in's file host, whatever its host: the
     * app's one https address, the remote config's, stays as the app hides it.
     */
    public static synchronized void routeHttpsHere() throws IOException {
        String base = start();
        // Once per JVM, whichever class loader asks: the factory can be set only once.
        if (System.getProperty("site.stub.https") != null) {
            return;
        }
        System.setProperty("site.stub.https", base);
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL u) throws IOException {
                return new URL(base + "/drive" + u.getFile()).openConnection();
            }
        });
    }

    private static String serve(int port) throws IOException {
        ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        SiteStub site = new SiteStub("http://127.0.0.1:" + server.getLocalPort());
        Thread accept = new Thread(() -> {
            while (true) {
                try {
                    Socket socket = server.accept();
                    new Thread(() -> site.answer(socket)).start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "site-stub");
        accept.setDaemon(true);
        accept.start();
        return site.base;
    }

    /** Reads one GET request and answers it, then closes the connection. */
    private void answer(Socket socket) {
        // Each connection gets one answer and is then closed, and the request method is never
        // read, so a HEAD or POST gets the same answer as a GET, body included; an HTTP/1.1 server
        // keeps connections open by default and sends no body for HEAD.
        try (socket) {
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
            String[] request = String.valueOf(in.readLine()).split(" ");
            for (String header = in.readLine(); header != null && !header.isEmpty(); header = in.readLine()) {
                // The headers change nothing here.
            }
            handle(request.length > 1 ? request[1] : "/", socket.getOutputStream());
        } catch (IOException | RuntimeException e) {
            System.err.println("site stand-in: " + e);
        }
    }

    private void handle(String target, OutputStream out) throws IOException {
        REQUESTS.add(target);
        URI uri = URI.create("http://site" + target.replaceAll("/{2,}", "/"));
        String path = uri.getPath();
        Map<String, String> query = query(uri.getRawQuery());
        int page = Integer.parseInt(query.getOrDefault("page", "1"));
        Object body = null;
        String type = "text/html";
        Matcher episode = EPISODE.matcher(path);
        if (path.startsWith("/drive/")) {
            body = hosted != null ? hosted : config;
            type = "application/json";
        } else if (path.equals("/popular.html")) {
            body = list(t -> true, page);
        } else if (path.equals("/anime-movies.html")) {
            body = list(t -> t.type.equals("Movie"), page);
        } else if (path.equals("/search.html")) {
            String keyword = query.getOrDefault("keyword", "").toLowerCase(Locale.ROOT);
            body = list(t -> t.title.toLowerCase(Locale.ROOT).contains(keyword), page);
        } else if (path.startsWith("/sub-category/")) {
            body = list(t -> slug(t.type).equals(last(path)), page);
        } else if (path.startsWith("/status/")) {
            body = list(t -> slug(t.status).equals(last(path)), page);
        } else if (path.startsWith("/genre/")) {
            body = list(t -> t.genres.stream().anyMatch(g -> slug(g).equals(last(path))), page);
        } else if (path.startsWith("/category/")) {
            Title t = find(last(path));
            body = t == null ? null : titlePage(t);
        } else if (path.equals("/ajax/page-recent-release.html")) {
            body = recent(page);
        } else if (path.equals("/ajax/load-list-episode")) {
            body = catalogue.stream().filter(t -> String.valueOf(t.id).equals(query.get("id")))
                    .findFirst().map(this::episodeList).orElse(null);
        } else if (path.equals("/streaming.php")) {
            body = embed(query.getOrDefault("id", ""), "vidstreaming");
        } else if (path.startsWith("/embed/")) {
            body = embed(last(path), path.split("/")[2]);
        } else if (path.startsWith("/hls/") && path.endsWith(".m3u8") && isEpisode(path.split("/")[2])) {
            body = playlist(last(path).replace(".m3u8", ""));
            type = "application/vnd.apple.mpegurl";
        } else if (path.startsWith("/poster/") && find(last(path).replace(".png", "")) != null) {
            body = poster(last(path));
            type = "image/png";
        } else if (path.startsWith("/stream/") && isEpisode(last(path))) {
            body = stream(last(path));
            type = "application/json";
        } else if (episode.matches() && isEpisode(path.substring(1))) {
            body = episodePage(find(episode.group(1)), Integer.parseInt(episode.group(2)));
        }
        byte[] bytes = body instanceof byte[] ? (byte[]) body
                : String.valueOf(body == null ? "Not found" : body).getBytes(StandardCharsets.UTF_8);
        out.write(((body == null ? "HTTP/1.1 404 Not Found" : "HTTP/1.1 200 OK") + "\r\nContent-Type: " + type
                + (body instanceof byte[] ? "" : "; charset=utf-8") + "\r\nContent-Length: " + bytes.length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.write(bytes);
        out.flush();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            map.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return map;
    }

    private static String last(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** "TV Series" becomes "tv-series". */
    private static String slug(String name) {
        return name.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-");
    }

    private Title find(String slug) {
        return catalogue.stream().filter(t -> t.slug.equals(slug)).findFirst().orElse(null);
    }

    private boolean isEpisode(String episodeSlug) {
        Matcher m = EPISODE.matcher("/" + episodeSlug);
        if (!m.matches()) {
            return false;
        }
        Title t = find(m.group(1));
        int n = Integer.parseInt(m.group(2));
        return t != null && n >= 1 && n <= t.episodes;
    }

    private static <T> List<T> page(List<T> all, int page) {
        int from = Math.min((page - 1) * PAGE_SIZE, all.size());
        return all.subList(from, Math.min(from + PAGE_SIZE, all.size()));
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private String list(Predicate<Title> filter, int page) {
        return items(page(catalogue.stream().filter(filter).collect(Collectors.toList()), page),
                t -> "/category/" + t.slug, t -> "<p class=\"released\">Released: " + t.released + "</p>");
    }

    /** The newest episode of each title, the titles updated last first. */
    private String recent(int page) {
        List<Title> updated = new ArrayList<>(catalogue);
        updated.sort(Comparator.comparing((Title t) -> t.updated).reversed());
        return items(page(updated, page), t -> "/" + t.slug + "-episode-" + t.episodes,
                t -> "<p class=\"episode\">Episode " + t.episodes + "</p>");
    }

    /** A list page: a poster and a name, both linked, and a last line for each title. */
    private String items(List<Title> titles, Function<Title, String> href, Function<Title, String> last) {
        StringBuilder html = new StringBuilder("<html><body><div class=\"last_episodes\"><ul class=\"items\">");
        for (Title t : titles) {
            String name = escape(t.title), link = "<a href=\"" + href.apply(t) + "\" title=\"" + name + "\">";
            html.append("<li><div class=\"img\">").append(link).append("<img src=\"").append(base).append("/poster/")
                    .append(t.slug).append(".png\" alt=\"").append(name).append("\"></a></div><p class=\"name\">")
                    .append(link).append(name).append("</a></p>").append(last.apply(t)).append("</li>");
        }
        return html.append("</ul></div></body></html>").toString();
    }

    /** The six p.type paragraphs: type, plot summary, genres, released, status, other name. */
    private String titlePage(Title t) {
        String genres = t.genres.stream().map(g -> "<a href=\"" + base + "/genre/" + slug(g) + "\" title=\""
                + escape(g) + "\">" + escape(g) + "</a>").collect(Collectors.joining(", "));
        return "<html><body><div class=\"anime_info_body\"><div class=\"anime_info_body_bg\">"
                + "<img src=\"" + base + "/poster/" + t.slug + ".png\"><h1>" + escape(t.title) + "</h1>"
                + "<p class=\"type\"><span>Type: </span><a href=\"/sub-category/" + slug(t.type) + "\" title=\""
                + escape(t.type) + " Anime\">" + escape(t.type) + "</a></p>"
                + "<p class=\"type\"><span>Plot Summary: </span>" + escape(t.summary) + "</p>"
                + "<p class=\"type\"><span>Genre: </span>" + genres + "</p>"
                + "<p class=\"type\"><span>Released: </span>" + t.released + "</p>"
                + "<p class=\"type\"><span>Status: </span><a href=\"/status/" + slug(t.status) + "\" title=\""
                + escape(t.status) + " Anime\">" + escape(t.status) + "</a></p>"
                + "<p class=\"type\"><span>Other name: </span>" + escape(t.otherName) + "</p>"
                + "</div></div><input type=\"hidden\" id=\"movie_id\" value=\"" + t.id + "\"></body></html>";
    }

    /** Newest episode first, as the site lists them. */
    private String episodeList(Title t) {
        StringBuilder html = new StringBuilder("<ul id=\"episode_related\">");
        for (int n = t.episodes; n >= 1; n--) {
            html.append("<li><a href=\" /").append(t.slug).append("-episode-").append(n)
                    .append("\"><div class=\"name\"><span>EP</span> ").append(n)
                    .append("</div><div class=\"cate\">SUB</div></a></li>");
        }
        return html.append("</ul>").toString();
    }

    private String episodePage(Title t, int n) {
        String ep = t.slug + "-episode-", name = escape(t.title);
        String prev = n > 1 ? "<a href=\"/" + ep + (n - 1) + "\">&lt;&lt; " + name + " Episode " + (n - 1) + "</a>" : "";
        String next = n < t.episodes ? "<a href=\"/" + ep + (n + 1) + "\">" + name + " Episode " + (n + 1) + " &gt;&gt;</a>" : "";
        return "<html><body><div class=\"anime_video_body\"><div class=\"title_name\"><h2>" + name + " Episode " + n
                + "</h2></div><div class=\"anime_video_body_cate\"><div class=\"anime-info\"><span>Anime info:</span>"
                + "<a href=\"/category/" + t.slug + "\" title=\"" + name + "\">" + name + "</a></div></div>"
                + "<div class=\"anime_muti_link\"><ul>"
                + "<li class=\"anime\"><a href=\"#\" data-video=\"" + base + "/streaming.php?id=" + ep + n
                + "\">Vidstreaming<span>Choose this server</span></a></li>"
                + "<li class=\"mirror\"><a href=\"#\" data-video=\"" + base + "/embed/mirror/" + ep + n
                + "\">Mirror<span>Choose this server</span></a></li>"
                + "<li class=\"backup\"><a href=\"#\" data-video=\"" + base + "/embed/backup/" + ep + n
                + "\">Backup<span>Choose this server</span></a></li></ul></div>"
                + "<div class=\"anime_video_body_episodes\"><div class=\"anime_video_body_episodes_l\">" + prev
                + "</div><div class=\"anime_video_body_episodes_r\">" + next + "</div></div></div></body></html>";
    }

    private String stream(String episodeSlug) {
        String hls = base + "/hls/" + episodeSlug + "/";
        return "{\"Referer\":\"" + base + "/\",\"sources\":[{\"file\":\"" + hls + "main.m3u8\",\"type\":\"hls\"}],"
                + "\"sources_bk\":[{\"file\":\"" + hls + "backup.m3u8\",\"type\":\"hls\"}]}";
    }

    private static String playlist(String name) {
        StringBuilder m3u8 = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXT-X-MEDIA-SEQUENCE:0\n");
        for (int i = 0; i < 3; i++) {
            m3u8.append("#EXTINF:10.0,\n").append(name).append('-').append(i).append(".ts\n");
        }
        return m3u8.append("#EXT-X-ENDLIST\n").toString();
    }

    private String embed(String episodeSlug, String server) {
        if (!isEpisode(episodeSlug)) {
            return null;
        }
        return "<html><head><title>" + episodeSlug + "</title></head><body><h1>" + episodeSlug + "</h1><p>Server: "
                + server + "</p><video controls src=\"" + base + "/hls/" + episodeSlug + "/main.m3u8\"></video></body></html>";
    }

    /** A solid poster in a colour of the title's own. */
    private static byte[] poster(String file) throws IOException {
        BufferedImage image = new BufferedImage(60, 96, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((file.hashCode() & 0xff) / 255f, 0.6f, 0.8f);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }
}
