/*
 * Stand-in for an XUI / Xtream-style panel, which can't be had here: the content
 * source of accounts whose content_source is "xui". The backend stand-in serves it on its port,
 * under /xui/, from the seed file's "xui_panel" key. player_api.php checks username and password
 * against the panel's accounts and answers the actions the app's XtreamApi calls: the live, VOD
 * and series categories, the three stream lists (all or one category_id), get_vod_info,
 * get_series_info, and the guide (get_short_epg: the programme on now and the next ones, limit
 * of them; get_simple_data_table: three days either side of now). A live stream's "epg" cycle
 * (titles with lengths in minutes) repeats back to back from the epoch, as in Catalogue. The
 * stream paths of XtreamUrlBuilder (live|movie|series/user/pass/id.ext) serve media/sample.wav
 * when the account and the stream (or episode) exist.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class XuiPanel {
  /** The path under which the backend stand-in serves the panel. */
  static final String PREFIX = "/xui";

  private static final Gson GSON = new Gson();
  private static final Pattern STREAM = Pattern.compile(PREFIX + "/(live|movie|series)/([^/]+)/([^/]+)/([^/.]+)\\.(\\w+)");
  private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
  /** Programmes get_short_epg answers when the request names no limit. */
  private static final int SHORT_EPG_LIMIT = 4;
  /** Days either side of now that get_simple_data_table covers. */
  private static final long TABLE_DAYS = 3;

  private final JsonObject panel;
  private final Path media;

  XuiPanel(JsonObject panel, Path media) {
    this.panel = panel;
    this.media = media;
  }

  /** Handles every request under /xui/. */
  void serve(HttpExchange exchange) throws IOException {
    String path = exchange.getRequestURI().getPath();
    Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
    if (path.equals(PREFIX + "/player_api.php")) {
      if (!signedIn(query.get("username"), query.get("password"))) {
        JsonObject userInfo = new JsonObject();
        userInfo.addProperty("auth", 0);
        JsonObject denied = new JsonObject();
        denied.add("user_info", userInfo);
        send(exchange, 401, denied);
        return;
      }
      JsonElement reply = action(String.valueOf(query.get("action")), query);
      send(exchange, reply == null ? 404 : 200, reply == null ? new JsonArray() : reply);
      return;
    }
    Matcher m = STREAM.matcher(path);
    if (m.matches() && signedIn(m.group(2), m.group(3)) && streamExists(m.group(1), m.group(4))) {
      byte[] bytes = Files.readAllBytes(media);
      boolean head = "HEAD".equals(exchange.getRequestMethod());
      exchange.getResponseHeaders().set("Content-Type", "audio/wav");
      if (head) exchange.getResponseHeaders().set("Content-Length", String.valueOf(bytes.length));
      exchange.sendResponseHeaders(200, head ? -1 : bytes.length);
      try (OutputStream out = exchange.getResponseBody()) {
        if (!head) out.write(bytes);
      }
      return;
    }
    exchange.sendResponseHeaders(404, -1);
    exchange.close();
  }

  /** The answer to one player_api action, or null for an unknown action or record. */
  private JsonElement action(String action, Map<String, String> query) {
    String categoryId = query.get("category_id");
    switch (action) {
      case "get_live_categories": return panel.get("live_categories");
      case "get_vod_categories": return panel.get("vod_categories");
      case "get_series_categories": return panel.get("series_categories");
      case "get_live_streams": return list("live_streams", categoryId, "epg");
      case "get_vod_streams": return list("vod_streams", categoryId, "plot", "duration_secs", "genre", "director");
      case "get_series": return list("series", categoryId, "seasons");
      case "get_vod_info": return vodInfo(find("vod_streams", "stream_id", query.get("vod_id")));
      case "get_series_info": return seriesInfo(find("series", "series_id", query.get("series_id")));
      case "get_short_epg":
      case "get_simple_data_table":
        JsonObject stream = find("live_streams", "stream_id", query.get("stream_id"));
        if (stream == null) return null;
        Instant now = Instant.now();
        boolean table = action.equals("get_simple_data_table");
        int limit = table ? Integer.MAX_VALUE : Integer.parseInt(query.getOrDefault("limit", String.valueOf(SHORT_EPG_LIMIT)));
        return epg(stream, table ? now.minusSeconds(TABLE_DAYS * 86400) : now, now.plusSeconds(TABLE_DAYS * 86400), limit);
      default: return null;
    }
  }

  /** The records under key (of categoryId only, when given), without the fields the list omits. */
  private JsonArray list(String key, String categoryId, String... omitted) {
    JsonArray out = new JsonArray();
    for (JsonElement element : panel.getAsJsonArray(key)) {
      JsonObject record = element.getAsJsonObject().deepCopy();
      if (categoryId != null && !categoryId.equals(record.get("category_id").getAsString())) continue;
      for (String name : omitted) record.remove(name);
      out.add(record);
    }
    return out;
  }

  private JsonObject find(String key, String idField, String id) {
    for (JsonElement element : panel.getAsJsonArray(key)) {
      if (element.getAsJsonObject().get(idField).getAsString().equals(id)) return element.getAsJsonObject();
    }
    return null;
  }

  /** get_vod_info: descriptive info and the stream record (movie_data). */
  private static JsonObject vodInfo(JsonObject movie) {
    if (movie == null) return null;
    JsonObject info = new JsonObject();
    for (String name : new String[] {"name", "plot", "duration_secs", "rating", "genre", "director"}) info.add(name, movie.get(name));
    info.add("movie_image", movie.get("stream_icon"));
    info.add("releasedate", movie.get("year"));
    JsonObject movieData = movie.deepCopy();
    for (String name : new String[] {"plot", "duration_secs", "genre", "director"}) movieData.remove(name);
    JsonObject reply = new JsonObject();
    reply.add("info", info);
    reply.add("movie_data", movieData);
    return reply;
  }

  /** get_series_info: the series record as info and its episodes by season number. */
  private static JsonObject seriesInfo(JsonObject series) {
    if (series == null) return null;
    JsonObject info = series.deepCopy();
    info.remove("seasons");
    JsonObject reply = new JsonObject();
    reply.add("info", info);
    reply.add("episodes", series.get("seasons"));
    return reply;
  }

  /** epg_listings of stream's cycle from the programme running at start until end, at most limit. */
  private static JsonObject epg(JsonObject stream, Instant start, Instant end, int limit) {
    JsonArray listings = new JsonArray();
    if (limit <= 0) return epgReply(listings);
    Catalogue.eachProgramme(stream.getAsJsonArray("epg"), start, end, (programme, at, until) -> {
      JsonObject listing = new JsonObject();
      listing.addProperty("id", stream.get("stream_id").getAsString() + "-" + at);
      listing.add("title", programme.get("title"));
      listing.add("description", programme.get("description"));
      listing.addProperty("start", TIME.format(LocalDateTime.ofEpochSecond(at, 0, ZoneOffset.UTC)));
      listing.addProperty("end", TIME.format(LocalDateTime.ofEpochSecond(until, 0, ZoneOffset.UTC)));
      listing.addProperty("start_timestamp", String.valueOf(at));
      listing.addProperty("stop_timestamp", String.valueOf(until));
      listings.add(listing);
      return listings.size() < limit;
    });
    return epgReply(listings);
  }

  /** The player_api guide reply around listings. */
  private static JsonObject epgReply(JsonArray listings) {
    JsonObject reply = new JsonObject();
    reply.add("epg_listings", listings);
    return reply;
  }

  private boolean signedIn(String username, String password) {
    for (JsonElement element : panel.getAsJsonArray("accounts")) {
      JsonObject account = element.getAsJsonObject();
      if (account.get("username").getAsString().equals(username) && account.get("password").getAsString().equals(password)) return true;
    }
    return false;
  }

  /** Whether the panel has a live stream, movie or (for series) episode of that id. */
  private boolean streamExists(String kind, String id) {
    if (kind.equals("live")) return find("live_streams", "stream_id", id) != null;
    if (kind.equals("movie")) return find("vod_streams", "stream_id", id) != null;
    for (JsonElement series : panel.getAsJsonArray("series")) {
      for (Map.Entry<String, JsonElement> season : series.getAsJsonObject().getAsJsonObject("seasons").entrySet()) {
        for (JsonElement episode : season.getValue().getAsJsonArray()) {
          if (episode.getAsJsonObject().get("id").getAsString().equals(id)) return true;
        }
      }
    }
    return false;
  }

  private static Map<String, String> query(String raw) {
    Map<String, String> query = new HashMap<>();
    if (raw == null) return query;
    for (String pair : raw.split("&")) {
      int eq = pair.indexOf('=');
      if (eq > 0) {
        query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
      }
    }
    return query;
  }

  private static void send(HttpExchange exchange, int status, JsonElement body) throws IOException {
    byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
    exchange.sendResponseHeaders(status, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }
}
