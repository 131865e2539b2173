/*
 * Reads and writes Is427Rcv_tags_02_ok, a JSON object with string fields "id" and "name". parse
 * and serialize pass to static _parse and _serialize, which the tag-list mapper calls once per
 * array element. _parse reads field names in turn and gives each value to parseField, which keeps
 * the two known names and ignores the rest. _serialize writes each field only when it is non-null.
 */
package com.norvovel.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Is427Rcv_tags_02_ok$$JsonObjectMapper extends JsonMapper<Is427Rcv_tags_02_ok> {
  @Override
  public Is427Rcv_tags_02_ok parse(JsonParser jsonParser) throws IOException {
    return _parse(jsonParser);
  }

  public static Is427Rcv_tags_02_ok _parse(JsonParser jsonParser) throws IOException {
    Is427Rcv_tags_02_ok instance = new Is427Rcv_tags_02_ok();
    // Advances only on a parser that has not started; inside an array the parser already sits on
    // the element.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object element gives null, and the caller keeps that null in its list.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the bodies of unknown object or array fields so the loop stays on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public static void parseField(Is427Rcv_tags_02_ok instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      // A JSON null, object or array gives null. Other scalars become text, so an id of 7 becomes
      // "7".
      instance.id = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Is427Rcv_tags_02_ok object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    _serialize(object, jsonGenerator, writeStartAndEnd);
  }

  public static void _serialize(Is427Rcv_tags_02_ok object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Null fields are omitted rather than written as JSON null.
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }

    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
