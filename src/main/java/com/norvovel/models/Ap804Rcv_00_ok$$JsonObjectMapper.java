/*
 * Converts Ap804Rcv_00_ok, which has no fields, to and from JSON. Any object parses to an empty
 * instance and anything else parses to null. serialize writes an empty object, or nothing when
 * writeStartAndEnd is false.
 */
package com.norvovel.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads and writes Ap804Rcv_00_ok, as LoganSquare's processor would generate it.
 */
public final class Ap804Rcv_00_ok$$JsonObjectMapper extends JsonMapper<Ap804Rcv_00_ok> {
  @Override
  public Ap804Rcv_00_ok parse(JsonParser jsonParser) throws IOException {
    return _parse(jsonParser);
  }

  public static Ap804Rcv_00_ok _parse(JsonParser jsonParser) throws IOException {
    Ap804Rcv_00_ok instance = new Ap804Rcv_00_ok();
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

  /**
   * No key is recognized, so every value is left for skipChildren in _parse to pass over.
   */
  public static void parseField(Ap804Rcv_00_ok instance, String fieldName, JsonParser jsonParser) throws IOException {
  }

  @Override
  public void serialize(Ap804Rcv_00_ok object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    _serialize(object, jsonGenerator, writeStartAndEnd);
  }

  /**
   * With writeStartAndEnd false this writes nothing, which leaves the caller's open object
   * unchanged.
   */
  public static void _serialize(Ap804Rcv_00_ok object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
