/*
 * Converts between JSON and the two point counts held under the member's "point" key. Both are
 * primitives, so reading leaves a missing key at 0 and writing always emits both.
 */
package com.norvovel.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads and writes Rly1004Rcv_point_02_ok, as LoganSquare's processor would generate it.
 */
public final class Rly1004Rcv_point_02_ok$$JsonObjectMapper extends JsonMapper<Rly1004Rcv_point_02_ok> {
  @Override
  public Rly1004Rcv_point_02_ok parse(JsonParser jsonParser) throws IOException {
    return _parse(jsonParser);
  }

  public static Rly1004Rcv_point_02_ok _parse(JsonParser jsonParser) throws IOException {
    Rly1004Rcv_point_02_ok instance = new Rly1004Rcv_point_02_ok();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // A non-object "point", such as null, gives null, not a zeroed instance.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Unknown keys holding objects or arrays are skipped whole, so the next nextToken lands on a
      // field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public static void parseField(Rly1004Rcv_point_02_ok instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("point".equals(fieldName)) {
      // Numeric text is parsed too, so "150" gives 150; null or non-numeric text gives 0.
      instance.point = jsonParser.getValueAsLong();
    } else if ("expiring_point".equals(fieldName)) {
      instance.expiring_point = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(Rly1004Rcv_point_02_ok object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    _serialize(object, jsonGenerator, writeStartAndEnd);
  }

  public static void _serialize(Rly1004Rcv_point_02_ok object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Round trip example: {"point":150} parses to point 150 and expiring_point 0, and writes back
    // as {"point":150,"expiring_point":0}.
    jsonGenerator.writeNumberField("point", object.point);
    jsonGenerator.writeNumberField("expiring_point", object.expiring_point);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
