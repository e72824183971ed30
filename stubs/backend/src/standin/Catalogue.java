/*
 * The catalogue of the backend stand-in, read from seed.json's "categories" and "content": movies,
 * series (with their seasons and episodes nested under "series") and live channels (with an EPG
 * cycle). It looks items up, sorts, filters and searches them, works out the programme guide for
 * any time range by repeating each channel's cycle from the epoch (so "now" always has a programme)
 * and writes items in the JSON shapes of the app's DTOs (ContentItemDto, CategoryContentItemDto,
 * ContentDetailsDto, SeriesDetailsDto, SeasonDto, EpisodeDto, EPGResponseDto).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;
import java.util.function.Predicate;

/** Read-only view of the seeded catalogue and the DTO shapes of its items. */
final class Catalogue {

  /** Time stamps as the app's Gson date format writes them. */
  static final DateTimeFormatter TIME =
      DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

  /** Item types of the seed ("type") and the content_type the app reads for them. */
  static final String MOVIE = "movie";
  static final String SERIES = "series";
  static final String LIVE = "live_tv";

  /** An episode with the series item and season it belongs to. */
  record EpisodeRef(JsonObject item, JsonObject season, JsonObject episode) {}

  private final List<JsonObject> categories = new ArrayList<>();
  private final List<JsonObject> items = new ArrayList<>();
  private final JsonObject collectionNames;

  Catalogue(JsonObject data) {
    data.getAsJsonArray("categories").forEach(e -> categories.add(e.getAsJsonObject()));
    data.getAsJsonArray("content").forEach(e -> items.add(e.getAsJsonObject()));
    // The events category and its titles sit under "events" and join the catalogue.
    if (data.has("events")) {
      categories.add(data.getAsJsonObject("events").getAsJsonObject("category"));
      data.getAsJsonObject("events").getAsJsonArray("content").forEach(e -> items.add(e.getAsJsonObject()));
    }
    // Adult categories (the category's adult-PIN gate) sit under "adult_categories".
    if (data.has("adult_categories")) {
      data.getAsJsonArray("adult_categories").forEach(e -> categories.add(e.getAsJsonObject()));
    }
    // The dramas category and its titles sit under "dramas" and join the catalogue.
    if (data.has("dramas")) {
      categories.add(data.getAsJsonObject("dramas").getAsJsonObject("category"));
      data.getAsJsonObject("dramas").getAsJsonArray("content").forEach(e -> items.add(e.getAsJsonObject()));
    }
    collectionNames = data.getAsJsonObject("collections");
  }

  // ---- lookups ------------------------------------------------------------------------------

  List<JsonObject> categories() {
    return categories;
  }

  JsonObject category(long id) {
    for (JsonObject category : categories) {
      if (category.get("id").getAsLong() == id) return category;
    }
    return null;
  }

  JsonObject item(long id) {
    for (JsonObject item : items) {
      if (item.get("id").getAsLong() == id) return item;
    }
    return null;
  }

  /** The item whose id is id, or null when id is no number or no item. */
  JsonObject item(String id) {
    try {
      return item(Long.parseLong(id));
    } catch (NumberFormatException e) {
      return null;
    }
  }

  /** Items passing filter, in seed order. */
  List<JsonObject> items(Predicate<JsonObject> filter) {
    List<JsonObject> found = new ArrayList<>();
    for (JsonObject item : items) {
      if (filter.test(item)) found.add(item);
    }
    return found;
  }

  static String type(JsonObject item) {
    return item.get("type").getAsString();
  }

  /** Live channels in channel-number order. */
  List<JsonObject> channels() {
    List<JsonObject> channels = items(item -> LIVE.equals(type(item)));
    channels.sort(Comparator.comparingInt(item -> item.get("channel_number").getAsInt()));
    return channels;
  }

  /** Items of the category whose system_key is "kids". */
  List<JsonObject> kidsItems() {
    return items(this::isKids);
  }

  /** True when the item's category is the one whose system_key is "kids". */
  boolean isKids(JsonObject item) {
    JsonObject category = category(item.get("category_id").getAsLong());
    return category != null && "kids".equals(text(category, "system_key"));
  }

  /** The series record nested in a series item by its own id. */
  JsonObject seriesItemBySeriesId(long seriesId) {
    for (JsonObject item : items) {
      if (item.has("series") && item.getAsJsonObject("series").get("id").getAsLong() == seriesId) return item;
    }
    return null;
  }

  /** The season with id seasonId, with its series item. */
  EpisodeRef season(long seasonId) {
    for (JsonObject item : items(i -> i.has("series"))) {
      for (JsonElement season : item.getAsJsonObject("series").getAsJsonArray("seasons")) {
        if (season.getAsJsonObject().get("id").getAsLong() == seasonId) {
          return new EpisodeRef(item, season.getAsJsonObject(), null);
        }
      }
    }
    return null;
  }

  /** The episode with id episodeId, with its season and series item. */
  EpisodeRef episode(long episodeId) {
    for (JsonObject item : items(i -> i.has("series"))) {
      for (JsonElement season : item.getAsJsonObject("series").getAsJsonArray("seasons")) {
        for (JsonElement episode : season.getAsJsonObject().getAsJsonArray("episodes")) {
          if (episode.getAsJsonObject().get("id").getAsLong() == episodeId) {
            return new EpisodeRef(item, season.getAsJsonObject(), episode.getAsJsonObject());
          }
        }
      }
    }
    return null;
  }

  // ---- sorting, filtering, search -----------------------------------------------------------

  /**
   * Orders items by sort: latest (newest first), popular, featured (featured ones first, then
   * popular), rating, title or year; any other value orders as latest.
   */
  static List<JsonObject> sorted(List<JsonObject> list, String sort) {
    Comparator<JsonObject> latest = Comparator.comparing((JsonObject i) -> i.get("created_at").getAsString()).reversed();
    Comparator<JsonObject> popular = Comparator.comparingInt((JsonObject i) -> number(i, "popularity")).reversed();
    Comparator<JsonObject> order = switch (sort == null ? "" : sort.toLowerCase(Locale.ROOT)) {
      case "popular" -> popular;
      case "featured" -> Comparator.comparing((JsonObject i) -> !flag(i, "featured")).thenComparing(popular);
      case "rating" -> Comparator.comparingDouble((JsonObject i) -> i.has("rating") ? i.get("rating").getAsDouble() : 0)
          .reversed();
      case "title" -> Comparator.comparing((JsonObject i) -> i.get("title").getAsString().toLowerCase(Locale.ROOT));
      case "year" -> Comparator.comparingInt((JsonObject i) -> number(i, "year")).reversed();
      default -> latest;
    };
    List<JsonObject> copy = new ArrayList<>(list);
    copy.sort(order.thenComparing(latest));
    return copy;
  }

  /** True when every word of query occurs in the title, description, genres or channel category. */
  static boolean matches(JsonObject item, String query) {
    if (query == null || query.isBlank()) return true;
    StringBuilder text = new StringBuilder(item.get("title").getAsString()).append(' ')
        .append(text(item, "description")).append(' ').append(text(item, "channel_category"));
    for (String genre : strings(item, "genres")) text.append(' ').append(genre);
    String haystack = text.toString().toLowerCase(Locale.ROOT);
    for (String word : query.toLowerCase(Locale.ROOT).trim().split("\\s+")) {
      if (!haystack.contains(word)) return false;
    }
    return true;
  }

  /** A filter key for a display name: "Science Fiction" gives "science-fiction". */
  static String key(String name) {
    return name.trim().toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-");
  }

  /** True when one of the item's genres or collections has the key filter. */
  static boolean hasFilterKey(JsonObject item, String filter) {
    for (String genre : strings(item, "genres")) if (key(genre).equals(filter)) return true;
    return strings(item, "collections").contains(filter);
  }

  /** CategoryFiltersDto for list: its collections and genres, each with its item count. */
  JsonObject filters(List<JsonObject> list) {
    Map<String, Integer> collections = new LinkedHashMap<>();
    Map<String, Integer> genres = new LinkedHashMap<>();
    Map<String, String> genreNames = new LinkedHashMap<>();
    for (JsonObject item : list) {
      for (String collection : strings(item, "collections")) collections.merge(collection, 1, Integer::sum);
      for (String genre : strings(item, "genres")) {
        genres.merge(key(genre), 1, Integer::sum);
        genreNames.putIfAbsent(key(genre), genre);
      }
    }
    JsonArray collectionArray = new JsonArray();
    collections.forEach((key, count) -> collectionArray.add(option(key, text(collectionNames, key), count)));
    JsonArray genreArray = new JsonArray();
    genres.forEach((key, count) -> genreArray.add(option(key, genreNames.get(key), count)));
    JsonObject filters = new JsonObject();
    filters.add("collections", collectionArray);
    filters.add("genres", genreArray);
    return filters;
  }

  private static JsonObject option(String key, String name, int count) {
    JsonObject option = new JsonObject();
    option.addProperty("key", key);
    option.addProperty("name", name.isEmpty() ? key : name);
    option.addProperty("count", count);
    return option;
  }

  /** SearchFiltersDto: the genres, years (newest first) and languages of movies and series. */
  JsonObject searchFilters() {
    Map<String, String> genres = new LinkedHashMap<>();
    TreeSet<Integer> years = new TreeSet<>(Comparator.reverseOrder());
    TreeSet<String> languages = new TreeSet<>();
    for (JsonObject item : items(i -> !LIVE.equals(type(i)))) {
      for (String genre : strings(item, "genres")) genres.putIfAbsent(key(genre), genre);
      if (item.has("year")) years.add(item.get("year").getAsInt());
      if (item.has("language")) languages.add(item.get("language").getAsString());
    }
    JsonArray genreArray = new JsonArray();
    genres.forEach((id, name) -> {
      JsonObject genre = new JsonObject();
      genre.addProperty("id", id);
      genre.addProperty("name", name);
      genreArray.add(genre);
    });
    JsonArray yearArray = new JsonArray();
    years.forEach(yearArray::add);
    JsonArray languageArray = new JsonArray();
    for (String code : languages) {
      JsonObject language = new JsonObject();
      language.addProperty("code", code);
      language.addProperty("name", Locale.forLanguageTag(code).getDisplayLanguage(Locale.ENGLISH));
      languageArray.add(language);
    }
    JsonObject filters = new JsonObject();
    filters.add("genres", genreArray);
    filters.add("years", yearArray);
    filters.add("languages", languageArray);
    return filters;
  }

  // ---- DTO shapes ---------------------------------------------------------------------------

  /** CategoryDto. */
  static JsonObject categoryJson(JsonObject category) {
    JsonObject json = new JsonObject();
    for (String name : List.of("id", "name", "category_type", "slug", "system_key", "created_at", "is_adult")) {
      json.add(name, category.get(name));
    }
    return json;
  }

  /** ContentItemDto: the fields that lists of movies and channels carry. */
  JsonObject contentItemJson(JsonObject item) {
    JsonObject json = common(item);
    json.addProperty("category_id", item.get("category_id").getAsLong());
    json.addProperty("active", true);
    json.addProperty("content_type", type(item));
    List<String> genres = strings(item, "genres");
    json.addProperty("genre", genres.isEmpty() ? null : genres.get(0));
    if (LIVE.equals(type(item))) {
      json.addProperty("is_live", true);
      json.add("channel_number", item.get("channel_number"));
      json.add("channel_category", item.get("channel_category"));
      json.addProperty("catchup_days", number(item, "catchup_days"));
      json.addProperty("is_radio", flag(item, "is_radio"));
    }
    return json;
  }

  /** CategoryContentItemDto: an item with its category nested, as pages and rails carry it. */
  JsonObject categoryItemJson(JsonObject item) {
    JsonObject json = common(item);
    JsonObject category = category(item.get("category_id").getAsLong());
    json.add("category", category == null ? null : categoryJson(category));
    return json;
  }

  private static JsonObject common(JsonObject item) {
    JsonObject json = new JsonObject();
    json.add("id", item.get("id"));
    json.addProperty("premium_locked", flag(item, "premium_locked"));
    json.addProperty("is_free", flag(item, "is_free"));
    json.add("title", item.get("title"));
    json.add("description", item.get("description"));
    json.add("poster_url", item.get("poster_url"));
    json.add("image_url", item.get("poster_url"));
    json.add("backdrop_url", item.get("backdrop_url"));
    json.add("stream_url", null);
    json.add("tmdb_id", item.get("tmdb_id"));
    json.add("year", item.get("year"));
    json.add("rating", item.get("rating"));
    json.addProperty("delivery_format", deliveryFormat(item));
    json.add("created_at", item.get("created_at"));
    return json;
  }

  /** The kind the app's DtoMapper.inferContentType reads first: movie, series or live. */
  private static String deliveryFormat(JsonObject item) {
    return LIVE.equals(type(item)) ? "live" : type(item);
  }

  /** ContentDetailsDto, with the seasons of a series and up to relatedLimit related titles. */
  JsonObject detailsJson(JsonObject item, int relatedLimit) {
    JsonObject json = common(item);
    json.remove("image_url");
    json.remove("tmdb_id");
    json.add("duration", item.get("duration"));
    json.add("genres", item.has("genres") ? item.get("genres") : new JsonArray());
    json.addProperty("content_type", type(item));
    json.add("director", item.get("director"));
    JsonArray cast = new JsonArray();
    for (String name : strings(item, "cast")) {
      JsonObject member = new JsonObject();
      member.addProperty("name", name);
      cast.add(member);
    }
    json.add("cast", cast);
    if (item.has("series")) json.add("seasons", seasonsJson(item));
    JsonArray related = new JsonArray();
    List<String> genres = strings(item, "genres");
    for (JsonObject other : sorted(items(o -> o != item && type(o).equals(type(item))), "popular")) {
      if (related.size() >= relatedLimit) break;
      boolean sameCategory = other.get("category_id").equals(item.get("category_id"));
      if (sameCategory || strings(other, "genres").stream().anyMatch(genres::contains)) related.add(contentItemJson(other));
    }
    json.add("relatedContent", related);
    json.add("updatedAt", item.get("created_at"));
    json.add("subtitles", new JsonArray());
    json.add("offers", new JsonArray());
    json.addProperty("ppv_only", false);
    json.addProperty("purchased", false);
    return json;
  }

  /** SeriesDetailsDto of a series item: the series record, its content entry and seasons. */
  JsonObject seriesJson(JsonObject item) {
    JsonObject series = item.getAsJsonObject("series");
    JsonObject content = new JsonObject();
    content.add("id", item.get("id"));
    content.add("category_id", item.get("category_id"));
    content.add("title", item.get("title"));
    content.add("description", item.get("description"));
    content.add("image_url", item.get("poster_url"));
    content.add("tmdb_id", item.get("tmdb_id"));
    content.add("year", item.get("year"));
    content.add("created_at", item.get("created_at"));
    JsonObject json = new JsonObject();
    json.add("id", series.get("id"));
    json.add("content", content);
    json.addProperty("total_seasons", series.getAsJsonArray("seasons").size());
    json.add("seasons", seasonsJson(item));
    json.add("backdrop_url", item.get("backdrop_url"));
    json.add("created_at", item.get("created_at"));
    return json;
  }

  /** The seasons of a series item as SeasonDto, each with its episodes. */
  JsonArray seasonsJson(JsonObject item) {
    JsonArray seasons = new JsonArray();
    for (JsonElement element : item.getAsJsonObject("series").getAsJsonArray("seasons")) {
      JsonObject season = seasonJson(item, element.getAsJsonObject());
      JsonArray episodes = new JsonArray();
      for (JsonElement episode : element.getAsJsonObject().getAsJsonArray("episodes")) {
        episodes.add(episodeJson(item, element.getAsJsonObject(), episode.getAsJsonObject()));
      }
      season.add("episodes", episodes);
      seasons.add(season);
    }
    return seasons;
  }

  /** SeasonDetailsDto (and SeasonDto without episodes) of one season. */
  JsonObject seasonJson(JsonObject item, JsonObject season) {
    JsonObject json = new JsonObject();
    json.add("id", season.get("id"));
    json.add("series_id", item.getAsJsonObject("series").get("id"));
    json.add("season_number", season.get("season_number"));
    json.add("title", season.get("title"));
    json.add("description", season.get("description"));
    json.add("image_url", item.get("poster_url"));
    json.add("poster_url", item.get("poster_url"));
    json.add("backdrop_url", item.get("backdrop_url"));
    json.addProperty("total_episodes", season.getAsJsonArray("episodes").size());
    json.add("tmdb_id", null);
    json.add("air_date", season.get("air_date"));
    json.add("created_at", item.get("created_at"));
    return json;
  }

  /** EpisodeDto of one episode. */
  static JsonObject episodeJson(JsonObject item, JsonObject season, JsonObject episode) {
    JsonObject json = new JsonObject();
    json.add("id", episode.get("id"));
    json.add("season_id", season.get("id"));
    json.add("season_number", season.get("season_number"));
    json.add("episode_number", episode.get("episode_number"));
    json.add("title", episode.get("title"));
    json.add("description", episode.get("description"));
    json.add("duration", episode.get("duration"));
    json.add("image_url", item.get("backdrop_url"));
    json.add("created_at", item.get("created_at"));
    return json;
  }

  // ---- EPG ----------------------------------------------------------------------------------

  /** Takes one programme of a cycle with its start and end in epoch seconds; false stops the walk. */
  interface ProgrammeSlot {
    boolean take(JsonObject programme, long at, long until);
  }

  /**
   * Walks a channel's "epg" cycle (titles with lengths in minutes, repeating back to back from the
   * epoch), handing each programme that ends after start and begins before end to slot in turn.
   */
  static void eachProgramme(JsonArray cycle, Instant start, Instant end, ProgrammeSlot slot) {
    long cycleSeconds = 0;
    for (JsonElement programme : cycle) cycleSeconds += programme.getAsJsonObject().get("minutes").getAsLong() * 60;
    long at = Math.floorDiv(start.getEpochSecond(), cycleSeconds) * cycleSeconds;
    int index = 0;
    while (at < end.getEpochSecond()) {
      JsonObject programme = cycle.get(index).getAsJsonObject();
      long until = at + programme.get("minutes").getAsLong() * 60;
      if (until > start.getEpochSecond() && !slot.take(programme, at, until)) return;
      at = until;
      index = (index + 1) % cycle.size();
    }
  }

  /**
   * EPGResponseDto for channels between start and end: each channel's "epg" cycle (titles
   * with lengths in minutes) repeats back to back from the epoch, so the guide is the same for any
   * request and always covers the present. A programme running at now is live, with its
   * progress as a fraction.
   */
  static JsonObject epg(List<JsonObject> channels, Instant start, Instant end, Instant now) {
    JsonArray result = new JsonArray();
    for (JsonObject channel : channels) {
      JsonArray programmes = new JsonArray();
      eachProgramme(channel.getAsJsonArray("epg"), start, end, (programme, at, until) -> {
        JsonObject json = new JsonObject();
        json.addProperty("id", channel.get("id").getAsString() + "-" + at);
        json.add("title", programme.get("title"));
        json.add("description", programme.get("description"));
        json.addProperty("start_time", TIME.format(Instant.ofEpochSecond(at)));
        json.addProperty("end_time", TIME.format(Instant.ofEpochSecond(until)));
        json.add("category", programme.get("category"));
        boolean live = at <= now.getEpochSecond() && now.getEpochSecond() < until;
        json.addProperty("is_live", live);
        json.addProperty("progress", live ? (float) (now.getEpochSecond() - at) / (until - at) : 0f);
        programmes.add(json);
        return true;
      });
      JsonObject entry = new JsonObject();
      entry.addProperty("channel_id", channel.get("id").getAsString());
      entry.add("programs", programmes);
      result.add(entry);
    }
    JsonObject reply = new JsonObject();
    reply.add("channels", result);
    return reply;
  }

  // ---- field helpers ------------------------------------------------------------------------

  static String text(JsonObject object, String name) {
    JsonElement value = object.get(name);
    return value == null || value.isJsonNull() ? "" : value.getAsString();
  }

  static int number(JsonObject object, String name) {
    JsonElement value = object.get(name);
    return value == null || value.isJsonNull() ? 0 : value.getAsInt();
  }

  static boolean flag(JsonObject object, String name) {
    JsonElement value = object.get(name);
    return value != null && !value.isJsonNull() && value.getAsBoolean();
  }

  static List<String> strings(JsonObject object, String name) {
    List<String> list = new ArrayList<>();
    JsonElement value = object.get(name);
    if (value != null && value.isJsonArray()) value.getAsJsonArray().forEach(e -> list.add(e.getAsString()));
    return list;
  }
}
