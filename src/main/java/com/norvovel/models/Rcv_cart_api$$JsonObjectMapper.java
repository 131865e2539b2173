/*
 * Maps a Rcv_cart_api to and from a flat JSON object with five string fields: title, color, size,
 * barcode and scandate. _parse checks that an object starts, then for each key lets parseField
 * store a matching value and skips whatever was not consumed. _serialize writes the fields that
 * are set, in a fixed order, and leaves out nulls. Parsing that output therefore gives back the
 * same non-null strings.
 */
package com.norvovel.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads and writes Rcv_cart_api, as LoganSquare's processor would generate it.
 */
public final class Rcv_cart_api$$JsonObjectMapper extends JsonMapper<Rcv_cart_api> {
  @Override
  public Rcv_cart_api parse(JsonParser jsonParser) throws IOException {
    return _parse(jsonParser);
  }

  public static Rcv_cart_api _parse(JsonParser jsonParser) throws IOException {
    Rcv_cart_api instance = new Rcv_cart_api();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or any other non-object value returns null rather than an empty Rcv_cart_api.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // The parser now sits on the value, so parseField reads it without advancing.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Keys are matched case-sensitively, and unknown keys change nothing; scandate is kept as raw
   * text and is not parsed as a date.
   */
  public static void parseField(Rcv_cart_api instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("color".equals(fieldName)) {
      instance.color = jsonParser.getValueAsString(null);
    } else if ("size".equals(fieldName)) {
      instance.size = jsonParser.getValueAsString(null);
    } else if ("barcode".equals(fieldName)) {
      instance.barcode = jsonParser.getValueAsString(null);
    } else if ("scandate".equals(fieldName)) {
      // An object or array given for any of these keys yields null and is then skipped by the loop
      // in _parse.
      instance.scandate = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Rcv_cart_api object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    _serialize(object, jsonGenerator, writeStartAndEnd);
  }

  /**
   * With writeStartAndEnd false, the caller must have opened an object already and must close it
   * afterwards, because only the field pairs are written.
   */
  public static void _serialize(Rcv_cart_api object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (object.color != null) {
      jsonGenerator.writeStringField("color", object.color);
    }
    if (object.size != null) {
      jsonGenerator.writeStringField("size", object.size);
    }
    if (object.barcode != null) {
      jsonGenerator.writeStringField("barcode", object.barcode);
    }
    if (object.scandate != null) {
      jsonGenerator.writeStringField("scandate", object.scandate);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
