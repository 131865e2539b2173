/*
 * Converts between JSON and Rly1002Rcv_00_ok, passing the nested "result" object to the token
 * mapper on the same parser or generator. Unknown keys are ignored on reading, and null fields are
 * left out on writing.
 */
package com.norvovel.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads and writes Rly1002Rcv_00_ok, as LoganSquare's processor would generate it.
 */
public final class Rly1002Rcv_00_ok$$JsonObjectMapper extends JsonMapper<Rly1002Rcv_00_ok> {
  @Override
  public Rly1002Rcv_00_ok parse(JsonParser jsonParser) throws IOException {
    return _parse(jsonParser);
  }

  public static Rly1002Rcv_00_ok _parse(JsonParser jsonParser) throws IOException {
    Rly1002Rcv_00_ok instance = new Rly1002Rcv_00_ok();
    // An unread parser has no current token, so it is advanced once; when an enclosing mapper
    // calls in, the parser already sits on this value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null, a scalar, an array or empty input all end here and yield null instead of an
    // empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the value only if it is still an unread object or array, so an unknown nested key
      // cannot derail the loop; after "result" the parser is already on its closing brace and
      // nothing moves.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public static void parseField(Rly1002Rcv_00_ok instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("result".equals(fieldName)) {
      instance.result = Rly100xRcv_token_01_ok$$JsonObjectMapper._parse(jsonParser);
    } else if ("timestamp".equals(fieldName)) {
      instance.timestamp = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Rly1002Rcv_00_ok object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    _serialize(object, jsonGenerator, writeStartAndEnd);
  }

  public static void _serialize(Rly1002Rcv_00_ok object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.result != null) {
      jsonGenerator.writeFieldName("result");
      Rly100xRcv_token_01_ok$$JsonObjectMapper._serialize(object.result, jsonGenerator, true);
    }
    if (object.timestamp != null) {
      jsonGenerator.writeStringField("timestamp", object.timestamp);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
