/*
 * Reads and writes an Rcv_00_ng made of a nested error object and a text timestamp, handing error
 * to the Rcv_01_ng mapper. _parse loops over the object's fields, routes each to parseField and
 * skips any object or array that parseField leaves unread; _serialize writes only the non-null
 * fields.
 */
package com.norvovel.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads and writes Rcv_00_ng, as LoganSquare's processor would generate it.
 */
public final class Rcv_00_ng$$JsonObjectMapper extends JsonMapper<Rcv_00_ng> {
  @Override
  public Rcv_00_ng parse(JsonParser jsonParser) throws IOException {
    return _parse(jsonParser);
  }

  public static Rcv_00_ng _parse(JsonParser jsonParser) throws IOException {
    Rcv_00_ng instance = new Rcv_00_ng();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A JSON null or other non-object gives null rather than an empty Rcv_00_ng, so callers can
      // tell the absence of an object from an object with no fields.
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

  public static void parseField(Rcv_00_ng instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("error".equals(fieldName)) {
      // If error is not an object, the nested _parse returns null, and the outer loop's
      // skipChildren has nothing left to skip because the nested call has already skipped any
      // array.
      instance.error = Rcv_01_ng$$JsonObjectMapper._parse(jsonParser);
    } else if ("timestamp".equals(fieldName)) {
      instance.timestamp = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Rcv_00_ng object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    _serialize(object, jsonGenerator, writeStartAndEnd);
  }

  public static void _serialize(Rcv_00_ng object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.error != null) {
      jsonGenerator.writeFieldName("error");
      Rcv_01_ng$$JsonObjectMapper._serialize(object.error, jsonGenerator, true);
    }
    if (object.timestamp != null) {
      jsonGenerator.writeStringField("timestamp", object.timestamp);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
