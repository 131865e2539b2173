/*
 * Reads and writes the one-field refresh request body. Parsing keeps only "refresh_token" and
 * ignores other keys, and writing omits it when null, so a null token produces {} when start and
 * end are written.
 */
package com.norvovel.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads and writes Rly1002Send, as LoganSquare's processor would generate it.
 */
public final class Rly1002Send$$JsonObjectMapper extends JsonMapper<Rly1002Send> {
  @Override
  public Rly1002Send parse(JsonParser jsonParser) throws IOException {
    return _parse(jsonParser);
  }

  public static Rly1002Send _parse(JsonParser jsonParser) throws IOException {
    Rly1002Send instance = new Rly1002Send();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object input, including JSON null, returns null after its value is skipped.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array value left unread, which keeps the loop aligned on the next
      // field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public static void parseField(Rly1002Send instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("refresh_token".equals(fieldName)) {
      // A JSON null gives null here, and a number or boolean comes back as its text, e.g. 123
      // becomes "123"; a repeated key keeps the last value.
      instance.refresh_token = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Rly1002Send object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    _serialize(object, jsonGenerator, writeStartAndEnd);
  }

  public static void _serialize(Rly1002Send object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.refresh_token != null) {
      jsonGenerator.writeStringField("refresh_token", object.refresh_token);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
