/*
 * Maps the Rly1001 request body, a flat JSON object with the string keys popinfo_id and auth_code.
 * _serialize writes the two fields in that order when they are set, and _parse reads them back the
 * same way through parseField. Other keys are skipped, and a non-object input gives null.
 */
package com.norvovel.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads and writes Rly1001Send, as LoganSquare's processor would generate it.
 */
public final class Rly1001Send$$JsonObjectMapper extends JsonMapper<Rly1001Send> {
  @Override
  public Rly1001Send parse(JsonParser jsonParser) throws IOException {
    return _parse(jsonParser);
  }

  public static Rly1001Send _parse(JsonParser jsonParser) throws IOException {
    Rly1001Send instance = new Rly1001Send();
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

  public static void parseField(Rly1001Send instance, String fieldName, JsonParser jsonParser) throws IOException {
    // A numeric value for either key is kept as its text, and a later duplicate key replaces the
    // earlier one.
    if ("popinfo_id".equals(fieldName)) {
      instance.popinfo_id = jsonParser.getValueAsString(null);
    } else if ("auth_code".equals(fieldName)) {
      instance.auth_code = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Rly1001Send object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    _serialize(object, jsonGenerator, writeStartAndEnd);
  }

  /**
   * A field left null is not written at all, so an instance with neither field set becomes {} when
   * writeStartAndEnd is true.
   */
  public static void _serialize(Rly1001Send object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.popinfo_id != null) {
      jsonGenerator.writeStringField("popinfo_id", object.popinfo_id);
    }
    if (object.auth_code != null) {
      jsonGenerator.writeStringField("auth_code", object.auth_code);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
