// Stand-in for GsonFactory: one shared Gson (the served library), which parses a JSON object into
// a class of the app even when some of its fields hold the wrong kind of value: such a field is
// left at its default and reported to the ParseExceptionCallback.
package com.hjq.gson.factory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * One shared Gson whose tolerance comes from a single factory: after a failed parse, it drops each
 * field whose JSON value that field's adapter rejects, then parses again. The real GsonFactory
 * instead registers its own adapters, which convert many mismatched values rather than dropping
 * them.
 */
public final class GsonFactory {
    private static volatile Gson singletonGson;
    private static volatile ParseExceptionCallback parseExceptionCallback;

    private GsonFactory() {
    }

    public static Gson getSingletonGson() {
        if (singletonGson == null) {
            synchronized (GsonFactory.class) {
                if (singletonGson == null) {
                    singletonGson = new GsonBuilder().registerTypeAdapterFactory(new TolerantObjectFactory()).create();
                }
            }
        }
        return singletonGson;
    }

    public static void setParseExceptionCallback(ParseExceptionCallback callback) {
        parseExceptionCallback = callback;
    }

    /** For the app's own classes: when parsing an object fails, drops the fields that can't be read and parses again. */
    private static final class TolerantObjectFactory implements TypeAdapterFactory {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            Class<? super T> raw = type.getRawType();
            if (raw.isPrimitive() || raw.isArray() || raw.isEnum() || raw.isInterface()
                    || Modifier.isAbstract(raw.getModifiers()) || isPlatformClass(raw.getName())) {
                return null;
            }
            TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
            TypeAdapter<JsonElement> elements = gson.getAdapter(JsonElement.class);
            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    delegate.write(out, value);
                }

                @Override
                public T read(JsonReader in) throws IOException {
                    JsonElement tree = elements.read(in);
                    if (!tree.isJsonObject()) return delegate.fromJsonTree(tree);
                    try {
                        return delegate.fromJsonTree(tree);
                    } catch (JsonParseException | IllegalStateException | NumberFormatException e) {
                        JsonObject object = tree.getAsJsonObject();
                        for (Field field : fields(raw)) {
                            for (String name : jsonNames(field)) {
                                JsonElement value = object.get(name);
                                if (value == null) continue;
                                try {
                                    gson.getAdapter(TypeToken.get(field.getGenericType())).fromJsonTree(value);
                                } catch (JsonParseException | IllegalStateException | NumberFormatException fieldError) {
                                    object.remove(name);
                                    ParseExceptionCallback callback = parseExceptionCallback;
                                    // Only onParseObjectException is ever called here. A bad item
                                    // in a list or map drops the whole field, while the library
                                    // skips just that item and reports it through
                                    // onParseListItemException or onParseMapItemException.
                                    if (callback != null) callback.onParseObjectException(type, field.getName(), tokenOf(value));
                                }
                            }
                        }
                        return delegate.fromJsonTree(object);
                    }
                }
            };
        }
    }

    private static boolean isPlatformClass(String name) {
        return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")
                || name.startsWith("kotlin.") || name.startsWith("com.google.gson.");
    }

    private static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers)) fields.add(field);
            }
        }
        return fields;
    }

    private static List<String> jsonNames(Field field) {
        List<String> names = new ArrayList<>();
        SerializedName serializedName = field.getAnnotation(SerializedName.class);
        if (serializedName == null) {
            names.add(field.getName());
        } else {
            names.add(serializedName.value());
            for (String alternate : serializedName.alternate()) names.add(alternate);
        }
        return names;
    }

    private static JsonToken tokenOf(JsonElement value) {
        if (value.isJsonObject()) return JsonToken.BEGIN_OBJECT;
        if (value.isJsonArray()) return JsonToken.BEGIN_ARRAY;
        if (value.isJsonNull()) return JsonToken.NULL;
        if (value.getAsJsonPrimitive().isBoolean()) return JsonToken.BOOLEAN;
        if (value.getAsJsonPrimitive().isNumber()) return JsonToken.NUMBER;
        return JsonToken.STRING;
    }
}
