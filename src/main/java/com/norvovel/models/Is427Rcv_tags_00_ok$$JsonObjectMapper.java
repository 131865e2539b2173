/*
 * Reads and writes Is427Rcv_tags_00_ok, a JSON object with a nested "result" object and a
 * "timestamp" string. parse and serialize pass to static _parse and _serialize. For "result",
 * parseField gives the parser to the Is427Rcv_tags_01_ok mapper while it sits on the value's first
 * token. The nested mapper reads up to the closing brace of that value before the outer loop
 * continues. On output the nested object is written with its own braces after its field name.
 */
package com.norvovel.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Is427Rcv_tags_00_ok$$JsonObjectMapper extends JsonMapper<Is427Rcv_tags_00_ok> {
  @Override
  public Is427Rcv_tags_00_ok parse(JsonParser jsonParser) throws IOException {
    return _parse(jsonParser);
  }

  public static Is427Rcv_tags_00_ok _parse(JsonParser jsonParser) throws IOException {
    Is427Rcv_tags_00_ok instance = new Is427Rcv_tags_00_ok();
    // Advances only on a parser that has no current token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null for non-object input.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Once the nested mapper stops on the closing brace of "result", this call has nothing to
      // skip. It matters only for unknown object or array fields.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public static void parseField(Is427Rcv_tags_00_ok instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("result".equals(fieldName)) {
      // If "result" is JSON null or a scalar, the nested _parse returns null, so result stays
      // null.
      instance.result = Is427Rcv_tags_01_ok$$JsonObjectMapper._parse(jsonParser);
    } else if ("timestamp".equals(fieldName)) {
      instance.timestamp = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Is427Rcv_tags_00_ok object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    _serialize(object, jsonGenerator, writeStartAndEnd);
  }

  public static void _serialize(Is427Rcv_tags_00_ok object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.result != null) {
      jsonGenerator.writeFieldName("result");
      // Only the field name was written here, so true tells the nested mapper to open and close
      // its own object.
      Is427Rcv_tags_01_ok$$JsonObjectMapper._serialize(object.result, jsonGenerator, true);
    }

    // The timestamp is written only when non-null.
    if (object.timestamp != null) {
      jsonGenerator.writeStringField("timestamp", object.timestamp);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
