// Stand-in for Minecraft's DataProvider: one generator of data files in a data run.
package net.minecraft.data;

import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import com.google.common.hash.Hashing;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.stream.JsonWriter;

public interface DataProvider {
    /** Minecraft's key order in data files: "type", then "parent", then the rest alphabetically. */
    Comparator<String> KEY_COMPARATOR = Comparator.<String>comparingInt(
            key -> key.equals("type") ? 0 : key.equals("parent") ? 1 : 2).thenComparing(Comparator.naturalOrder());

    /** run: writes this provider's files. */
    CompletableFuture<?> m_213708_(CachedOutput output);

    /** getName */
    String m_6055_();

    /** saveStable: writes json with sorted keys and two-space indent, as Minecraft does. */
    @SuppressWarnings("deprecation")
    static CompletableFuture<?> m_253162_(CachedOutput output, JsonElement json, Path path) {
        try {
            StringWriter text = new StringWriter();
            JsonWriter writer = new JsonWriter(text);
            writer.setIndent("  ");
            write(writer, json);
            writer.close();
            byte[] bytes = text.toString().getBytes(StandardCharsets.UTF_8);
            output.m_213871_(path, bytes, Hashing.sha1().hashBytes(bytes));
            // Writes on the calling thread and returns an already finished future, unlike
            // Minecraft, which runs the write on its background executor.
            return CompletableFuture.completedFuture(null);
        } catch (IOException e) {
            // A failed write gives a failed future here, while Minecraft logs the error and
            // completes the future normally.
            return CompletableFuture.failedFuture(e);
        }
    }

    private static void write(JsonWriter writer, JsonElement json) throws IOException {
        if (json instanceof JsonObject object) {
            writer.beginObject();
            for (Map.Entry<String, JsonElement> entry : object.entrySet().stream()
                    .sorted(Map.Entry.comparingByKey(KEY_COMPARATOR)).toList()) {
                writer.name(entry.getKey());
                write(writer, entry.getValue());
            }
            writer.endObject();
        } else if (json instanceof JsonArray array) {
            writer.beginArray();
            for (JsonElement element : array) {
                write(writer, element);
            }
            writer.endArray();
        } else if (json instanceof JsonPrimitive primitive) {
            if (primitive.isBoolean()) {
                writer.value(primitive.getAsBoolean());
            } else if (primitive.isNumber()) {
                writer.value(primitive.getAsNumber());
            } else {
                writer.value(primitive.getAsString());
            }
        } else {
            writer.nullValue();
        }
    }
}
