/*
 * Converts between JSON and the member id plus barcode pair found under "result" in both the
 * Rly1003 and Rly1021 answers, whose mappers call the static methods here on their own parser and
 * generator. Both fields are text; missing or null keys stay null and are left out on writing.
 */
package com.norvovel.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads and writes Rly100xRcv_barcode_01_ok, as LoganSquare's processor would generate it.
 */
public final class Rly100xRcv_barcode_01_ok$$JsonObjectMapper extends JsonMapper<Rly100xRcv_barcode_01_ok> {
  @Override
  public Rly100xRcv_barcode_01_ok parse(JsonParser jsonParser) throws IOException {
    return _parse(jsonParser);
  }

  public static Rly100xRcv_barcode_01_ok _parse(JsonParser jsonParser) throws IOException {
    Rly100xRcv_barcode_01_ok instance = new Rly100xRcv_barcode_01_ok();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Returns with the parser at the end of the skipped value, so the calling mapper's loop
      // moves straight to its next key.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Does nothing for scalar values; skips unread nested objects or arrays under unknown keys.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public static void parseField(Rly100xRcv_barcode_01_ok instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("memberid".equals(fieldName)) {
      instance.memberid = jsonParser.getValueAsString(null);
    } else if ("barcode_data".equals(fieldName)) {
      // The image data is kept exactly as the string received; nothing here decodes or checks it.
      instance.barcode_data = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Rly100xRcv_barcode_01_ok object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    _serialize(object, jsonGenerator, writeStartAndEnd);
  }

  public static void _serialize(Rly100xRcv_barcode_01_ok object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.memberid != null) {
      jsonGenerator.writeStringField("memberid", object.memberid);
    }
    if (object.barcode_data != null) {
      jsonGenerator.writeStringField("barcode_data", object.barcode_data);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
