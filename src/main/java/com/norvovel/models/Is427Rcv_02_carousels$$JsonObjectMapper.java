/*
 * Reads and writes Is427Rcv_02_carousels as a flat JSON object of five text fields. parse and
 * serialize pass to static _parse and _serialize so that enclosing mappers can reuse them. _parse
 * reads field names in a loop and gives each value to parseField, which keeps the matching ones
 * and ignores the others. _serialize writes each string only when it is non-null.
 */
package com.norvovel.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Is427Rcv_02_carousels$$JsonObjectMapper extends JsonMapper<Is427Rcv_02_carousels> {
  @Override
  public Is427Rcv_02_carousels parse(JsonParser jsonParser) throws IOException {
    return _parse(jsonParser);
  }

  public static Is427Rcv_02_carousels _parse(JsonParser jsonParser) throws IOException {
    Is427Rcv_02_carousels instance = new Is427Rcv_02_carousels();
    // Moves onto the first token only when the parser has not started yet.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, JSON null included, gives null instead of an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over the body of an unmatched object or array value so the loop resumes at the next
      // field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public static void parseField(Is427Rcv_02_carousels instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      // With the null default, a JSON null, object or array leaves the field null. Numbers and
      // booleans are kept as their text, so true becomes "true".
      instance.id = jsonParser.getValueAsString(null);
    } else if ("image_url".equals(fieldName)) {
      instance.image_url = jsonParser.getValueAsString(null);
    } else if ("link_url".equals(fieldName)) {
      instance.link_url = jsonParser.getValueAsString(null);
    } else if ("release".equals(fieldName)) {
      instance.release = jsonParser.getValueAsString(null);
    } else if ("subject".equals(fieldName)) {
      instance.subject = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Is427Rcv_02_carousels object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    _serialize(object, jsonGenerator, writeStartAndEnd);
  }

  public static void _serialize(Is427Rcv_02_carousels object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Null fields are omitted, so a parsed object with missing fields writes back without them.
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }

    if (object.image_url != null) {
      jsonGenerator.writeStringField("image_url", object.image_url);
    }

    if (object.link_url != null) {
      jsonGenerator.writeStringField("link_url", object.link_url);
    }

    if (object.release != null) {
      jsonGenerator.writeStringField("release", object.release);
    }

    if (object.subject != null) {
      jsonGenerator.writeStringField("subject", object.subject);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
