// Stand-in for the app's backend: its in-memory data, lists of records (JSON-like maps with an auto "id") per kind.
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class Store {

    private final Map<String, List<Map<String, Object>>> kinds = new HashMap<>();
    private final Map<String, Long> lastIds = new HashMap<>();

    synchronized void load(Map<String, List<Map<String, Object>>> seed) {
        for (Map.Entry<String, List<Map<String, Object>>> kind : seed.entrySet()) {
            for (Map<String, Object> record : kind.getValue()) {
                add(kind.getKey(), record);
            }
        }
    }

    /** The kind's records, in the order they were added; changes to it are changes to the store. */
    public synchronized List<Map<String, Object>> list(String kind) {
        return kinds.computeIfAbsent(kind, k -> new ArrayList<>());
    }

    /** Adds the record, giving it the next id of its kind unless it has one. */
    public synchronized Map<String, Object> add(String kind, Map<String, Object> record) {
        long last = lastIds.getOrDefault(kind, 0L);
        long id = record.get("id") == null ? last + 1 : id(record);
        record.put("id", id);
        lastIds.put(kind, Math.max(last, id));
        list(kind).add(record);
        return record;
    }

    public synchronized Map<String, Object> get(String kind, long id) {
        return first(kind, r -> id(r) == id);
    }

    public synchronized List<Map<String, Object>> where(String kind, Predicate<Map<String, Object>> test) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> record : list(kind)) {
            if (test.test(record)) {
                found.add(record);
            }
        }
        return found;
    }

    public synchronized Map<String, Object> first(String kind, Predicate<Map<String, Object>> test) {
        List<Map<String, Object>> found = where(kind, test);
        return found.isEmpty() ? null : found.get(0);
    }

    public synchronized boolean remove(String kind, long id) {
        return list(kind).removeIf(r -> id(r) == id);
    }

    public static long id(Map<String, Object> record) {
        Object id = record.get("id");
        return id instanceof Number ? ((Number) id).longValue() : Long.parseLong(String.valueOf(id));
    }

    /** The field as text ("" if absent); numbers without a fraction have none. */
    public static String str(Map<String, Object> record, String field) {
        Object value = record.get(field);
        if (value instanceof Number && ((Number) value).doubleValue() == ((Number) value).longValue()) {
            return String.valueOf(((Number) value).longValue());
        }
        return value == null ? "" : String.valueOf(value);
    }

    public static int integer(Map<String, Object> record, String field) {
        String value = str(record, field);
        return value.isEmpty() ? 0 : Integer.parseInt(value);
    }
}
