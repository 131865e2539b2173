/*
 * Converts between an Is493Send and a flat JSON object of five text fields. _parse reads the
 * fields in whatever order they arrive and passes each name to parseField, which ignores names it
 * does not know. _serialize writes the non-null fields in one fixed order: rating_type, claim,
 * app_version, device_name, os_version.
 */
package com.norvovel.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads and writes Is493Send, as LoganSquare's processor would generate it.
 */
public final class Is493Send$$JsonObjectMapper extends JsonMapper<Is493Send> {
  @Override
  public Is493Send parse(JsonParser jsonParser) throws IOException {
    return _parse(jsonParser);
  }

  public static Is493Send _parse(JsonParser jsonParser) throws IOException {
    Is493Send instance = new Is493Send();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as a top-level array, returns null after the array is
    // skipped.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  public static void parseField(Is493Send instance, String fieldName, JsonParser jsonParser) throws IOException {
    // A field sent twice keeps its last value, since each match overwrites; numbers and booleans
    // are stored as their text, so true becomes "true".
    if ("rating_type".equals(fieldName)) {
      instance.rating_type = jsonParser.getValueAsString(null);
    } else if ("claim".equals(fieldName)) {
      instance.claim = jsonParser.getValueAsString(null);
    } else if ("app_version".equals(fieldName)) {
      instance.app_version = jsonParser.getValueAsString(null);
    } else if ("device_name".equals(fieldName)) {
      instance.device_name = jsonParser.getValueAsString(null);
    } else if ("os_version".equals(fieldName)) {
      instance.os_version = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Is493Send object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    _serialize(object, jsonGenerator, writeStartAndEnd);
  }

  public static void _serialize(Is493Send object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller that has already opened an object add these fields to it and
    // close the object itself.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out entirely rather than written as JSON null.
    if (object.rating_type != null) {
      jsonGenerator.writeStringField("rating_type", object.rating_type);
    }
    if (object.claim != null) {
      jsonGenerator.writeStringField("claim", object.claim);
    }
    if (object.app_version != null) {
      jsonGenerator.writeStringField("app_version", object.app_version);
    }
    if (object.device_name != null) {
      jsonGenerator.writeStringField("device_name", object.device_name);
    }
    if (object.os_version != null) {
      jsonGenerator.writeStringField("os_version", object.os_version);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
