/*
 * Converts Ap804Send_noGeo, which holds only uid and limit, to and from JSON. It takes the same
 * steps as the Ap804Send mapper without lat and lng. Non-object input parses to null, unknown keys
 * are skipped, and null fields are left out of the output.
 */
package com.norvovel.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads and writes Ap804Send_noGeo, as LoganSquare's processor would generate it.
 */
public final class Ap804Send_noGeo$$JsonObjectMapper extends JsonMapper<Ap804Send_noGeo> {
  @Override
  public Ap804Send_noGeo parse(JsonParser jsonParser) throws IOException {
    return _parse(jsonParser);
  }

  public static Ap804Send_noGeo _parse(JsonParser jsonParser) throws IOException {
    Ap804Send_noGeo instance = new Ap804Send_noGeo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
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

  public static void parseField(Ap804Send_noGeo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Both values are kept as text, so a number such as 10 becomes "10", and any lat or lng keys
    // sent here are ignored.
    if ("uid".equals(fieldName)) {
      instance.uid = jsonParser.getValueAsString(null);
    } else if ("limit".equals(fieldName)) {
      instance.limit = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Ap804Send_noGeo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    _serialize(object, jsonGenerator, writeStartAndEnd);
  }

  public static void _serialize(Ap804Send_noGeo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // With both fields null and writeStartAndEnd true, the output is an empty object.
    if (object.uid != null) {
      jsonGenerator.writeStringField("uid", object.uid);
    }
    if (object.limit != null) {
      jsonGenerator.writeStringField("limit", object.limit);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
