// Stands in for the remote music service's JSON output (part of the server replacement under
// stubs/server): writes maps, lists, strings and numbers as JSON text, and reads the flat
// [{"key":"value",...}] lists that the app sends in some parameters.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Json {
    private Json() {
    }

    /** A map from alternating keys and values, kept in order. */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static String write(Object o) {
        StringBuilder sb = new StringBuilder();
        write(sb, o);
        return sb.toString();
    }

    private static void write(StringBuilder sb, Object o) {
        if (o == null) {
            sb.append("null");
        } else if (o instanceof Map) {
            sb.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                if (!first) sb.append(',');
                first = false;
                quote(sb, String.valueOf(e.getKey()));
                sb.append(':');
                write(sb, e.getValue());
            }
            sb.append('}');
        } else if (o instanceof List) {
            sb.append('[');
            boolean first = true;
            for (Object v : (List<?>) o) {
                if (!first) sb.append(',');
                first = false;
                write(sb, v);
            }
            sb.append(']');
        } else if (o instanceof Number || o instanceof Boolean) {
            sb.append(o);
        } else {
            quote(sb, o.toString());
        }
    }

    private static void quote(StringBuilder sb, String s) {
        sb.append('"');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                default:
                    if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                    else sb.append(c);
            }
        }
        sb.append('"');
    }

    private static final Pattern OBJECT = Pattern.compile("\\{([^{}]*)\\}");
    private static final Pattern PAIR = Pattern.compile("\"([^\"]*)\"\\s*:\\s*(\"((?:[^\"\\\\]|\\\\.)*)\"|[^,}\\s]+)");

    /** Reads a list of flat objects; values are kept as text. Returns null if none is found. */
    static List<Map<String, String>> readFlatList(String text) {
        if (text == null || !text.trim().startsWith("[")) return null;
        List<Map<String, String>> out = new ArrayList<Map<String, String>>();
        Matcher om = OBJECT.matcher(text);
        while (om.find()) {
            Map<String, String> m = new LinkedHashMap<String, String>();
            Matcher pm = PAIR.matcher(om.group(1));
            while (pm.find()) {
                String v = pm.group(3) != null ? pm.group(3).replace("\\\"", "\"").replace("\\\\", "\\") : pm.group(2);
                m.put(pm.group(1), "null".equals(v) ? "" : v);
            }
            out.add(m);
        }
        return out;
    }
}
