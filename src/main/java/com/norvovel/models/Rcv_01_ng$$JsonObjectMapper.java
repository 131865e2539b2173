/*
 * Converts Rcv_01_ng to and from a JSON object with the string keys code and message. Reading goes
 * through _parse, which walks the object key by key and hands each value to parseField; writing
 * emits only the fields that are not null. The methods keep no state of their own, so the parser
 * or generator passed in is the only thing they share.
 */
package com.norvovel.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads and writes Rcv_01_ng, as LoganSquare's processor would generate it.
 */
public final class Rcv_01_ng$$JsonObjectMapper extends JsonMapper<Rcv_01_ng> {
  @Override
  public Rcv_01_ng parse(JsonParser jsonParser) throws IOException {
    return _parse(jsonParser);
  }

  public static Rcv_01_ng _parse(JsonParser jsonParser) throws IOException {
    Rcv_01_ng instance = new Rcv_01_ng();
    // A fresh parser has no current token yet, so it is advanced once; a nested call arrives
    // already on the value's first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null, an array or any other non-object value yields null, and skipChildren moves past
    // a whole array so the caller stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an object or array value that parseField did not consume, e.g. {"code": {"x": 1}}
      // leaves code null and passes over the inner object.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public static void parseField(Rcv_01_ng instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("code".equals(fieldName)) {
      // A number is kept as its text, so 404 becomes "404"; a repeated key overwrites the earlier
      // value.
      instance.code = jsonParser.getValueAsString(null);
    } else if ("message".equals(fieldName)) {
      instance.message = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Rcv_01_ng object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    _serialize(object, jsonGenerator, writeStartAndEnd);
  }

  public static void _serialize(Rcv_01_ng object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.code != null) {
      jsonGenerator.writeStringField("code", object.code);
    }
    if (object.message != null) {
      jsonGenerator.writeStringField("message", object.message);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
