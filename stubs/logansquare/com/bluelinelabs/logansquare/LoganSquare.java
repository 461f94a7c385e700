/*
 * Stands in for com.bluelinelabs.logansquare.LoganSquare: finds the generated mapper of a class
 * (named <class>$$JsonObjectMapper) and writes an object as JSON to a stream.
 */
package com.bluelinelabs.logansquare;

import com.fasterxml.jackson.core.JsonEncoding;
import com.fasterxml.jackson.core.JsonFactory;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.JsonWriter;

public final class LoganSquare {
    private static final JsonFactory JSON_FACTORY = new JsonFactory();
    private static final Map<Class, JsonMapper> MAPPERS = new ConcurrentHashMap<>();

    public static <E> JsonMapper<E> mapperFor(Class<E> cls) {
        JsonMapper mapper = MAPPERS.get(cls);
        if (mapper == null) {
            try {
                mapper = (JsonMapper) Class.forName(cls.getName() + "$$JsonObjectMapper", true, cls.getClassLoader())
                        .getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                // A class with no generated mapper gives an IllegalArgumentException here, whereas
                // LoganSquare throws its own NoSuchMapperException.
                throw new IllegalArgumentException("No mapper for " + cls, e);
            }
            MAPPERS.put(cls, mapper);
        }
        return mapper;
    }

    public static void serialize(Object object, OutputStream os) throws IOException {
        try (JsonWriter writer = new JsonWriter(JSON_FACTORY.createGenerator(os, JsonEncoding.UTF8))) {
            mapperFor((Class<Object>) object.getClass()).serialize(object, writer, true);
        }
    }
}
