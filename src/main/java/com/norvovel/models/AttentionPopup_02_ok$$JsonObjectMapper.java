/*
 * Converts AttentionPopup_02_ok objects to and from JSON objects that hold two optional booleans,
 * "gds" and "push", using Jackson's streaming parser and generator inside a LoganSquare
 * JsonMapper. The instance methods parse and serialize pass straight to static _parse and
 * _serialize, which other mappers can call directly for nested values. _parse walks the object one
 * field at a time and hands each name and value token to parseField. Unknown fields are stepped
 * over. _serialize writes only the fields that are non-null.
 */
package com.norvovel.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AttentionPopup_02_ok$$JsonObjectMapper extends JsonMapper<AttentionPopup_02_ok> {
  @Override
  public AttentionPopup_02_ok parse(JsonParser jsonParser) throws IOException {
    return _parse(jsonParser);
  }

  public static AttentionPopup_02_ok _parse(JsonParser jsonParser) throws IOException {
    AttentionPopup_02_ok instance = new AttentionPopup_02_ok();
    // A fresh parser has no current token yet, so it is advanced once. A parser already placed on
    // a value by an enclosing mapper is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as JSON null or an array, is skipped whole and gives
    // null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After an unknown field whose value is an object or array, this jumps to its closing token
      // so the next nextToken lands on a field name. After a scalar it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public static void parseField(AttentionPopup_02_ok instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("gds".equals(fieldName)) {
      // JSON null keeps the Boolean null. Other tokens go through Jackson's conversion, so true
      // gives true, a number 1 gives true, and a string that is not "true" gives false.
      instance.gds = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsBoolean() : null;
    } else if ("push".equals(fieldName)) {
      instance.push = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsBoolean() : null;
    }
  }

  @Override
  public void serialize(AttentionPopup_02_ok object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    _serialize(object, jsonGenerator, writeStartAndEnd);
  }

  public static void _serialize(AttentionPopup_02_ok object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller add these fields to an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Null fields are left out rather than written as null, so parsing {"gds":null} and writing it
    // back gives {}.
    if (object.gds != null) {
      jsonGenerator.writeBooleanField("gds", object.gds);
    }

    if (object.push != null) {
      jsonGenerator.writeBooleanField("push", object.push);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
